/*
 * Login screen built on the MVP base activity. The presenter gets the activity and its binding in
 * initView. The bar carries a title and a menu entry, and clicking that entry opens SmsActivity.
 */
package com.jalvotra.mp.model.login.activity;

import com.blankj.utilcode.util.ActivityUtils;
import com.jalvotra.mp.R;
import com.jalvotra.mp.base.activity.MvpViewActivity;
import com.jalvotra.mp.databinding.ActivityLoginBinding;
import com.jalvotra.mp.model.login.presenter.LoginPresenter;
import com.jalvotra.mp.model.login.view.LoginView;

public class LoginActivity extends MvpViewActivity<LoginView,LoginPresenter,ActivityLoginBinding> {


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
        title="登录";
        menuTitle="注册  ";
    }

    @Override
    protected void onClickMenu() {
        // No isforget extra is attached, so SmsActivity takes its registration branch in initBar.
        ActivityUtils.startActivity(this,SmsActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }
}
