/*
 * Runs the launch screen: it asks the server whether to show a splash ad, optionally shows and
 * tracks a third-party ad, then checks for a newer app version before moving on to MainActivity.
 * checkAdshow always leads to checkVersion, on success or error, so the ad request and the version
 * check overlap. Navigation to MainActivity can come from the ad countdown, its skip button, the
 * update dialog, a one-second timer or a version-check error. The isShowAd field ties these
 * together: when an ad countdown is running, the version check leaves navigation to it. Touch
 * coordinates captured on the ad image feed the click-tracking and landing URLs.
 */
package com.jalvotra.mp.model.main;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.jalvotra.mp.R;
import com.jalvotra.mp.application.MPApplication;
import com.jalvotra.mp.base.widget.CommomDialog;
import com.jalvotra.mp.base.widget.CountDownProgressView;
import com.jalvotra.mp.common.advertisement.AdvertisementUtil;
import com.jalvotra.mp.common.advertisement.AdvertisementWebActivity;
import com.jalvotra.mp.common.advertisement.SystemUtil;
import com.jalvotra.mp.common.version.DownAPKService;
import com.jalvotra.mp.data.ad.AdvertisementBean;
import com.jalvotra.mp.data.ad.AdvertisementShowBean;
import com.jalvotra.mp.data.login.VersionBean;
import com.jalvotra.mp.data.server.ApiRequest;
import com.jalvotra.mp.data.server.net.Subscriber;
import com.jalvotra.mp.utils.ChannelUtil;
import com.jalvotra.util.ut.L;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends AppCompatActivity {

    private CountDownProgressView countDown;
    private ImageView iv_ad;
    private AdvertisementBean adBean;
    /**
     * Set by checkAdshow. When true, checkVersion does not navigate on its own and leaves that to
     * the ad countdown.
     */
    private boolean isShowAd;
    private MobclickAgent.UMAnalyticsConfig config;
    Timer timer;

    /**
     * Download address from the version response. It is passed to DownAPKService when the update
     * dialog is confirmed.
     */
    String apkUrl;
    CommomDialog diaog;
    /**
     * True when the server marks the update as mandatory. Cancelling the dialog then exits the
     * process instead of entering MainActivity.
     */
    boolean isUpdata;
    /**
     * Last ACTION_DOWN and ACTION_UP positions on the ad image, in view coordinates. The click
     * handler writes them into the tracking URLs.
     */
    private float downY;
    private float upY;
    private float downX;
    private float upX;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        MPApplication.addActivity(this);
        iv_ad = (ImageView) findViewById(R.id.iv_ad);
        // Writes this shared-preferences flag as true on every launch, before any network call.
        SPUtils.getInstance().put("isNetShow", true);
        iv_ad.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:{
                        downY=event.getY();
                        downX=event.getX();
                        break;
                    }
                    case MotionEvent.ACTION_UP:{
                        upY=event.getY();
                        upX=event.getX();
                        break;
                    }
                    default:break;
                }
                // Returning false leaves the event unconsumed, so the click listener below still
                // fires. Returning true would record coordinates but suppress onClick.
                return false;
            }
        });

        timer=new Timer();
        inituMeng();
        checkAdshow();
        iv_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // adBean stays null until the ad response has been parsed, so a tap before then
                // only shows a loading toast.
                if (adBean!=null) {
                    if (adBean!= null&&adBean.getClk_tracking() != null) {
                        if (adBean.getClk_tracking().size()>0){
                            for (int i = 0; i < adBean.getClk_tracking().size(); i++) {
                                String url=adBean.getClk_tracking().get(i);
                                // Each macro is replaced with the float as text. For example, a
                                // press at x = 120.5 turns __CLICK_DOWN_X__ into "120.5". Every
                                // click-tracking URL is reported separately.
                                url=url.replace("__CLICK_DOWN_X__",""+downX);
                                url=url.replace("__CLICK_DOWN_Y__",""+downY);
                                url=url.replace("__CLICK_UP_X__",""+upX);
                                url=url.replace("__CLICK_UP_Y__",""+upY);
                                AdvertisementUtil.pusAdServer(url);
                            }
                        }
                    }
                    // Halts the countdown before leaving for the landing page. countDown is only
                    // assigned in initAdvertisement, which runs when ads are enabled, the same
                    // case in which adBean can be set.
                    countDown.stop();
                    String url=adBean.getLdp();
                    // A null or empty landing URL means the tap is tracked but no page is opened.
                    if (url!=null&&url.length()>0){
                        url=url.replace("__CLICK_DOWN_X__",""+downX);
                        url=url.replace("__CLICK_DOWN_Y__",""+downY);
                        url=url.replace("__CLICK_UP_X__",""+upX);
                        url=url.replace("__CLICK_UP_Y__",""+upY);
                        Intent intent=new Intent();
                        intent.putExtra("ad",url);
                        intent.setClass(SplashActivity.this, AdvertisementWebActivity.class);
                        startActivity(intent);
                    }
                }else {
                    ToastUtils.showShort("加载中");
                }
            }
        });


    }
    @Override
    protected void onRestart() {
        super.onRestart();
    }
    /**
     * 查询是否需要展示广告
     * 开始检查版本
     */
    private void checkAdshow() {

        ApiRequest.getRequest().getIsShowAd(new Subscriber<AdvertisementShowBean>(this) {
            @Override
            public void onCompleted(AdvertisementShowBean data) {
                // Only "1" or "0" change isShowAd. Any other value leaves it at its default false,
                // so the screen behaves as if no ad is shown.
                if (data.getData().getIs_show_ad().equals("1")){
                    isShowAd=true;
                    initAdvertisement();
                }else if (data.getData().getIs_show_ad().equals("0")){
                    isShowAd=false;
                }
                checkVersion();
            }
            @Override
            public void onError(String code, String message) {
                Toast.makeText(SplashActivity.this, message, Toast.LENGTH_LONG).show();
                // 查不到是否展示广告时按不展示处理，照常检查版本
                checkVersion();
            }
        });
    }

    private void initAdvertisement() {
        // The only place countDown is assigned. Every other use null-checks it because without ads
        // it stays null.
        countDown = (CountDownProgressView) findViewById(R.id.coutdown);       //倒计时时间用到的
        countDown.setProgressListener(new CountDownProgressView.OnProgressListener() {
            @Override
            public void onProgress(int progress) {
                // Reaching zero opens MainActivity. The skip button below does the same
                // immediately.
                if (progress == 0) {
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(intent);
                }
            }
        });
        countDown.setText("跳过");
        // A five-second countdown. onResume restarts it and onPause stops it.
        countDown.setTimeMillis(5000);
        countDown.start();
        countDown.setVisibility(View.VISIBLE);
        countDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                L.e("点击跳转");
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(intent);
            }
        });



        HashMap<String, String> advertisementMap = new HashMap<>();
        //app_id
        String appid = "YOUR_AD_APP_ID";
        advertisementMap.put("appid", appid);
        //广告位id
        String tagid = "YOUR_AD_TAG_ID";
        advertisementMap.put("tagid", tagid);
        //应用名称
        String appname = SystemUtil.ToURLEncoded("美屏");
        advertisementMap.put("appname", appname);
        //应用包名
        advertisementMap.put("pkgname", AppUtils.getAppPackageName());
        //应用版本版本号
        String appversion = "" + AppUtils.getAppVersionCode();
        advertisementMap.put("appversion", appversion);
        //os
        String os = "1";
        advertisementMap.put("os", os);
        //操作系统版本
        String osv = "" + Build.VERSION.SDK_INT;
        advertisementMap.put("osv", osv);
        //机型
        String model = "" + android.os.Build.MODEL;
        advertisementMap.put("model", model);
        //运营商
        String carrier = PhoneUtils.getSimOperatorName();
        // Three known operator names map to codes 1 to 3, and anything else, including an unknown
        // SIM, becomes "0".
        if (carrier.equals("中国移动")) {
            carrier = "1";
        } else {
            if (carrier.equals("中国联通")) {
                carrier = "2";
            } else if (carrier.equals("中国电信")) {
                carrier = "3";
            } else {
                carrier = "0";
            }
        }
        advertisementMap.put("carrier", carrier);
        //联网方式
        String conn;
        NetworkUtils.NetworkType netType = NetworkUtils.getNetworkType();
        // Network type becomes a numeric code: Wi-Fi 1, 2G 2, 3G 3, 4G 4, and any other type, or
        // none, 0.
        if (netType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            conn = "1";
        } else if (netType == NetworkUtils.NetworkType.NETWORK_2G) {
            conn = "2";
        } else if (netType == NetworkUtils.NetworkType.NETWORK_3G) {
            conn = "3";
        } else if (netType == NetworkUtils.NetworkType.NETWORK_4G) {
            conn = "4";
        } else {
            conn = "0";
        }
        advertisementMap.put("conn", conn);
        //用户使用设备ip
        String ip = SystemUtil.getLocalIpAddress();
        advertisementMap.put("ip", ip);
        //设备制造商明
        String make = android.os.Build.BRAND;
        advertisementMap.put("make", make);
        //IMEI
        String imei = PhoneUtils.getIMEI();
        advertisementMap.put("imei", imei);
        //IDFA
        String idfa = "";
        advertisementMap.put("idfa", idfa);
        //androidid
        String anid = SystemUtil.getAndroidID(this);
        advertisementMap.put("anid", anid);
        //mac
        String mac = SystemUtil.getLocalMacAddressFromIp(this);
        advertisementMap.put("mac", mac);
        //屏幕
        String sw = "" + ScreenUtils.getScreenWidth();
        String sh = "" + ScreenUtils.getScreenHeight();
        advertisementMap.put("sw", sw);
        advertisementMap.put("sh", sh);
        //设备类型
        String devicetype;
        // Devices that PhoneUtils does not report as a phone are sent as type 2.
        if (PhoneUtils.isPhone()) {
            devicetype = "1";
        } else {
            devicetype = "2";
        }
        advertisementMap.put("devicetype", devicetype);
        //ua
        String ua = SystemUtil.ToURLEncoded(new WebView(this).getSettings().getUserAgentString());
        advertisementMap.put("ua", ua);
        //广告类型
        String adt = "2";
        advertisementMap.put("adt", adt);


        AdvertisementUtil.getAdvertisement(advertisementMap, new AdvertisementUtil.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                Gson gson = new Gson();
                // The parsed ad is kept in the field so the click handler can use its tracking and
                // landing URLs.
                adBean = gson.fromJson(data, AdvertisementBean.class);
                // Glide loads into the view on the UI thread, so the load is posted with
                // runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An image URL of two characters or fewer counts as missing, and the
                        // bundled splash image is shown instead.
                        if (adBean.getImgurl() != null && adBean.getImgurl().length() > 2) {
                            Glide.with(SplashActivity.this).load(adBean.getImgurl()).into(iv_ad);
                        }else {
                            Glide.with(SplashActivity.this).load(R.mipmap.splash).into(iv_ad);
                        }
                    }
                });
                // Each impression-tracking URL is reported once, as soon as the ad is parsed,
                // without waiting for the image to load.
                if (adBean.getImp_tracking()!=null){
                    for (int i=0;i<adBean.getImp_tracking().size();i++){
                        String url=adBean.getImp_tracking().get(i);
                        AdvertisementUtil.pusAdServer(url);
                    }
                }
            }
            @Override
            public void onError(String msg) {
                super.onError(msg);
                // A failed ad request only shows a toast. The countdown started earlier still
                // drives navigation.
                ToastUtils.showLong("失败");
            }
        });
    }
    //初始化UMENG
    private void inituMeng() {
        // The channel read from the app package is passed to the analytics config, so events are
        // grouped by distribution channel.
        String channel= ChannelUtil.getChannel(this);
        config = new MobclickAgent.UMAnalyticsConfig(this, "YOUR_UMENG_APPKEY", channel);
        MobclickAgent.startWithConfigure(config);
    }
    /**
     * 检查版本
     */
    private void checkVersion() {
        /**
         * 版本更新时的dialog
         */
        diaog= new CommomDialog(this, R.style.dialog, "", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                // Confirming hands the download to DownAPKService and dismisses the dialog, but it
                // does not navigate.
                if (confirm){
                    dialog.dismiss();
                    Intent intent=new Intent(SplashActivity.this, DownAPKService.class);
                    intent.putExtra("apk_url", apkUrl);
                    startService(intent);
                }else{
                    // Cancelling a mandatory update closes all tracked activities and ends the
                    // process. Cancelling an optional one continues to MainActivity.
                    if(isUpdata) {
                        MPApplication.exit(true);
                        System.exit(0);
                    }else{
                        L.e("dialog跳转");
                        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                        startActivity(intent);
                    }}
            }
        }).setTitle("提示");

        ApiRequest.getRequest().getVersion("2", new Subscriber<VersionBean>(this) {
            @Override
            public void onCompleted(VersionBean data) {
                // Server values drive the decision: the local versionCode is compared with
                // version_code, and is_must decides whether cancelling is allowed.
                int isMust=data.getData().getIs_must();
                int serverVercode=data.getData().getVersion_code();
                // -1 marks a failed package lookup. In that case no update prompt is shown and the
                // no-update path runs.
                int versionCode=-1;
                PackageManager packageManager=getPackageManager();
                try {
                    PackageInfo packageInfo=packageManager.getPackageInfo(getPackageName(),0);
                    versionCode=packageInfo.versionCode;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                // Only a strictly higher server code prompts. For example, local 12 against server
                // 13 shows the dialog, while 13 against 13 does not.
                if (versionCode!=-1&&versionCode<serverVercode){
                    if (countDown != null) {
                        // Stopping and clearing the countdown keeps it from reaching zero behind
                        // the dialog. Because countDown is null, onResume will not restart it.
                        countDown.stop();
                        // 由更新对话框决定去向，回到前台时倒计时不再重新开始
                        countDown = null;
                    }
                    diaog.setContent(data.getData().getMessage());
                    diaog.show();
                    // The download URL is stored in both cases. It is set after show(), but it is
                    // only read when the user confirms, which happens later.
                    if (isMust==1){
                        isUpdata=true;
                        apkUrl=data.getData().getDownload_url();
                    }else {
                        isUpdata=false;
                        apkUrl=data.getData().getDownload_url();
                    }
                }else{
                    // With an ad countdown running, navigation is left to it. Otherwise the shared
                    // timer opens MainActivity after 1000 ms.
                    if(!isShowAd){
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                L.e("定时器跳转");
                                Intent intent=new Intent(SplashActivity.this,MainActivity.class);
                                startActivity(intent);}}, 1000);
                    }
                }
            }

            @Override
            public void onError(String code, String message) {
                // A failed version check never shows the dialog. Without an ad it enters
                // MainActivity at once, and with an ad the countdown still does so.
                Toast.makeText(SplashActivity.this, message, Toast.LENGTH_SHORT).show();
                // 没有广告倒计时时直接进入首页
                if (!isShowAd) {
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                }
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        if (countDown != null) {
            // Resumes the countdown that onPause stopped. This is skipped when ads are off or an
            // update dialog has taken over.
            countDown.reStart();
        }
        //友盟
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        if (countDown != null) {
            countDown.stop();
        }
        //友盟
        MobclickAgent.onPause(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer drops the one-second navigation task if the activity is destroyed
        // before it runs.
        if (timer!=null){
            timer.cancel();
        }
        if (countDown != null) {
            countDown.stop();
        }
    }

    /**
     * Starting at 0 means the first back press always falls into the toast branch, since the
     * current time is far more than 2000 ms later.
     */
    private long firstTime = 0;
    @Override
    public void onBackPressed() {

        long secondTime = System.currentTimeMillis();
        // Two presses within 2000 ms exit. For example, a press at 10000 ms shows the toast and a
        // press at 11500 ms (1500 ms later) ends the process.
        if (secondTime - firstTime > 2000) {
            Toast.makeText(this,"再按一次退出程序",Toast.LENGTH_SHORT).show();
            firstTime = secondTime;
        } else {
            // Analytics are told of the process kill before the tracked activities are finished
            // and the VM exits.
            MobclickAgent.onKillProcess(this);
            MPApplication.exit(true);
            System.exit(0);
        }
    }

}
