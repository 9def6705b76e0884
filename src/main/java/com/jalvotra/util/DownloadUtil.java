/*
 * Downloads a URL with one shared OkHttpClient into external storage as saveDir/name.mp4,
 * reporting progress as whole percents and then calling the listener's success or failure method.
 * get returns a single instance created on first use. download enqueues the request and stores its
 * Call, which is what cancleCall cancels.
 */
package com.jalvotra.util;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 视频下载：用 OkHttp 把 url 下到 外部存储/saveDir/name.mp4，边下边报进度（0-100）。
 * 回调都在 OkHttp 的后台线程里；失败（含 cancleCall 取消）时把没下完的文件路径交给 onDownloadFailed。
 */
public class DownloadUtil {

    private static DownloadUtil downloadUtil;
    private final OkHttpClient okHttpClient = new OkHttpClient();
    /**
     * Holds only the latest call: starting another download replaces it, so cancleCall reaches
     * just that one.
     */
    private Call call;

    public static DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    /**
     * @param url      下载地址
     * @param saveDir  外部存储下的目录，如 "mp/download"
     * @param name     文件名（不带 .mp4）
     * @param listener 下载监听
     */
    public void download(String url, String saveDir, String name, final OnDownloadListener listener) {
        File dir = new File(Environment.getExternalStorageDirectory(), saveDir);
        final File file = new File(dir, name + ".mp4");
        Request request = new Request.Builder().url(url).build();
        call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed(file.getAbsolutePath());
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The response is closed however the block ends; a non-2xx status becomes an
                // IOException so it takes the same failure path as a network error.
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        throw new IOException("HTTP " + r.code());
                    }
                    // Creates any missing folders; if that fails, opening the FileOutputStream
                    // throws IOException and the download is reported as failed.
                    file.getParentFile().mkdirs();
                    long total = r.body().contentLength();
                    long sum = 0;
                    int progress = -1;
                    byte[] buf = new byte[8192];
                    try (InputStream is = r.body().byteStream(); OutputStream fos = new FileOutputStream(file)) {
                        int len;
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                            sum += len;
                            // 进度变了才报
                            int now = (int) (sum * 100 / total);
                            if (now != progress) {
                                progress = now;
                                listener.onDownloading(progress);
                            }
                        }
                    }
                } catch (IOException e) {
                    // Receives the path of the partly written file, which is not deleted here.
                    listener.onDownloadFailed(file.getAbsolutePath());
                    return;
                }
                // Reached only after both streams are closed, so the whole file is on disk when
                // success is reported.
                listener.onDownloadSuccess();
            }
        });
    }

    /** 取消正在进行的下载 */
    public void cancleCall() {
        if (call != null) {
            call.cancel();
        }
    }

    public interface OnDownloadListener {
        /** 下载成功 */
        void onDownloadSuccess();

        /** @param progress 下载进度 0-100 */
        void onDownloading(int progress);

        /** @param path 没下完的文件路径 */
        void onDownloadFailed(String path);
    }
}
