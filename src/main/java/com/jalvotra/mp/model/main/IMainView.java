package com.jalvotra.mp.model.main;

import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * 首页
 */
public interface IMainView extends MvpView {
}
