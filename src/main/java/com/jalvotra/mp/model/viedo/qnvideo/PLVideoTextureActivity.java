/*
 * Plays one video passed in the intent, shows its author, size, duration, play count and category,
 * and lets the user pause, share, browse its category, delete it or download it and then use it as
 * a live wallpaper. onCreate reads the extras and fills the views first, because starting playback
 * reads the video record that setup loads. Playback starts only on a connection, and off wifi it
 * waits for a one-time confirmation. Download callbacks only post messages to a main-thread
 * handler, which owns every view change. The flags isDown and isLoad carry the button from
 * download to progress to the wallpaper action.
 */
package com.jalvotra.mp.model.viedo.qnvideo;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.jalvotra.mp.R;
import com.jalvotra.mp.base.widget.ShareDialog;
import com.jalvotra.mp.common.CircleTransform;
import com.jalvotra.mp.common.share.ShareUtils;
import com.jalvotra.mp.data.model.home.VideoListBean;
import com.jalvotra.mp.data.server.ApiRequest;
import com.jalvotra.mp.data.server.net.NetworkUtil;
import com.jalvotra.mp.data.server.net.Subscriber;
import com.jalvotra.mp.data.video.VideoPalyBean;
import com.jalvotra.mp.model.home.activity.CategorieActivity;
import com.jalvotra.mp.model.login.activity.LoginActivity;
import com.jalvotra.mp.model.wallpaper.VideoLiveWallpaper;
import com.jalvotra.mp.utils.BlurTransformation;
import com.jalvotra.util.DownloadUtil;
import com.jalvotra.util.ut.L;

public class PLVideoTextureActivity extends VideoPlayerBaseActivity implements View.OnClickListener {
    private static final String TAG = PLVideoTextureActivity.class.getSimpleName();

    private PLVideoTextureView mVideoView;

    ImageView iv_icon;
    Animation rotate;
    ImageView ivBack;
    ImageView iv_share;
    TextView tvUserName;
    TextView tvTimeAndBig;
    TextView tvVideoName;
    Button bt_down;
    ImageView ivUserIcon;
    TextView tvDownCount;
    RelativeLayout rlBome;
    LinearLayout llVideoInfo;
    TextView tvFl;
    private RelativeLayout rlFc;
    RelativeLayout rl_CoverView;
    ImageView iv_delete;

