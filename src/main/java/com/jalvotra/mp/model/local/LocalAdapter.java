/*
 * Binds each local video to a grid cell. Each cell shows a Glide thumbnail loaded from the file
 * path plus the video's duration and size text, and its size is based on the screen width.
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

public class LocalAdapter extends BaseQuickAdapter<VideoInfo,BaseViewHolder> {

    public LocalAdapter(@LayoutRes int layoutResId, @Nullable List<VideoInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoInfo item) {
        //设置视频封面
        final ImageView imageView = helper.getView(R.id.iv_local);
        Glide.with(imageView.getContext())
                .load(Uri.fromFile(new File(item.getPath())))
                .into(imageView);
        //设置视频条目大小
        RelativeLayout rl_home = helper.getView(R.id.rl_local);
        // Cells are half the screen width across and one and a half times that tall, e.g. 540 by
        // 810 on a 1080-pixel screen.
        int width = ScreenUtils.getScreenWidth() / 2;
        RelativeLayout.LayoutParams relativeLayout = new RelativeLayout.LayoutParams(width, width * 3 / 2);
        rl_home.setLayoutParams(relativeLayout);

        // Both strings are shown exactly as the VideoInfo holds them; no formatting happens here.
        helper.setText(R.id.tv_video_length,item.getVideoTime())//时长
                .setText(R.id.tv_video_size,item.getVideoSize());//大小
    }
}
