/*
 * Binds one video entry in the home hot grid the same way as the category grid, with name, view
 * count and Glide thumbnail. It also resizes the cell's root layout on every bind, so each cell is
 * half the screen wide with a 2:3 width-to-height shape.
 */
package com.jalvotra.mp.model.home.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvotra.mp.R;
import com.jalvotra.mp.data.model.home.VideoListBean;

import java.util.List;

public class HomeAdapter extends BaseQuickAdapter<VideoListBean.ListBean,BaseViewHolder> {

    public HomeAdapter(@LayoutRes int layoutResId, @Nullable List<VideoListBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoListBean.ListBean item) {
        ImageView thum=helper.getView(R.id.iv_vide_thum);
        helper.setText(R.id.tv_name,item.getVideo_name()).setText(R.id.tv_video_count,item.getVideo_view_count());
        Glide.with(thum.getContext())
                .load(item.getVideo_pic())
                .into(thum);
        RelativeLayout rl_home=helper.getView(R.id.rl_home);

        // Half the screen width matches the two columns HotFragment uses, and the height is 1.5
        // times the width: a 1080 px wide screen gives 540 × 810 cells.
        int width=ScreenUtils.getScreenWidth()/2;
        RelativeLayout.LayoutParams ll=new RelativeLayout.LayoutParams(width,width*3/2);

        rl_home.setLayoutParams(ll);

    }

}
