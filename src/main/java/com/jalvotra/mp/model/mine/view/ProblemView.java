package com.jalvotra.mp.model.mine.view;

import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * 常见问题MVP模式view
 */
public class ProblemView implements MvpView {
}
