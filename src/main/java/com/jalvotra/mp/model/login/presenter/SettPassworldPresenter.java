/*
 * Completes registration. The user enters a nickname and a password twice, and the button submits
 * them together with the phone and code that arrived as intent extras. On success the returned
 * account data go to SPUtils under the same keys the login presenter writes, and the main activity
 * opens. initView must run before any click because onClick reads the binding and activity fields
 * it sets.
 */
package com.jalvotra.mp.model.login.presenter;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.jalvotra.mp.R;
import com.jalvotra.mp.data.login.RegistBean;
import com.jalvotra.mp.data.server.ApiRequest;
import com.jalvotra.mp.data.server.net.Subscriber;
import com.jalvotra.mp.data.video.VideoInfo;
import com.jalvotra.mp.databinding.ActivitySettingPassworldBinding;
import com.jalvotra.mp.model.login.activity.SettingPassworldActivity;
import com.jalvotra.mp.model.login.view.SettingPassworldView;
import com.jalvotra.mp.model.main.MainActivity;
import com.jalvotra.util.ut.HideInputWindow;

import java.util.ArrayList;

public class SettPassworldPresenter extends MvpBasePresenter<SettingPassworldView> implements View.OnClickListener {
    ActivitySettingPassworldBinding binding;
    SettingPassworldActivity settingPassworldActivity;
    public ArrayList<VideoInfo> allVideoList = new ArrayList<>();

    public void initView(SettingPassworldActivity settingPassworldActivity, ActivitySettingPassworldBinding binding) {
        this.settingPassworldActivity = settingPassworldActivity;
        this.binding = binding;
        binding.btRes.setOnClickListener(this);
        binding.edName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Hides the keyboard once the nickname reaches ten characters.
                if (s.length() > 9) {
                    HideInputWindow.hideInputWindow(settingPassworldActivity);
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
            case R.id.bt_res:
                String name = binding.edName.getText().toString();
                String edPas = binding.edPas.getText().toString();
                String edPasSure = binding.edPasSure.getText().toString();
                // Mismatch is checked before emptiness, so two empty password fields pass this
                // test and are caught by the next one. For example, name "a" with both passwords
                // empty shows the empty-field toast.
                if (!edPas.equals(edPasSure)) {
                    ToastUtils.showShort("密码不一致");
                } else if (TextUtils.isEmpty(name) || TextUtils.isEmpty(edPas) || TextUtils.isEmpty(edPasSure)) {
                    ToastUtils.showShort("请检查您的输入项,输入项不能为空");
                } else {
                    // phone and yzm are the extras that RegistPresenter puts on the intent opening
                    // SettingPassworldActivity.
                    String phone = settingPassworldActivity.getIntent().getStringExtra("phone");
                    String yzm = settingPassworldActivity.getIntent().getStringExtra("yzm");
                    // Arguments are passed in the order phone, password, nickname, code.
                    ApiRequest.getRequest().getRegist(phone, edPas, name, yzm, new Subscriber<RegistBean>(settingPassworldActivity) {
                        @Override
                        public void onCompleted(RegistBean data) {
                            // A null response skips both saving and navigation, leaving the user
                            // on this screen with no message.
                            if (data != null) {
                                SPUtils.getInstance().put("phone", phone);
                                SPUtils.getInstance().put("pwd", EncryptUtils.encryptSHA256ToString(edPas)); //只存密码的摘要
                                SPUtils.getInstance().put("uid", data.getData().getUid());
                                SPUtils.getInstance().put("icon", data.getData().getAvatar());
                                SPUtils.getInstance().put("token", data.getData().getToken());
                                SPUtils.getInstance().put("name", data.getData().getNick_name());
                                // This overwrites whatever timestamp was saved earlier in the
                                // flow, so later verification requests send this value.
                                SPUtils.getInstance().put("timestamp", data.getData().getTimestamp());
                                Intent intent = new Intent(settingPassworldActivity, MainActivity.class);
                                settingPassworldActivity.startActivity(intent);
                            }
                        }

                        @Override
                        public void onError(String code, String message) {
                            // Code 4004 shows a fixed already-registered text; other codes show
                            // the server message.
                            if (code.equals("4004")) {
                                ToastUtils.showShort("手机号已注册");
                            } else {
                                Toast.makeText(settingPassworldActivity, message, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
                break;
        }
    }
}
