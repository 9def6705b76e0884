/*
 * Phone-verification screen of the registration flow. The presenter gets the activity and its
 * binding in initView. This activity also forwards onPause and onDestroy to the presenter, each
 * after the superclass call.
 */
package com.jalvotra.mp.model.login.activity;

import com.jalvotra.mp.R;
import com.jalvotra.mp.base.activity.MvpViewActivity;
import com.jalvotra.mp.databinding.ActivityRegistBinding;
import com.jalvotra.mp.model.login.presenter.RegistPresenter;
import com.jalvotra.mp.model.login.view.RegistView;

public class RegistActivity extends MvpViewActivity<RegistView,RegistPresenter,ActivityRegistBinding> {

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
        title="验证手机号";

    }

    @Override
    protected void onClickMenu() {

    }
    @Override
    public void onPause() {
        super.onPause();
        // Runs after super.onPause, so the presenter hears of the pause only once the framework
        // has handled it.
        presenter.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is notified only after the activity's own teardown has run.
        presenter.onDestory();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_regist;
    }
}
