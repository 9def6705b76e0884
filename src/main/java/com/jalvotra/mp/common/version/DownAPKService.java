/*
 * Each start command reads the URL, names the target file after the URL's last path segment, and
 * enqueues the download on a new OkHttpClient. The OkHttp callback streams the body to disk and
 * calls done. done moves to the main thread through the handler, where it either starts the
 * installer or shows a failure toast, and then stops the service in both cases.
 */
package com.jalvotra.mp.common.version;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

/**
 * 下载新版本：把 Intent 的 "apk_url" 下到本应用外部存储目录的 apk/ 下，交给系统安装器，然后停掉服务。
 */
public class DownAPKService extends Service {

    /**
     * Bound to the main looper because OkHttp runs its callbacks on its own threads, while the
     * Toast and startActivity calls belong on the main thread.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    @Override
    public IBinder onBind(Intent intent) {
        // The service cannot be bound; it works only through startService.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String url = intent.getStringExtra("apk_url");
        // Everything after the last '/' becomes the file name, so a URL ending in
        // "/files/app-2.apk" saves "app-2.apk" in the apk directory and replaces any earlier file
        // of that name.
        final File apk = new File(getExternalFilesDir("apk"), url.substring(url.lastIndexOf('/') + 1));
        Toast.makeText(this, "正在下载新版本…", Toast.LENGTH_SHORT).show();
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                done(null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A status outside 200–299 is turned into an IOException, so it takes the same
                    // failure path as a failed write.
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    BufferedSink sink = Okio.buffer(Okio.sink(apk));
                    sink.writeAll(response.body().source());
                    // Closing flushes the buffer, so done receives the file only after it is
                    // complete on disk.
                    sink.close();
                    done(apk);
                } catch (IOException e) {
                    done(null);
                }
            }
        });
        // If the process is killed, the service is not recreated, so an interrupted download is
        // dropped and onStartCommand never gets a null intent from a restart.
        return START_NOT_STICKY;
    }

    private void done(final File apk) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (apk != null) {
                    install(apk);
                } else {
                    Toast.makeText(DownAPKService.this, "下载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }
                // Runs after either outcome, so the service stops itself once the download has
                // finished or failed.
                stopSelf();
            }
        });
    }

    /** 7.0 起经 FileProvider 给安装器 content:// 地址 */
    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // Needed because the activity is started from a Service context, which has no task of its
        // own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
