/*
 * Binds each category entry to one list row: its name goes into the text view and its picture
 * source is loaded into the image view with Glide.
 */
package com.jalvotra.mp.model.home.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvotra.mp.R;
import com.jalvotra.mp.data.CategoriesInfo;

import java.util.List;

public class AllCategoriesAdapter extends BaseQuickAdapter<CategoriesInfo,BaseViewHolder> {

    public AllCategoriesAdapter(@LayoutRes int layoutResId, @Nullable List<CategoriesInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoriesInfo item) {
        helper.setText(R.id.tv_name,item.getName());

        ImageView pic=helper.getView(R.id.iv_pic);

        Glide.with(pic.getContext())
                .load(item.getPicSrc())
                .into(pic);
    }
}
