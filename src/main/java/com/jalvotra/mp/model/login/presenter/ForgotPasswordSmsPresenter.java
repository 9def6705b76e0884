/*
 * Drives the screen where the user enters an SMS code for a forgotten password. initView keeps the
 * activity and binding in fields, shows the stored phone number and makes this presenter the click
 * listener for both buttons, so it must run before any click. On each click onClick reads the
 * input field. The confirm button checks that text against a code kept in SPUtils before opening
 * the reset screen. The resend button asks the server for a new code for the stored phone number.
 */
package com.jalvotra.mp.model.login.presenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.jalvotra.mp.R;
import com.jalvotra.mp.data.login.VerificationBean;
import com.jalvotra.mp.data.server.ApiRequest;
import com.jalvotra.mp.data.server.net.Subscriber;
import com.jalvotra.mp.databinding.ActivityForgotpassworldSmsBinding;
import com.jalvotra.mp.model.login.activity.ForgotPasswordSmsActivity;
import com.jalvotra.mp.model.login.activity.ReasetPassworldActivity;
import com.jalvotra.mp.model.login.view.ForgotPasswordSmsView;

public class ForgotPasswordSmsPresenter extends MvpBasePresenter<ForgotPasswordSmsView> implements View.OnClickListener {
    ActivityForgotpassworldSmsBinding binding;
    ForgotPasswordSmsActivity forgotPasswordSmsActivity;

    public void initView(ForgotPasswordSmsActivity forgotPasswordSmsActivity, ActivityForgotpassworldSmsBinding binding) {
        this.binding = binding;
        this.forgotPasswordSmsActivity = forgotPasswordSmsActivity;

        // The number shown comes from the "phone" preference that the login and registration
        // presenters write, not from anything typed on this screen.
        binding.tvSend.setText("验证码已发送到 +" + SPUtils.getInstance().getString("phone"));
        binding.btReseat.setOnClickListener(this);
        binding.tvAgain.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String phone = binding.tvPhone.getText().toString();
        switch (v.getId()) {
            //确定
            case R.id.bt_reseat:
                // The input is compared with the "yzm" preference. Only an exact string match
                // opens the reset screen; otherwise a toast appears and the user stays here.
                if (phone.equals(SPUtils.getInstance().getString("yzm"))) {
                    ActivityUtils.startActivity(forgotPasswordSmsActivity, ReasetPassworldActivity.class);
                } else {
                    ToastUtils.showShort("验证码错误");
                }
                break;
            //获取验证码
            case R.id.tv_again:
                // A resend request goes out only when the input field is non-empty; with an empty
                // field the user sees only the toast.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort("验证码为空");
                } else {
                    // phone 是输入的验证码，验证码发到 tvSend 显示的手机号
                    ApiRequest.getRequest().getVerification(SPUtils.getInstance().getString("phone"), "1", SPUtils.getInstance().getString("timestamp"), new Subscriber<VerificationBean>(forgotPasswordSmsActivity) {
                        @Override
                        public void onCompleted(VerificationBean data) {
                            // Only code "2000" gives feedback; any other code that reaches
                            // onCompleted produces nothing visible.
                            if (data.getCode().equals("2000")) {
                                ToastUtils.showShort("验证码已发送请注意查收");
                            }
                        }

                        @Override
                        public void onError(String code, String message) {
                            // Code 4004 gets a fixed text, and every other error shows the
                            // server's own message in a plain Toast.
                            if (code.equals("4004")) {
                                ToastUtils.showShort("手机号已注册");
                            } else {
                                Toast.makeText(forgotPasswordSmsActivity, message, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
                break;
        }
    }
}
