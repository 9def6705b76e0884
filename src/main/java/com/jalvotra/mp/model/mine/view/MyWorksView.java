package com.jalvotra.mp.model.mine.view;

import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * 我的上传MVP模式view
 */
public class MyWorksView implements MvpView {
}
