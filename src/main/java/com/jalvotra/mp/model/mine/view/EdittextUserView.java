package com.jalvotra.mp.model.mine.view;

import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * 个人资料MVP模式view
 */
public class EdittextUserView implements MvpView {
}
