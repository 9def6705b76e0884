/*
 * Runs the login screen. initView routes clicks on the forgot-password, login and agreement views
 * to this presenter's onClick, colours part of the agreement text, and hides the keyboard once the
 * account field grows long. A login click sends the account and password to the server. On success
 * it writes the session values to SPUtils under the keys the other login presenters also use, then
 * either closes the screen or opens the main activity, depending on the "where" extra. initView
 * must run first because onClick reads the binding and activity fields it sets.
 */
package com.jalvotra.mp.model.login.presenter;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.jalvotra.mp.R;
import com.jalvotra.mp.data.login.LoginBean;
import com.jalvotra.mp.data.server.ApiRequest;
import com.jalvotra.mp.data.server.net.Subscriber;
import com.jalvotra.mp.databinding.ActivityLoginBinding;
import com.jalvotra.mp.model.login.activity.LoginActivity;
import com.jalvotra.mp.model.login.activity.SmsActivity;
import com.jalvotra.mp.model.login.activity.WebViewActivity;
import com.jalvotra.mp.model.login.view.LoginView;
import com.jalvotra.mp.model.main.MainActivity;
import com.jalvotra.util.ut.HideInputWindow;

public class LoginPresenter extends MvpBasePresenter<LoginView> implements View.OnClickListener {
    ActivityLoginBinding binding;
    LoginActivity loginActivity;

    public void initView(LoginActivity loginActivity, ActivityLoginBinding binding) {
        this.binding = binding;
        this.loginActivity = loginActivity;
        //点击事件
        binding.tvForget.setOnClickListener(this);
        binding.btLogin.setOnClickListener(this);
        binding.tvXy.setOnClickListener(this);
        //文本颜色
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("点击登录代表您已同意<<用户协议>>");
        //设置字体颜色
        ForegroundColorSpan span = new ForegroundColorSpan(Color.BLUE);
        // Indexes 10 to 18 cover exactly the bracketed title. The ten-character prefix occupies
        // indexes 0 to 9 and "<<用户协议>>" occupies 10 to 17, so with an exclusive end only the eight
        // title characters turn blue.
        spannableStringBuilder.setSpan(span, 10, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvXy.setText(spannableStringBuilder);
        //监听
        binding.tvPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires once the field holds 11 or more characters; for example, typing the
                // eleventh digit of a number hides the keyboard at once.
                if (s.length() > 10) {
                    HideInputWindow.hideInputWindow(loginActivity);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //点击登录
            case R.id.bt_login:
                String phone = binding.tvPhone.getText().toString();
                String passworld = binding.tvPassworld.getText().toString();
                // If either field is empty the flow stops here with a toast, and no request is
                // made.
                if (phone == null || phone.length() <= 0 || passworld == null || passworld.length() <= 0) {
                    ToastUtils.showShort("账号密码不能为空");
                } else {
                    ApiRequest.getRequest().getMembersLogin(phone, passworld, new Subscriber<LoginBean>(loginActivity) {
                        @Override
                        public void onCompleted(LoginBean data) {
                            // These keys are read again elsewhere; for example, the stored
                            // timestamp is sent with later SMS verification requests.
                            SPUtils.getInstance().put("phone", phone);
                            SPUtils.getInstance().put("pwd", EncryptUtils.encryptSHA256ToString(passworld)); //只存密码的摘要
                            SPUtils.getInstance().put("uid", data.getData().getUid());
                            SPUtils.getInstance().put("icon", data.getData().getAvatar());
                            SPUtils.getInstance().put("token", data.getData().getToken());
                            SPUtils.getInstance().put("name", data.getData().getNick_name());
                            SPUtils.getInstance().put("timestamp", data.getData().getTimestamp());
                            String where = loginActivity.getIntent().getStringExtra("where");
                            // A caller that passes where="other" gets its own screen back because
                            // this one finishes; any other or missing value starts MainActivity
                            // instead.
                            if (where != null && where.length() > 0 && where.equals("other")) {
                                loginActivity.finish();
                            } else {
                                Intent intent = new Intent(loginActivity, MainActivity.class);
                                loginActivity.startActivity(intent);
                            }
                        }

                        @Override
                        public void onError(String code, String message) {
                            // Code 4000 shows the server's message as a short toast, 4002 and 4003
                            // show fixed texts, and any other code falls back to the server
                            // message in a plain Toast.
                            if (code.equals("4000")) {
                                ToastUtils.showShort(message);
                            } else if (code.equals("4002")) {
                                ToastUtils.showShort("请求参数有误");
                            } else if (code.equals("4003")) {
                                ToastUtils.showShort("安全验证未通过");
                            } else {
                                Toast.makeText(loginActivity, message, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
                break;
            //忘记密码
            case R.id.tv_forget:
                Intent intent = new Intent(loginActivity, SmsActivity.class);
                // Opens the SMS screen with an "isforget" extra whose value repeats its key.
                intent.putExtra("isforget", "isforget");
                loginActivity.startActivity(intent);
                break;
            case R.id.tv_xy:
                // Tapping the agreement text opens WebViewActivity with no extras.
                ActivityUtils.startActivity(loginActivity, WebViewActivity.class);
                break;
        }
    }

}
