/*
 * SMS screen shared by registration and password reset. Its initBar chooses the mode from the
 * isforget intent extra. That choice sets both the bar title and the label of tvSend, while the
 * presenter gets the activity and binding in initView.
 */
package com.jalvotra.mp.model.login.activity;

import com.jalvotra.mp.R;
import com.jalvotra.mp.base.activity.MvpViewActivity;
import com.jalvotra.mp.databinding.ActivitySmsBinding;
import com.jalvotra.mp.model.login.presenter.SmsPresenter;
import com.jalvotra.mp.model.login.view.SmsView;

public class SmsActivity extends MvpViewActivity<SmsView,SmsPresenter,ActivitySmsBinding> {


    public String mTitle;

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
        // Any non-empty value selects reset mode. For example, "1" gives reset, while a missing
        // extra or "" gives registration, which is what LoginActivity's menu produces. This method
        // uses binding, so binding must already be set when initBar runs.
        mTitle = getIntent().getStringExtra("isforget");
        if(mTitle!=null&&mTitle.length()>0) {
            title = "重置密码";
            binding.tvSend.setText("重置您的密码");
        }
        else {
            binding.tvSend.setText("注册");
            title = "注册";
        }
    }

    @Override
    protected void onClickMenu() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sms;
    }
}
