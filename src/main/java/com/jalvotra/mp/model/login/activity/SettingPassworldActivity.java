/*
 * Password-setting screen on the MVP base. It inflates activity_setting_passworld, shows the bar
 * with a fixed title, and passes itself and its binding to the presenter in initView. Data loading
 * and the menu action do nothing.
 */
package com.jalvotra.mp.model.login.activity;

import com.jalvotra.mp.R;
import com.jalvotra.mp.base.activity.MvpViewActivity;
import com.jalvotra.mp.databinding.ActivitySettingPassworldBinding;
import com.jalvotra.mp.model.login.presenter.SettPassworldPresenter;
import com.jalvotra.mp.model.login.view.SettingPassworldView;

public class SettingPassworldActivity extends MvpViewActivity<SettingPassworldView,SettPassworldPresenter,ActivitySettingPassworldBinding> {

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
        title="设置密码";
    }

    @Override
    protected void onClickMenu() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_passworld;
    }
}
