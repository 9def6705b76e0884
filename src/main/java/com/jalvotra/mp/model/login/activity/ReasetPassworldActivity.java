/*
 * Password-setting screen that shows the bar with a fixed title and inflates
 * activity_reaset_passworld. Unlike its sibling screens, its initView does not pass the binding to
 * the presenter, so this class does no presenter wiring.
 */
package com.jalvotra.mp.model.login.activity;

import com.jalvotra.mp.R;
import com.jalvotra.mp.base.activity.MvpViewActivity;
import com.jalvotra.mp.databinding.ActivityReasetPassworldBinding;
import com.jalvotra.mp.model.login.presenter.ReasetPassworldPresenter;
import com.jalvotra.mp.model.login.view.ReasetPassworldView;

public class ReasetPassworldActivity extends MvpViewActivity<ReasetPassworldView,ReasetPassworldPresenter,ActivityReasetPassworldBinding> {

    @Override
    protected boolean isShowBar() {
        return true;
    }

    @Override
    protected void initView() {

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
        return R.layout.activity_reaset_passworld;
    }
}
