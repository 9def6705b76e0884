/*
 * Binds each local video to a grid cell. Each cell gets a thumbnail that Glide loads from the
 * video file, a size based on the screen width, and a label taken from the file name.
 */
package com.jalvotra.mp.model.local;

import android.net.Uri;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvotra.mp.R;
import com.jalvotra.mp.data.video.VideoInfo;

import java.io.File;
import java.util.List;

public class DownAdapter extends BaseQuickAdapter<VideoInfo,BaseViewHolder> {

    public DownAdapter(@LayoutRes int layoutResId, @Nullable List<VideoInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoInfo item) {
        final ImageView imageView = helper.getView(R.id.iv_local);
        Uri uri = Uri.fromFile(new File(item.getPath()));
        Glide.with(imageView.getContext())
                .load(uri)
                .into(imageView);
        //设置视频条目大小
        RelativeLayout rl_home = helper.getView(R.id.rl_local);
        // Cells are half the screen wide and one and a half times that tall; for example, a
        // 1080-pixel screen gives 540 by 810.
        int width = ScreenUtils.getScreenWidth() / 2;
        RelativeLayout.LayoutParams relativeLayout = new RelativeLayout.LayoutParams(width, width * 3 / 2);
        rl_home.setLayoutParams(relativeLayout);

        //设置视频名称
        String viedeoServiceName=item.getName();
        // Names containing $ show the text before the first $. Other names show the text before
        // the first dot, e.g. "clip.mp4" shows "clip", and a name with no dot shows in full.
        if (item.getName().contains("$")) {
            String name[] = viedeoServiceName.split("\\$");
            helper.setText(R.id.tv_video_length, name[0]);
        } else {
            String name[] = item.getName().split("\\.");
            helper.setText(R.id.tv_video_length, name[0]
            );
        }

    }
}
