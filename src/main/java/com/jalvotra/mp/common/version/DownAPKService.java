package com.jalvotra.mp.common.version;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.widget.Toast;

import com.jalvotra.util.ut.L;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载新版本：把 Intent 的 "apk_url" 用 OkHttp 下到外部存储上本应用的目录 apk/ 下（getExternalFilesDir，
 * 不要存储权限；没有外部存储时用内部的 files/apk/）。先写 .tmp，下完再改名，
 * 然后用 ACTION_VIEW（application/vnd.android.package-archive）交给系统安装器。一次只下一个，
 * 下载中再来的请求不理；下完或失败后服务自己停掉。
 */
public class DownAPKService extends Service {

    public static final String EXTRA_APK_URL = "apk_url";
    public static final String APK_TYPE = "application/vnd.android.package-archive";
    /** 清单里 FileProvider 的 authority：包名 + ".fileprovider" */
    public static final String AUTHORITY_SUFFIX = ".fileprovider";

    private final Handler main = new Handler(Looper.getMainLooper());
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(120, TimeUnit.SECONDS)
            .build();
    private volatile boolean downloading;

    /** 安装包放在哪个目录：<外部存储>/Android/data/<包名>/files/apk，没有外部存储时 files/apk */
    public static File apkDir(Context context) {
        File base = context.getExternalFilesDir(null);
        if (base == null) base = context.getFilesDir();   // 外部存储不可用
        return new File(base, "apk");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final String url = intent == null ? null : intent.getStringExtra(EXTRA_APK_URL);
        if (TextUtils.isEmpty(url)) {
            toast("下载地址为空");
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        if (downloading) {
            return START_NOT_STICKY;
        }
        downloading = true;
        toast("正在下载新版本…");
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File apk = download(url);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        downloading = false;
                        if (apk != null) {
                            install(DownAPKService.this, apk);
                        } else {
                            toast("下载失败，请稍后重试");
                        }
                        stopSelf();
                    }
                });
            }
        }, "DownAPKService").start();
        return START_NOT_STICKY;
    }

    /** 下载到 apkDir()，成功返回文件，失败 null */
    File download(String url) {
        File dir = apkDir(this);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            L.e("DownAPKService", "cannot create " + dir);
            return null;
        }
        File apk = new File(dir, fileName(url));
        File tmp = new File(dir, apk.getName() + ".tmp");
        Request request = new Request.Builder().url(url).get().build();
        try (Response response = client.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                L.e("DownAPKService", "download " + url + " -> HTTP " + response.code());
                return null;
            }
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
            }
            if (apk.exists() && !apk.delete()) return null;
            if (!tmp.renameTo(apk)) return null;
            L.e("DownAPKService", "downloaded " + apk + " (" + apk.length() + " bytes)");
            return apk;
        } catch (IOException | RuntimeException e) {
            L.e("DownAPKService", "download " + url + " failed: " + e);
            tmp.delete();
            return null;
        }
    }

    /** 地址最后一段去掉查询串；不是 .apk 结尾的补上 */
    static String fileName(String url) {
        String path = url;
        int q = path.indexOf('?');
        if (q >= 0) path = path.substring(0, q);
        int h = path.indexOf('#');
        if (h >= 0) path = path.substring(0, h);
        String name = path.substring(path.lastIndexOf('/') + 1).replaceAll("[^A-Za-z0-9._-]", "_");
        if (name.isEmpty()) name = "update";
        return name.endsWith(".apk") ? name : name + ".apk";
    }

    /** 把安装包交给安装器（7.0 起经 FileProvider 给 content:// 地址并授权读取） */
    public static void install(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + AUTHORITY_SUFFIX, apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, APK_TYPE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void toast(final String msg) {
        main.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
