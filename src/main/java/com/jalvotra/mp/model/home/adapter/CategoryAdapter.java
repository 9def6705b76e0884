/*
 * Fills one grid cell for a video entry: the video name and view count go into two text views, and
 * the thumbnail URL is loaded into the image view with Glide. Both category fragments use it with
 * the item_fl_hot layout.
 */
package com.jalvotra.mp.model.home.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvotra.mp.R;
import com.jalvotra.mp.data.model.home.VideoListBean;

import java.util.List;

public class CategoryAdapter extends BaseQuickAdapter<VideoListBean.ListBean,BaseViewHolder> {

    public CategoryAdapter(@LayoutRes int layoutResId, @Nullable List<VideoListBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoListBean.ListBean item) {
        ImageView thum=helper.getView(R.id.iv_vide_thum);
        // setText returns the holder, so the two text updates chain; the count shown is the
        // entry's raw string, which a fragment may have bumped by one just before opening the
        // player.
        helper.setText(R.id.tv_name,item.getVideo_name()).setText(R.id.tv_video_count,item.getVideo_view_count());
        Glide.with(thum.getContext())
                .load(item.getVideo_pic())
                .into(thum);

    }

}
