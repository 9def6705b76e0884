/*
 * Phone-verification screen for the forgot-password flow. It shows the bar with a fixed title and
 * inflates activity_forgotpassworld_sms. In initView it passes itself and its binding to the
 * presenter. Data loading and the menu action are left empty.
 */
package com.jalvotra.mp.model.login.activity;

import com.jalvotra.mp.R;
import com.jalvotra.mp.base.activity.MvpViewActivity;
import com.jalvotra.mp.databinding.ActivityForgotpassworldSmsBinding;
import com.jalvotra.mp.model.login.presenter.ForgotPasswordSmsPresenter;
import com.jalvotra.mp.model.login.view.ForgotPasswordSmsView;

public class ForgotPasswordSmsActivity extends MvpViewActivity<ForgotPasswordSmsView,ForgotPasswordSmsPresenter,ActivityForgotpassworldSmsBinding> {

    @Override
    protected boolean isShowBar() {
        return true;
    }

    @Override
    protected void initView() {
        presenter.initView(this,binding);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initBar() {
        // The same title text as RegistActivity's bar.
        title="验证手机号";
    }

    @Override
    protected void onClickMenu() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forgotpassworld_sms;
    }
}
