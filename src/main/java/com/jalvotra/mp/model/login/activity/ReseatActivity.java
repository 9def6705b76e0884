/*
 * Password-reset screen that does not use the MVP base. It reads the phone number and verification
 * code from the starting intent. When the submit button is clicked, it checks the two password
 * fields and sends phone, password and code to the reset request. On success it saves the returned
 * account values and the password digest through SPUtils, then opens MainActivity. On failure it
 * shows the server's message in a toast.
 */
package com.jalvotra.mp.model.login.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jalvotra.mp.R;
import com.jalvotra.mp.data.login.ReseatPassBean;
import com.jalvotra.mp.data.server.ApiRequest;
import com.jalvotra.mp.data.server.net.Subscriber;
import com.jalvotra.mp.databinding.ActivityReseatBinding;
import com.jalvotra.mp.model.main.MainActivity;

public class ReseatActivity extends AppCompatActivity implements View.OnClickListener {
    ActivityReseatBinding binding;
    /**
     * These come from the intent extras and are sent unchanged with the new password. Each is null
     * if the caller left that extra out.
     */
    String phone;
    String yzm;
    /**
     * Refreshed from the first password field on every click. The success callback reads this
     * field to store the digest.
     */
    String pass;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_reseat);
        initListener();
        phone = getIntent().getStringExtra("phone");
        yzm = getIntent().getStringExtra("yzm");
        // The toolbar is optional in the layout. If it is missing, no title or back navigation is
        // set up.
        Toolbar toolbar = (Toolbar) binding.getRoot().findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle("");
            TextView toolbarTitle=(TextView) binding.getRoot().findViewById(R.id.toolbarTitle);
            toolbarTitle.setText("重置密码");
            toolbar.setNavigationIcon(R.mipmap.backarrow);//返回键图标
            setSupportActionBar(toolbar);
            // This listener is set after setSupportActionBar, which installs its own navigation
            // handling. Here the back arrow just finishes this screen.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ReseatActivity.this.finish();
                }
            });
        }
    }

    private void initListener() {
        binding.btRes.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        pass = binding.edPas.getText().toString();
        String passNew = binding.edPasSure.getText().toString();
        switch (view.getId()) {
            case R.id.bt_res:
                // Checks run in order: emptiness first, then equality. For example, "abc" and
                // "abd" pass the first check and show the mismatch toast, while "" and "abc" show
                // the empty-input toast and send no request.
                if (pass.length()!=0&&passNew.length()!=0) {
                    if (pass.equals(passNew)) {
                        ApiRequest.getRequest().getResatPass(phone, pass, yzm, new Subscriber<ReseatPassBean>(this) {
                            @Override
                            public void onCompleted(ReseatPassBean data) {
                                // Each value is stored as "" + x. A null from the response is
                                // therefore saved as the text "null", not skipped.
                                SPUtils.getInstance().put("phone", "" + phone);
                                SPUtils.getInstance().put("pwd", EncryptUtils.encryptSHA256ToString(pass)); //只存密码的摘要
                                SPUtils.getInstance().put("uid", "" + data.getData().getUid());
                                SPUtils.getInstance().put("icon", "" + data.getData().getAvatar());
                                SPUtils.getInstance().put("token", "" + data.getData().getToken());
                                SPUtils.getInstance().put("name", "" + data.getData().getNick_name());
                                SPUtils.getInstance().put("timestamp", "" + data.getData().getTimestamp());
                                // This screen is not finished, so Back from MainActivity returns
                                // here.
                                Intent intent = new Intent(ReseatActivity.this, MainActivity.class);
                                startActivity(intent);
                            }

                            @Override
                            public void onError(String ecode, String emssage) {
                                // Only the server message is shown; ecode is not used.
                                Toast.makeText(ReseatActivity.this, emssage, Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else
                        ToastUtils.showShort("密码不一致");
                }else
                    ToastUtils.showShort("您的输入为空");
        }
    }
}
