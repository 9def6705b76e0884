/*
 * Category-list screen that passes view setup and data loading to AllCategoriesPresenter through
 * the hooks of MvpViewActivity, and shows a bar titled by initBar. The presenter, binding and
 * title fields all come from the base class.
 */
package com.jalvotra.mp.model.home.activity;

import com.jalvotra.mp.R;
import com.jalvotra.mp.base.activity.MvpViewActivity;
import com.jalvotra.mp.databinding.ActivityAllcategoriesBinding;
import com.jalvotra.mp.model.home.presenter.AllCategoriesPresenter;
import com.jalvotra.mp.model.home.view.AllCategoriesView;

public class AllCategoriesActivity
        extends MvpViewActivity<AllCategoriesView, AllCategoriesPresenter, ActivityAllcategoriesBinding> {

    @Override
    protected boolean isShowBar() {
        return true;
    }

    @Override
    protected void initView() {
        // Gives the presenter this activity and the inflated binding so it can set up the views.
        presenter.initView(this, binding);
    }

    @Override
    protected void initData() {
        // Loading of data is left wholly to the presenter.
        presenter.initData();
    }

    @Override
    protected void initBar() {
        // Sets the base class's title field, which is the text shown for this screen.
        title = "全部分类";
    }

    @Override
    protected void onClickMenu() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_allcategories;
    }
}
