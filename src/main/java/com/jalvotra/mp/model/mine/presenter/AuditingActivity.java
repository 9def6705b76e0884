/*
 * Shows why one of the user's videos was rejected and lets the user delete it. onCreate reads the
 * video from the "videoInfo" parcelable extra, sets up a toolbar whose back arrow closes the
 * screen, shows the video's state mark as the problem text, and wires the delete button to
 * deleteVideo. deleteVideo sends the delete request with credentials from shared preferences when
 * a phone number is stored, and opens the login screen when none is.
 */
package com.jalvotra.mp.model.mine.presenter;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jalvotra.mp.R;
import com.jalvotra.mp.data.model.home.VideoListBean;
import com.jalvotra.mp.data.server.ApiRequest;
import com.jalvotra.mp.data.server.net.Subscriber;
import com.jalvotra.mp.data.video.VideoPalyBean;
import com.jalvotra.mp.databinding.ActivityAuditingBinding;
import com.jalvotra.mp.model.login.activity.LoginActivity;

public class AuditingActivity extends AppCompatActivity {
    /**
     * Set once in onCreate from the intent. Both the problem text and the delete request read it,
     * so the screen needs that extra to be present.
     */
    VideoListBean.ListBean videoInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityAuditingBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_auditing);
        videoInfo = getIntent().getParcelableExtra("videoInfo");
        // The null check lets the layout leave out the toolbar. The built-in title is blanked so
        // that only the separate toolbarTitle view shows the heading.
        Toolbar toolbar = (Toolbar) binding.getRoot().findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle("");
            TextView title = (TextView) binding.getRoot().findViewById(R.id.toolbarTitle);
            title.setText("审核不通过");
            toolbar.setNavigationIcon(R.mipmap.backarrow);
            setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        // The rejection reason comes from the video's state mark, not from a separate request.
        binding.tvProblem.setText(videoInfo.getVideo_state_mark());

        //删除
        binding.btDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteVideo();
            }
        });
    }

    private void deleteVideo() {
        // A stored, non-empty "phone" is taken as being logged in. The uid, token and timestamp
        // for the request are then read from the same preferences.
        if (SPUtils.getInstance().getString("phone") != null && SPUtils.getInstance().getString("phone").length() > 0) {
            ApiRequest.getRequest().deleteVideo(SPUtils.getInstance().getString("uid"), videoInfo.getVideo_id(),
                    SPUtils.getInstance().getString("token"), SPUtils.getInstance().getString("timestamp"), "1", new Subscriber<VideoPalyBean>(this) {
                        @Override
                        public void onCompleted(VideoPalyBean data) {
                            // On success the screen closes and the user returns to the screen that
                            // opened it. On error it stays open and the toast shows the server's
                            // code and message.
                            ToastUtils.showShort("成功");
                            finish();
                        }

                        @Override
                        public void onError(String code, String message) {
                            ToastUtils.showShort("删除失败" + code + ":" + message);
                        }
                    });
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            // Nothing is retried after login. The user has to press delete again once signed in.
            intent.putExtra("where", "other");
            startActivity(intent);
        }
    }
}
