/*
 * Binds each uploaded video to a grid cell. convert shows a review-status overlay based on
 * video_state, loads the cover with Glide, sizes the cell from the screen width and writes the
 * view count.
 */
package com.jalvotra.mp.model.mine.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvotra.mp.R;
import com.jalvotra.mp.data.model.home.VideoListBean;

import java.util.List;

public class WorksAdapter extends BaseQuickAdapter<VideoListBean.ListBean, BaseViewHolder> {
    public WorksAdapter(@LayoutRes int layoutResId, @Nullable List<VideoListBean.ListBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, VideoListBean.ListBean item) {
        ImageView ivVideo = helper.getView(R.id.iv_video);
        RelativeLayout problem = helper.getView(R.id.rl_problem);
        TextView tv_problem_text = helper.getView(R.id.tv_problem_text);
        // "0" shows the overlay with the pending-review text and "2" shows it with the see-reason
        // text, while "1" hides it. Any other value leaves the overlay as this recycled view last
        // had it.
        if (item.getVideo_state().equals("0")) {
            problem.setVisibility(View.VISIBLE);
            tv_problem_text.setText("待审核");
        } else if (item.getVideo_state().equals("2")) {
            problem.setVisibility(View.VISIBLE);
            tv_problem_text.setText("查看原因");
        } else if (item.getVideo_state().equals("1")) {
            problem.setVisibility(View.GONE);
        }
        Glide.with(ivVideo.getContext()).load(item.getVideo_pic()).into(ivVideo);
        RelativeLayout rl_home = helper.getView(R.id.rl_works);
        // Each cell is one third of the screen wide with a 2:3 shape; for example, a 1080 px
        // screen gives 360 x 540 using integer division.
        int width = ScreenUtils.getScreenWidth() / 3;
        rl_home.setLayoutParams(new RelativeLayout.LayoutParams(width, width * 3 / 2));
        helper.setText(R.id.tv_video_count, item.getVideo_view_count() + " 次");
    }
}