    private ProgressBar progressBar;
    TextView tv_progress_num;
    /**
     * Rotation in degrees from the player's rotation info event; the size listener reads it to
     * turn the display.
     */
    int mVideoRotation;
    /**
     * True while the bottom bar, info block and back button are visible; the tap area toggles it.
     */
    boolean isShow;
    /**
     * Set only by the play/pause icon, so onResume knows not to restart a video the user paused.
     */
    boolean isPause;
    /**
     * Becomes true once a download finishes; after that the download button applies the wallpaper
     * instead of downloading again.
     */
    boolean isLoad;
    /**
     * Guards against starting a second download while one is running; both download outcomes clear
     * it.
     */
    boolean isDown;
    VideoListBean.ListBean videoInfo;
    /**
     * Caller tag from the intent; "mWorks" is the only value that shows the delete button.
     */
    String where;
    ShareDialog shareDialog ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pl_video_texture);
        where = getIntent().getStringExtra("where");
        initView();
        // With no connection nothing is played, but views, listeners and the share dialog are
        // still set up.
        if (NetworkUtils.isConnected()){
            if (!NetworkUtils.isWifiConnected()) {
                // The preference defaults to true, so the cellular warning shows until the user
                // chooses to continue once.
                if (SPUtils.getInstance().getBoolean("isNetShow", true)) {
                    AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
                    normalDialog.setTitle("流量消耗提醒");
                    normalDialog.setMessage("当前非wifi网络，播放将会消耗手机流量.");
                    normalDialog.setPositiveButton("继续播放",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Storing false here means later non-wifi visits skip the
                                    // dialog and play at once.
                                    SPUtils.getInstance().put("isNetShow", false);
                                      initVideoView();
                                }
                            });
                    normalDialog.setNegativeButton("关闭",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Declining closes the screen, since nothing has been started
                                    // yet.
                                    finish();
                                }
                            });
                    normalDialog.show();
                } else {
                    initVideoView();
                }
            } else {
                initVideoView();
            }
        }

        initListener();
        // Share choices come back as platform names; each known name picks a share helper, and any
        // other name does nothing.
        shareDialog=new ShareDialog(this) {
            @Override
            public void onCheck(String shareWhere) {
                if (shareWhere.equals(Wechat.NAME)){
                    ShareUtils.shareWechat(shareWhere,videoInfo);
                }else if (shareWhere.equals(QQ.NAME)){
                    ShareUtils.shareQQ(videoInfo);
                }else if (shareWhere.equals(WechatMoments.NAME)){
                    ShareUtils.shareWCE(videoInfo);
                }
            }
        };
    }

    /**
     * Configures the player, attaches controls and listeners, then starts the stream and reports a
     * play. It must run after initView, which loads the video record and the view.
     */
    private void initVideoView() {
        AVOptions options = new AVOptions();

// 连接超时时间设置,单位毫秒
        int timeout = 10000;
        // Connection timeout of 10000 ms, so a stalled connection ends after ten seconds.
        options.setInteger("timeout", timeout);

//指定解码方式为软解/硬解
        int mediaCodec = 0;
        options.setInteger("mediacodec", mediaCodec);


        mVideoView.setAVOptions(options);
        mVideoView.setDebugLoggingEnabled(true);

// Set some listeners
        MediaController mediaController= new MediaController(this, true, true);
        // The controller's speed buttons go to the listener below, which packs each speed as one
        // integer.
        mediaController.setOnClickSpeedAdjustListener(mOnClickSpeedAdjustListener);
        mVideoView.setMediaController(mediaController);

        mVideoView.setOnInfoListener(mOnInfoListener);
        mVideoView.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener);
        mVideoView.setOnBufferingUpdateListener(mOnBufferingUpdateListener);
        mVideoView.setOnCompletionListener(mOnCompletionListener);
        mVideoView.setOnErrorListener(mOnErrorListener);
        // Looping is on, so the video restarts rather than ending.
        mVideoView.setLooping(true);

        // Both mOnVideoSizeChangedListener and this listener are passed to the same setter; this
        // one is passed second.
        mVideoView.setOnVideoSizeChangedListener(new PLMediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(PLMediaPlayer plMediaPlayer, int width, int height) {
                if (width > height) {
                    if (mVideoRotation == 0) {
                    }
                }
                // A rotation of 90 reported by the info listener is shown by turning the display
                // to 270.
                if (mVideoRotation == 90) {
                    mVideoView.setDisplayOrientation(270);
                }

            }
        });
        mVideoView.setVideoPath(videoInfo.getVideo_play_url());
        mVideoView.start();

        /**
         * 播放次数
         */
        initPlayCount(1);
    }

    /**
     * Loads the video record from the intent, binds every view and fills in the author, size,
     * duration, play count and category text. It also sizes the blurred cover image. Every later
     * step reads videoInfo, so this must run before playback and listeners.
     */
    private void initView() {
        videoInfo = getIntent().getParcelableExtra("videoInfo");
        mVideoView = (PLVideoTextureView) findViewById(R.id.VideoView);
        rlFc = (RelativeLayout) findViewById(R.id.rl_fc);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        iv_delete = (ImageView) findViewById(R.id.iv_delete);
        // where may be absent from the intent, so it is checked for null before comparing.
        if (where != null && where.equals("mWorks")) {
            iv_delete.setVisibility(View.VISIBLE);
        } else {
            iv_delete.setVisibility(View.GONE);
        }
        iv_share = (ImageView) findViewById(R.id.iv_share);

        iv_icon = (ImageView) findViewById(R.id.iv_icon);
        rotate = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
        iv_icon.startAnimation(rotate);

        ivUserIcon = (ImageView) findViewById(R.id.iv_user_icon);
        // The author avatar is loaded asynchronously and cropped to a circle.
        Picasso.with(this).load(videoInfo.getVideo_author_avatar()).transform(new CircleTransform()).into(ivUserIcon);
        bt_down = (Button) findViewById(R.id.bt_down);
        bt_down.setBackgroundResource(R.drawable.shape_login_red);
        bt_down.setOnClickListener(this);
        tvUserName = (TextView) findViewById(R.id.tv_user_name);

        tv_progress_num = (TextView) findViewById(R.id.tv_progress_num);
        tvUserName.setText(videoInfo.getVideo_author_name());
        tvTimeAndBig = (TextView) findViewById(R.id.tv_video_time_big);
        //设置 大小
        String bg = "未知";
        // The size is a byte count held as a string; it is formatted only when present, otherwise
        // "unknown" is shown. A non-numeric value makes Long.valueOf throw.
        if (videoInfo.getVideo_size() != null && videoInfo.getVideo_size().length() > 0) {
            bg = Formatter.formatFileSize(this, Long.valueOf(videoInfo.getVideo_size()));
        }
        String time = videoInfo.getVideo_duration();
        // The duration is in whole seconds and timeParse takes milliseconds. For example, "125"
        // becomes 125000 and shows as "02:05". A null or empty duration shows "unknown", like the
        // size.
        String fTime = "未知";
        if (time != null && time.length() > 0) {
            fTime = timeParse(Long.valueOf(time) * 1000);
        }
        tvTimeAndBig.setText("时间 : " + fTime + "    大小 : " + bg + "  ");
        tvDownCount = (TextView) findViewById(R.id.tv_donwload_count);
        tvDownCount.setText("播放次数 : " + videoInfo.getVideo_view_count());
        tvVideoName = (TextView) findViewById(R.id.tv_video_name);
        tvVideoName.setText(videoInfo.getVideo_name());
        tvFl = (TextView) findViewById(R.id.tv_fl);
        // Maps category ids "2" to "11" to labels such as anime, games and sports; "12" and any
        // unlisted id both show "Other". The label is later sent to the category screen.
        if (videoInfo.getVideo_category_id().equals("2")) {
            tvFl.setText("动漫 ");
        } else if (videoInfo.getVideo_category_id().equals("3")) {
            tvFl.setText("游戏 ");
        } else if (videoInfo.getVideo_category_id().equals("4")) {
            tvFl.setText("明星 ");
        } else if (videoInfo.getVideo_category_id().equals("5")) {
            tvFl.setText("影视 ");
        } else if (videoInfo.getVideo_category_id().equals("6")) {
            tvFl.setText("歌曲 ");
        } else if (videoInfo.getVideo_category_id().equals("7")) {
            tvFl.setText("红人 ");
        } else if (videoInfo.getVideo_category_id().equals("8")) {
            tvFl.setText("动物 ");
        } else if (videoInfo.getVideo_category_id().equals("9")) {
            tvFl.setText("风景 ");
        } else if (videoInfo.getVideo_category_id().equals("10")) {
            tvFl.setText("婴幼 ");
        } else if (videoInfo.getVideo_category_id().equals("11")) {
            tvFl.setText("体育 ");
        } else if (videoInfo.getVideo_category_id().equals("12")) {
            tvFl.setText("其他 ");
        } else {
            tvFl.setText("其他 ");
        }


        iv_icon.startAnimation(rotate);
        // Starts with the information chrome shown, matching the visibility set below.
        isShow = true;
        rlBome = (RelativeLayout) findViewById(R.id.rl_bom);
        rl_CoverView = (RelativeLayout) findViewById(R.id.rl_CoverView);
        llVideoInfo = (LinearLayout) findViewById(R.id.ll_video_info);

        // Download button visible, progress bar and percentage hidden until a download reports
        // progress.
        bt_down.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        tv_progress_num.setVisibility(View.GONE);
        ImageView th = (ImageView) findViewById(R.id.CoverView);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) th.getLayoutParams();
        // The cover is as tall as the screen and 0.66 of that wide, so a 1920-pixel screen height
        // gives a 1267 by 1920 cover.
        params.width = (int) (ScreenUtils.getScreenHeight()*0.66);
        params.height = ScreenUtils.getScreenHeight();
        th.setLayoutParams(params);

        // The still image is blurred and handed to the player as its cover; the first-frame info
        // event later hides the cover container.
        Picasso.with(this).load(videoInfo.getVideo_pic()).transform(new BlurTransformation(this)).into(th);
        mVideoView.setCoverView(th);
        rlBome.setVisibility(View.VISIBLE);
        llVideoInfo.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.VISIBLE);
        // The spinning play/pause icon stays hidden while the chrome is shown; the tap area swaps
        // the two.
        iv_icon.setVisibility(View.GONE);
    }

    /**
     * Routes the labelled controls to onClick and installs the show/hide toggle on the full-screen
     * tap area.
     */
    private void initListener() {
        tvFl.setOnClickListener(this);
        iv_icon.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
        rlFc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the chrome shows the play/pause icon instead, and it spins only while the
                // video is actually playing.
                if (isShow) {
                    rlBome.setVisibility(View.GONE);
                    llVideoInfo.setVisibility(View.GONE);
                    ivBack.setVisibility(View.GONE);
                    iv_icon.setVisibility(View.VISIBLE);
                    isShow = false;
                    if (mVideoView.isPlaying()) {
                        iv_icon.startAnimation(rotate);
                    } else {
                        iv_icon.clearAnimation();
                    }
                } else {
                    // Showing the chrome again brings back the download button and hides the icon
                    // with its animation stopped.
                    bt_down.setVisibility(View.VISIBLE);
                    rlBome.setVisibility(View.VISIBLE);
                    llVideoInfo.setVisibility(View.VISIBLE);
                    ivBack.setVisibility(View.VISIBLE);
                    iv_icon.clearAnimation();
                    iv_icon.setVisibility(View.GONE);
                    isShow = true;
                }
            }
        });
    }

    /**
     * Formats milliseconds as zero-padded minutes and seconds, rounding the leftover to the
     * nearest second. For example, 61500 gives minute 1 and remainder 1500, and round(1.5) is 2,
     * so the result is "01:02". Minutes are not split into hours, so 3600000 gives "60:00".
     */
    public static String timeParse(long duration) {
        String time = "";
        long minute = duration / 60000;
        long seconds = duration % 60000;
        long second = Math.round((float) seconds / 1000);
        if (minute < 10) {
            time += "0";
        }
        time += minute + ":";
        if (second < 10) {
            time += "0";
        }
        time += second;
        return time;
    }

    /**
     * Reports a play or download to the server; type 1 is sent when playback starts and 2 after a
     * download succeeds. A missing uid is sent as an empty string. Success is ignored and errors
     * only show a toast.
     */
    private void initPlayCount(int type) {
        String uid;
        if (SPUtils.getInstance().getString("uid") != null && SPUtils.getInstance().getString("uid").length() > 0) {
            uid = SPUtils.getInstance().getString("uid");
        } else {
            uid = "";
        }
        ApiRequest.getRequest().getVideoCount(uid, "" + videoInfo.getVideo_id(), "" + type, "", "",
                new Subscriber<VideoPalyBean>(this) {
                    @Override
                    public void onCompleted(VideoPalyBean data) {

                    }

                    @Override
                    public void onError(String code, String message) {
                        Toast.makeText(PLVideoTextureActivity.this, message,Toast.LENGTH_SHORT).show();
                    }
                });
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the player on every pause, whether or not the user paused it.
        mVideoView.pause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 用户点了暂停的，回来时仍保持暂停
        if (mVideoView != null && !isPause) {
            mVideoView.start();
        }
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        iv_icon.clearAnimation();
        if (mVideoView != null) {
            mVideoView.stopPlayback();
            mVideoView.releaseSurfactexture();
        }
        DownloadUtil.get().cancleCall();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * This is created on the main thread, so messages are handled there. The download callbacks
     * only post messages, and all view changes happen here. The what codes are 0 for progress (obj
     * is an int percent), 1 for a finished download, and 3 for a failed download. Code 3 brings
     * the download button back so the user can try again.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==1){
                isLoad=true;
                bt_down.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                tv_progress_num.setVisibility(View.GONE);
                // Sets a flag in shared preferences marking that a new wallpaper video is
                // available.
                SPUtils.getInstance().put("videChange",true);
                bt_down.setText("设置壁纸");
            }else if (msg.what==0){
                // The download listener boxes the int percent into obj, so the cast unboxes it;
                // the bar shows the same number.
                int pos= (int) msg.obj;
                tv_progress_num.setText(pos+"%");
                bt_down.setVisibility(View.GONE);
                tv_progress_num.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(pos);
            }else if (msg.what==3){
                bt_down.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                tv_progress_num.setVisibility(View.GONE);
                ToastUtils.showShort("下载失败");
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_down:
                if (SPUtils.getInstance().getString("phone") != null && SPUtils.getInstance().getString("phone").length() > 0) {
                    // After a finished download the same button applies the wallpaper and returns
                    // without downloading again.
                    if (isLoad){
                        // The path is built from the external storage root, the same "mp/download"
                        // folder given to the download call, the video name and ".mp4".
                        String path=Environment.getExternalStorageDirectory()+"/mp/download/"+videoInfo.getVideo_name()+".mp4";

                        SPUtils.getInstance().put("sound", false);
                        // The path goes into the "video" preferences file opened in multi-process
                        // mode, so a reader in another process reloads the stored value.
                        SharedPreferences myPrefs = getSharedPreferences("video", Context.MODE_MULTI_PROCESS);
                        myPrefs.edit().putString("path", path).apply();
                        VideoLiveWallpaper.videoChange(this,path);
                        return;
                    }
                    if (isDown){
                        ToastUtils.showShort("请稍后正在下载");
                        return;
                    }
                    // isDown is set before the download starts and cleared in both the success and
                    // failure callbacks, so a failed download can be retried.
                    if (NetworkUtil.isConnectInternet(this)){
                        isDown = true;
                        DownloadUtil.get()
                                .download(videoInfo.getVideo_trancode_path(), "mp/download", videoInfo.getVideo_name(), new DownloadUtil.OnDownloadListener() {
                                    @Override
                                    public void onDownloadSuccess() {
                                        // Callbacks never touch views directly; each posts a
                                        // message code that the handler turns into view changes.
                                        Message msg=Message.obtain();
                                        msg.what=1;
                                        handler.sendMessage(msg);
                                        isDown = false;
                                        initPlayCount(2);
                                    }

                                    @Override
                                    public void onDownloading(int progress) {
                                        Message msg=Message.obtain();
                                        msg.what=0;
                                        msg.obj=progress;
                                        handler.sendMessage(msg);
                                    }

                                    @Override
                                    public void onDownloadFailed(String path) {
                                        Message msg=Message.obtain();
                                        msg.what=3;
                                        handler.sendMessage(msg);
                                        // The partial file at the reported path is deleted, so a
                                        // retry starts from nothing.
                                        FileUtils.deleteFile(path);
                                        isDown = false;
                                    }
                                });
                    }else{
                        ToastUtils.showShort("网络异常");
                    }
                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("where", "other");
                    startActivity(intent);
                }

                break;
            case R.id.iv_back:
                // Playback is stopped before finishing; onDestroy stops and releases the player
                // again.
                mVideoView.stopPlayback();
                iv_icon.clearAnimation();
                finish();
                break;
            case R.id.iv_delete:
                // This toast shows on every tap, before the login check and the server request.
                ToastUtils.showShort("删除");
                if (SPUtils.getInstance().getString("phone") != null && SPUtils.getInstance().getString("phone").length() > 0) {
                    // Sends uid, video id, token and timestamp from preferences with a fixed type
                    // "1"; success closes the screen and failure shows the code and message.
                    ApiRequest.getRequest().deleteVideo(SPUtils.getInstance().getString("uid"), videoInfo.getVideo_id(),
                            SPUtils.getInstance().getString("token"), SPUtils.getInstance().getString("timestamp"), "1", new Subscriber<VideoPalyBean>(this) {
                                @Override
                                public void onCompleted(VideoPalyBean data) {
                                    ToastUtils.showShort("成功");
                                    PLVideoTextureActivity.this.finish();
                                }

                                @Override
                                public void onError(String code, String message) {
                                    ToastUtils.showShort("删除失败" + code + ":" + message);
                                }
                            });
                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("where", "other");
                    startActivity(intent);
                }

                break;
            case R.id.iv_icon:
                // Toggles playback and keeps the spinning icon in step, so the icon spins only
                // while playing.
                if (isPause) {
                    mVideoView.start();
                    iv_icon.startAnimation(rotate);
                    isPause = false;
                } else {
                    mVideoView.pause();
                    iv_icon.clearAnimation();
                    isPause = true;
                }
                break;
            case R.id.iv_share:
                    shareDialog.show();
                break;
            case R.id.tv_fl:
                // Opens the category screen with the shown label and the raw category id.
                Intent i = new Intent(PLVideoTextureActivity.this, CategorieActivity.class);
                i.putExtra("name", tvFl.getText().toString());
                i.putExtra("code", videoInfo.getVideo_category_id());
                startActivity(i);
                break;

        }
    }
    /**
     * Reacts to player info events: the first rendered frame restarts the icon spin and hides the
     * cover, and a rotation event stores the angle. All other events are only logged, and true is
     * always returned.
     */
    private PLMediaPlayer.OnInfoListener mOnInfoListener = new PLMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(PLMediaPlayer plMediaPlayer, int what, int extra) {
            Log.i(TAG, "OnInfo, what = " + what + ", extra = " + extra);
            switch (what) {
                // first video frame rendered
                case 3:
                    showToastTips("First video render time: " + extra + "ms");
                    iv_icon.startAnimation(rotate);
                    rl_CoverView.setVisibility(View.GONE);
                    break;
                case 10004:
                    Log.i(TAG, "video frame rendering, ts = " + extra);
                    break;
                case 10005:
                    Log.i(TAG, "audio frame rendering, ts = " + extra);
                    break;
                case 10003:
                    Log.i(TAG, "Gop Time: " + extra);
                    break;
                case 802:
                    Log.i(TAG, "Hardware decoding failure, switching software decoding!");
                    break;
                case 340:
                    // Logs the stream metadata read from the player.
                    Log.i(TAG, mVideoView.getMetadata().toString());
                    break;
                // video rotation changed, extra holds the rotation in degrees
                case 10001:
                    mVideoRotation = extra;
                    break;
                case 200:
                    Log.i(TAG, "Connected !");
                    break;
                default:
                    break;
            }
            return true;
        }
    };

    private PLMediaPlayer.OnErrorListener mOnErrorListener = new PLMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(PLMediaPlayer mp, int errorCode) {
            Log.e(TAG, "Error happened, errorCode = " + errorCode);
            switch (errorCode) {
                case -4:
                    showToastTips("failed to seek !");
                    break;
                case PLMediaPlayer.ERROR_CODE_IO_ERROR:
                    showToastTips("IO Error !");
                    return false;
                case PLMediaPlayer.ERROR_CODE_OPEN_FAILED:
                    showToastTips("failed to open player !");
                    break;
                default:
                    showToastTips("unknown error !");
                    break;
            }
            finish();
            return true;
        }
    };

    private PLMediaPlayer.OnCompletionListener mOnCompletionListener = new PLMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(PLMediaPlayer plMediaPlayer) {
            Log.i(TAG, "Play Completed !");
            showToastTips("Play Completed !");
            finish();
        }
    };

    private PLMediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener = new PLMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(PLMediaPlayer plMediaPlayer, int precent) {
            Log.i(TAG, "onBufferingUpdate: " + precent);
        }
    };

    private PLMediaPlayer.OnVideoSizeChangedListener mOnVideoSizeChangedListener = new PLMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(PLMediaPlayer plMediaPlayer, int width, int height) {
            Log.i(TAG, "onVideoSizeChanged: width = " + width + ", height = " + height);
        }
    };

    // play speed is packed as (numerator << 16) | denominator
    private MediaController.OnClickSpeedAdjustListener mOnClickSpeedAdjustListener = new MediaController.OnClickSpeedAdjustListener() {
        @Override
        public void onClickNormal() {
            // 65537 is (1 << 16) | 1, which is 1/1, normal speed.
            mVideoView.setPlaySpeed(65537);
        }

        @Override
        public void onClickFaster() {
            // 131073 is (2 << 16) | 1, which is 2/1, double speed.
            mVideoView.setPlaySpeed(131073);
        }

        @Override
        public void onClickSlower() {
            // 65538 is (1 << 16) | 2, which is 1/2, half speed.
            mVideoView.setPlaySpeed(65538);
        }
    };

    /**
     * Despite the name, nothing is shown to the user; the tip is only written to the log.
     */
    private void showToastTips(String tips) {
        L.e("视频播放状态:"+tips);
    }

}
