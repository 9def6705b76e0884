/*
 * Binds each ProblemInfo to one row of the common-questions list for BaseQuickAdapter. convert
 * writes the cause into the title, writes the method text into two text views, and builds a
 * numbered label from the item id.
 */
package com.jalvotra.mp.model.mine.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvotra.mp.R;
import com.jalvotra.mp.data.ProblemInfo;

import java.util.List;

public class ProblemAdapter extends BaseQuickAdapter<ProblemInfo, BaseViewHolder> {
    public ProblemAdapter(@LayoutRes int layoutResId, @Nullable List<ProblemInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProblemInfo item) {

        // For an item with id 3 the label reads "问      题3 : "; the wide spacing is kept
        // literally.
        helper.setText(R.id.tv_proble_title, item.getProbleCause())
                .setText(R.id.tv_proble_yy, item.getProbleMethod())
                .setText(R.id.tv_proble_bf, item.getProbleMethod())
                .setText(R.id.tv_numer, "问      题" + item.getId() + " : ");
    }
}
