/*
 * Handles the step where the user types the SMS code after entering a number. initView reads the
 * phone and "where" extras, relabels the button for the forgot-password path and shows the target
 * number. The confirm button submits the phone and typed code and, on success, passes both on to
 * either the reset screen or the password-setting screen. The resend button requests a new code,
 * gated by a time counter that onPause and onDestory reset. The fields yzm and time are shared
 * between clicks, network callbacks and the timer task.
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
import com.jalvotra.mp.data.login.VerificationBean;
import com.jalvotra.mp.data.server.ApiRequest;
import com.jalvotra.mp.data.server.net.Subscriber;
import com.jalvotra.mp.data.video.VideoPalyBean;
import com.jalvotra.mp.databinding.ActivityRegistBinding;
import com.jalvotra.mp.model.login.activity.RegistActivity;
import com.jalvotra.mp.model.login.activity.ReseatActivity;
import com.jalvotra.mp.model.login.activity.SettingPassworldActivity;
import com.jalvotra.mp.model.login.view.RegistView;
import com.jalvotra.util.ut.HideInputWindow;
import com.jalvotra.util.ut.L;

import java.util.Timer;
import java.util.TimerTask;

public class RegistPresenter extends MvpBasePresenter<RegistView> implements View.OnClickListener {
    RegistActivity registActivity;
    ActivityRegistBinding binding;
    /**
     * yzm is overwritten with the input text on every click and with the server's code when a
     * resend succeeds, so its value depends on whichever happened last.
     */
    String yzm, where, phone;
    String editYzm;
    Timer timer;
    TimerTask task;
    /**
     * Zero means a resend is allowed; any other value blocks the resend button.
     */
    int time = 0;

    public void initView(RegistActivity registActivity, ActivityRegistBinding binding) {
        this.registActivity = registActivity;
        this.binding = binding;
        binding.btSms.setOnClickListener(this);
        binding.tvAgagin.setOnClickListener(this);
        phone = registActivity.getIntent().getStringExtra("phone");

        where = registActivity.getIntent().getStringExtra("where");
        // "forget" selects the reset-password path here and in both click branches; any other
        // value selects registration.
        if (where.equals("forget")) {
            binding.btSms.setText("重置密码");
        }
        binding.phone.setText("短信已发送到  +86" + phone);
        binding.tvPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires from six characters on, so typing the sixth digit of a code closes the
                // keyboard.
                if (s.length() > 5) {
                    HideInputWindow.hideInputWindow(registActivity);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        yzm = binding.tvPhone.getText().toString();
        switch (v.getId()) {
            case R.id.bt_sms:
                editYzm = binding.tvPhone.getText().toString();
                if (editYzm != null && editYzm.length() > 0) {
                    ApiRequest.getRequest().getYZM(phone, editYzm, new Subscriber<VideoPalyBean>(registActivity) {
                        @Override
                        public void onCompleted(VideoPalyBean data) {
                            // Both targets receive the same phone and yzm extras; only the
                            // destination differs. The intent carries the yzm field as read inside
                            // this callback, not the local editYzm.
                            if (where.equals("forget")) {
                                Intent intent = new Intent(registActivity, ReseatActivity.class);
                                intent.putExtra("yzm", yzm);
                                intent.putExtra("phone", phone);
                                registActivity.startActivity(intent);
                            } else {
                                Intent intent = new Intent(registActivity, SettingPassworldActivity.class);
                                intent.putExtra("yzm", yzm);
                                intent.putExtra("phone", phone);
                                registActivity.startActivity(intent);
                            }
                        }

                        @Override
                        public void onError(String code, String message) {
                            Toast.makeText(registActivity, message, Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    ToastUtils.showShort("请输入验证码");
                }
                break;
            case R.id.tv_agagin:
                // Worked trace: on the first click time is 0, so a timer starts. Its task runs
                // once, raises time to 1 and cancels its own timer, so later clicks reach the
                // toast branch until onPause or onDestory sets time back to 0.
                if (time == 0) {
                    // 暂停时 Timer 已取消，每次重发用新的 Timer 和任务
                    timer = new Timer();
                    task = new TimerTask() {
                        @Override
                        public void run() {
                            if (time != 60) {
                                time = time + 1;
                            }
                            timer.cancel();
                            L.e("时间:" + time);
                        }
                    };
                    timer.schedule(task, 0, 1);
                    // Type "2" is sent on the forgot-password path and "1" otherwise, together
                    // with the timestamp stored in SPUtils.
                    ApiRequest.getRequest().getVerification(phone, where.equals("forget") ? "2" : "1", SPUtils.getInstance().getString("timestamp"), new Subscriber<VerificationBean>(registActivity) {
                        @Override
                        public void onCompleted(VerificationBean data) {
                            if (data.getCode().equals("2000")) {
                                // A successful resend replaces yzm with the code from the
                                // response.
                                yzm = data.getData().getVerify_code();
                                ToastUtils.showShort("验证码已发送请注意查收");
                            }
                        }

                        @Override
                        public void onError(String code, String message) {
                            // Code 4004 gets a fixed text; other errors show the server's message.
                            if (code.equals("4004")) {
                                ToastUtils.showShort("手机号已注册");
                            } else {
                                Toast.makeText(registActivity, message, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                } else {
                    ToastUtils.showShort("发送中请稍后");
                }
                break;
        }
    }

    /**
     * Cancels the timer and clears the counter. If resend was never pressed there is no timer, and
     * time is still 0 anyway.
     */
    public void onDestory() {
        if (timer != null) {
            timer.cancel();
            time = 0;
        }
    }

    /**
     * Same reset as onDestory, so after this call the resend button works again.
     */
    public void onPause() {
        if (timer != null) {
            timer.cancel();
            time = 0;
        }
    }
}
