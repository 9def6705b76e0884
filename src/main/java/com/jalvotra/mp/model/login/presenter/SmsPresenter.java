/*
 * Starts both the registration and the forgot-password flows by sending an SMS code to a typed
 * phone number. initView registers the click listener, requests a server timestamp and saves it to
 * SPUtils, where the verification request later reads it. A click picks the request type from the
 * activity's title. When the server answers with code "2000", it opens RegistActivity carrying the
 * code, the number and a "where" value naming the flow.
 */
package com.jalvotra.mp.model.login.presenter;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.jalvotra.mp.R;
import com.jalvotra.mp.data.login.TimestampBean;
import com.jalvotra.mp.data.login.VerificationBean;
import com.jalvotra.mp.data.server.ApiRequest;
import com.jalvotra.mp.data.server.net.Subscriber;
import com.jalvotra.mp.databinding.ActivitySmsBinding;
import com.jalvotra.mp.model.login.activity.RegistActivity;
import com.jalvotra.mp.model.login.activity.SmsActivity;
import com.jalvotra.mp.model.login.view.SmsView;
import com.jalvotra.util.ut.HideInputWindow;

public class SmsPresenter extends MvpBasePresenter<SmsView> implements View.OnClickListener {
    ActivitySmsBinding binding;
    SmsActivity smsActivity;
    /**
     * Set on each click and read again inside the response callback, so the callback sees the type
     * chosen by the latest click.
     */
    String type;

    public void initView(SmsActivity smsActivity, ActivitySmsBinding binding) {
        this.smsActivity = smsActivity;
        this.binding = binding;
        binding.btSms.setOnClickListener(this);
        //获取时间戳
        ApiRequest.getRequest().getTimestamp(new Subscriber<TimestampBean>(smsActivity) {
            @Override
            public void onCompleted(TimestampBean data) {
                SPUtils.getInstance().put("timestamp", data.getTimestamp());
            }

            @Override
            public void onError(String code, String message) {
                Toast.makeText(smsActivity, message, Toast.LENGTH_SHORT).show();
            }
        });
        //监听
        binding.tvPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Hides the keyboard from the eleventh character on.
                if (s.length() > 10) {
                    HideInputWindow.hideInputWindow(smsActivity);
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
            //短信验证码
            case R.id.bt_sms:
                String phone = binding.tvPhone.getText().toString();
                if (phone == null || phone.length() <= 0) {
                    ToastUtils.showShort("请输入手机号");
                } else {
                    // Only the exact title "注册" selects type "1"; any other title selects "2".
                    if (smsActivity.title.equals("注册")) {
                        type = "1";
                    } else {
                        type = "2";
                    }
                    ApiRequest.getRequest().getVerification(phone, type, SPUtils.getInstance().getString("timestamp"), new Subscriber<VerificationBean>(smsActivity) {
                        @Override
                        public void onCompleted(VerificationBean data) {
                            if (data.getCode().equals("2000")) {
                                ToastUtils.showShort("验证码已发送请注意查收");
                                String where;
                                // Maps type back to a flow name: "1" gives "regist" and anything
                                // else gives "forget", which RegistPresenter compares against
                                // "forget".
                                if (type.equals("1")) {
                                    where = "regist";
                                } else {
                                    where = "forget";
                                }
                                // Navigation happens only inside the "2000" branch. Any other code
                                // in a completed response leaves the user here without a toast.
                                Intent intent = new Intent(smsActivity, RegistActivity.class);
                                //验证码
                                intent.putExtra("yzm", data.getData().getVerify_code());
                                //手机号码
                                intent.putExtra("phone", phone);
                                //注册页面是哪个
                                intent.putExtra("where", where);
                                smsActivity.startActivity(intent);
                            }
                        }

                        @Override
                        public void onError(String code, String message) {
                            // Every failure shows the server's message unchanged.
                            Toast.makeText(smsActivity, message, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                break;
        }
    }
}
