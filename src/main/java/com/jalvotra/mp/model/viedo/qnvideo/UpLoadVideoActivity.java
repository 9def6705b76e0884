/*
 * Uploads one local video, received as the Parcelable extra "videoInfo", under a name the user
 * types and a category picked from a spinner. onCreate shows the file's name and fills the spinner
 * from name. The upload button first sends users with no saved phone to LoginActivity, then
 * requires a non-blank name, and only then posts the file along with the saved uid, token and
 * timestamp. A progress dialog stays up until one of the request's callbacks dismisses it, and
 * success closes the screen.
 */
package com.jalvotra.mp.model.viedo.qnvideo;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jalvotra.mp.R;
import com.jalvotra.mp.data.server.ApiRequest;
import com.jalvotra.mp.data.server.net.Subscriber;
import com.jalvotra.mp.data.video.VideoInfo;
import com.jalvotra.mp.data.video.VideoPalyBean;
import com.jalvotra.mp.model.login.activity.LoginActivity;

import java.io.File;

/**
 * 上传视频：本地页点开的视频（"videoInfo"），填名称、选分类后传到服务器，等待审核。
 */
public class UpLoadVideoActivity extends AppCompatActivity implements View.OnClickListener {
    //分类，与全部分类的顺序一致；分类码 = 位置 + 2
    String[] name = {"动漫", "游戏", "明星", "影视", "歌曲", "红人", "动物", "风景", "婴幼", "体育", "其他"};
    /**
     * Must be present in the starting intent: onCreate reads its name and onClick its path.
     */
    VideoInfo videoInfo;
    EditText etName;
    Spinner spCategory;
    /**
     * Created for each upload in onClick and dismissed by whichever callback runs.
     */
    ProgressDialog dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_video);
        videoInfo = getIntent().getParcelableExtra("videoInfo");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        TextView title = (TextView) findViewById(R.id.toolbarTitle);
        title.setText("上传视频");
        toolbar.setNavigationIcon(R.mipmap.backarrow);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView tvVideoName = (TextView) findViewById(R.id.tv_upload_video_name);
        tvVideoName.setText(videoInfo.getName());

        etName = (EditText) findViewById(R.id.et_upload_name);
        spCategory = (Spinner) findViewById(R.id.sp_upload_category);
        // Spinner items keep the order of name, so the selected position is also the index into
        // name.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, name);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spCategory.setAdapter(adapter);
        findViewById(R.id.bt_upload).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // 与其它带 token 的请求一样，未登录先去登录
        if (SPUtils.getInstance().getString("phone").length() <= 0) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("where", "other");
            startActivity(intent);
            return;
        }
        String videoName = etName.getText().toString().trim();
        // The text is trimmed first, so a name made only of spaces is rejected as well.
        if (videoName.length() <= 0) {
            ToastUtils.showShort("请输入视频名称");
            return;
        }
        // Category code is position plus 2, sent as text: the first item (index 0) sends "2" and
        // the last of the eleven (index 10) sends "12".
        String category = spCategory.getSelectedItemPosition() + 2 + "";
        // Shown before the request starts so that both outcomes have a dialog to dismiss.
        dialog = ProgressDialog.show(this, "上传中", "加载中,请稍后");
        // Credentials are read from SPUtils at click time, and the file comes from the path of the
        // video passed in.
        ApiRequest.getRequest(true).upLoadVideo(SPUtils.getInstance().getString("uid"), SPUtils.getInstance().getString("token"),
                SPUtils.getInstance().getString("timestamp"), videoName, category, new File(videoInfo.getPath()),
                new Subscriber<VideoPalyBean>(this) {
                    @Override
                    public void onCompleted(VideoPalyBean data) {
                        dialog.dismiss();
                        // 上传后要等审核，"我的上传"里显示为待审核
                        ToastUtils.showShort(data.getMessage() + "，等待审核");
                        finish();
                    }

                    @Override
                    public void onError(String code, String message) {
                        dialog.dismiss();
                        // Shows the returned code and message; the screen stays open, so the user
                        // can try again.
                        ToastUtils.showShort("上传失败" + code + ":" + message);
                    }
                });
    }
}
