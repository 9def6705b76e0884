/*
 * Lets the user pick a new avatar image and uploads it to the member profile. initView must run
 * first: it stores the activity and binding that every later method uses, shows the cached avatar
 * from preferences as a circle, and shows the stored name. Tapping rl_edit opens a single-image
 * gallery picker whose result is returned to the activity under CHOOSE_REQUEST. commit takes a
 * picked LocalMedia and posts it as a multipart form. On a successful reply it saves the new
 * avatar URL under "icon" and sends message 1 to handler, which reloads the image from that key.
 */
package com.jalvotra.mp.model.mine.presenter;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.squareup.picasso.Picasso;
import com.jalvotra.mp.R;
import com.jalvotra.mp.common.CircleTransform;
import com.jalvotra.mp.data.login.EditUser;
import com.jalvotra.mp.databinding.ActivityEdittextUserBinding;
import com.jalvotra.mp.model.mine.activity.EdittextUserActivity;
import com.jalvotra.mp.model.mine.view.EdittextUserView;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class EdittextUserPresenter extends MvpBasePresenter<EdittextUserView> implements View.OnClickListener {
    /**
     * Both fields stay null until initView runs. onClick, handler and commit all dereference them.
     */
    EdittextUserActivity edittextUserActivity;
    ActivityEdittextUserBinding binding;


    public void initView(EdittextUserActivity edittextUserActivity, ActivityEdittextUserBinding binding) {
        this.edittextUserActivity = edittextUserActivity;
        this.binding = binding;


        binding.rlEdit.setOnClickListener(this);

        // The avatar is loaded only when a non-empty URL is cached. Otherwise the layout's default
        // image stays.
        String url = SPUtils.getInstance().getString("icon");
        if (SPUtils.getInstance().getString("icon") != null && SPUtils.getInstance().getString("icon").length() > 0) {
            Picasso.with(edittextUserActivity).load(url).transform(new CircleTransform()).into(binding.ivEdittextUsericon);
        }

        binding.tvUserName.setText(SPUtils.getInstance().getString("name"));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_edit:
                // Only one image can be picked. It is compressed and not cropped, and the
                // activity's current list is passed in as the preselection.
                PictureSelector.create(edittextUserActivity).openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .theme(R.style.picture_default_style)//主题样式设置
                        .maxSelectNum(1)// 最大选择数量
                        .minSelectNum(1)// 最小选择数量
                        .imageSpanCount(4)// 每行显示个数 int
                        .selectionMode(1)// 单选
                        .previewImage(true)// 是否可预览图片 true or false
                        .isCamera(true)// 是否显示拍照按钮 ture or false
                        .compressMode(1)// 压缩模式
                        .compressGrade(1)// 压缩档位
                        .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                        .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glide加载失败 就设置这个参数
                        .setOutputCameraPath("/mp/pic")// 自定义拍照保存路径    <-----存贮路径
                        .enableCrop(false)// 是否裁剪 true or false
                        .compress(true)// 是否压缩 true or false
                        .isGif(false)// 是否显示gif图片 true or false
                        .openClickSound(true)// 是否开启点击声音 true or false
                        .selectionMedia(edittextUserActivity.list)// 是否传入已选图片
                        .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
                break;
        }
    }


    /**
     * A Handler built with the no-argument constructor is bound to the looper of the thread that
     * creates the presenter. OkHttp enqueue callbacks run on a background thread, so the avatar
     * reload is routed through this message.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 1 is the only message value sent, and only commit sends it, after a successful save.
            if (msg.what == 1) {
                Picasso.with(edittextUserActivity).load(SPUtils.getInstance().getString("icon")).transform(new CircleTransform()).into(binding.ivEdittextUsericon);
            }
        }
    };

    /**
     * Both are replaced on every commit call. The callbacks dismiss whichever dialog was created
     * last.
     */
    ProgressDialog dialog;
    OkHttpClient client;

    /**
     * Uploads the compressed image with the stored uid, token and timestamp as a multipart form.
     * The progress dialog stays up until the reply or a failure arrives.
     */
    public void commit(LocalMedia localMedia) {
        //上传头像
        dialog = ProgressDialog.show(edittextUserActivity, "上传中", "加载中,请稍后");
        String uid = SPUtils.getInstance().getString("uid");
        String token = SPUtils.getInstance().getString("token");
        String timestamp = SPUtils.getInstance().getString("timestamp");
        // Uses the compressed path, which depends on the picker's compress(true) setting.
        File iconPic = FileUtils.getFileByPath(localMedia.getCompressPath());

        // A new client is built for each upload, with 15-second connect, read and write timeouts.
        client = new OkHttpClient().newBuilder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build();
        RequestBody builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("uid", uid)
                .addFormDataPart("token", token)
                .addFormDataPart("mem_signature", "这是介绍")//简介
                .addFormDataPart("timestamp", timestamp)
                .addFormDataPart("secret", 1 + "")
                .addFormDataPart("mem_avatar", iconPic.getName(), RequestBody.create(MediaType.parse("image/*"), iconPic))
                .build();
        Request request = new Request.Builder().url("https://app.example/api/member/save/info")
                .post(builder)
                .build();
        // The request is asynchronous. Each outcome, network failure or any reply, dismisses the
        // progress dialog.
        client.newCall(request).enqueue(new Callback() {
                                            @Override
                                            public void onFailure(Call call, IOException e) {
                                                ToastUtils.showShort("服务器异常");
                                                dialog.dismiss();
                                            }

                                            @Override
                                            public void onResponse(Call call, Response response) throws IOException {
                                                // string() consumes the body, so the text is read
                                                // once here and reused below.
                                                String result = response.body().string();

                                                // Success is judged by "200" appearing anywhere in
                                                // the raw body. Any other body is a failed save.
                                                if (result.contains("200")) {
                                                    //成功
                                                    Gson gson = new Gson();
                                                    // Only replies that pass the check are parsed. The
                                                    // new URL is taken from the data object's avatar
                                                    // field.
                                                    EditUser bean = gson.fromJson(result, EditUser.class);
                                                    dialog.dismiss();
                                                    // The URL must be stored before the message is sent,
                                                    // because the handler reads "icon" back from
                                                    // preferences rather than from the reply.
                                                    SPUtils.getInstance().put("icon", bean.getData().getAvatar());
                                                    handler.sendEmptyMessage(1);
                                                    ToastUtils.showShort("保存成功");
                                                } else {
                                                    dialog.dismiss();
                                                    ToastUtils.showShort("保存失败");
                                                }
                                            }
                                        }
        );


    }


}
