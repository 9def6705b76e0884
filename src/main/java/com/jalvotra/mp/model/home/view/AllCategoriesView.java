package com.jalvotra.mp.model.home.view;

import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * 全部分类MVP模式view
 */
public class AllCategoriesView implements MvpView {
}
