package com.jalvotra.mp.common.advertisement;

import android.os.Handler;
import android.os.Looper;

import com.jalvotra.mp.data.server.net.Config;
import com.jalvotra.util.ut.L;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 广告网络的请求：取一条广告（Config.advertisement 加参数），发送展示、点击监测。
 * 请求都在 OkHttp 的线程上发；取广告的结果交回主线程的 HttpCallback。
 */
public class AdvertisementUtil {

    private static final String TAG = "AdvertisementUtil";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();

    /** 取广告的回调，都在主线程上调 */
    public abstract static class HttpCallback {
        /** 广告网络回的正文（AdvertisementBean 的 JSON） */
        public abstract void onSuccess(String data);

        /** 连接失败、非 2xx 回复或空正文 */
        public void onError(String msg) {
            L.e(TAG, "advertisement error: " + msg);
        }
    }

    /**
     * 请求 Config.advertisement 加上 params 拼成的查询串。参数值按已编码的处理（调用方用
     * SystemUtil.ToURLEncoded 编过的原样保留），其中不能出现在 URL 里的字符（空格等）再编码。
     */
    public static void getAdvertisement(Map<String, String> params, final HttpCallback callback) {
        final String url;
        try {
            url = buildUrl(Config.advertisement, params);
        } catch (IllegalArgumentException e) {
            deliverError(callback, "bad url: " + e.getMessage());
            return;
        }
        L.e(TAG, "advertisement " + url);
        Request request = new Request.Builder().url(url).get().build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(callback, e.getMessage() == null ? e.toString() : e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    final String data = body == null ? "" : body.string();
                    if (!response.isSuccessful()) {
                        deliverError(callback, "HTTP " + response.code());
                    } else if (data.trim().isEmpty()) {
                        deliverError(callback, "empty reply");
                    } else if (callback != null) {
                        MAIN.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(data);
                            }
                        });
                    }
                } catch (IOException e) {
                    deliverError(callback, e.getMessage());
                }
            }
        });
    }

    /** 发一个监测地址（展示或点击），不关心回复 */
    public static void pusAdServer(final String url) {
        if (url == null || url.trim().isEmpty()) return;
        HttpUrl parsed = HttpUrl.parse(url.trim());
        if (parsed == null) {
            L.e(TAG, "bad tracking url " + url);
            return;
        }
        CLIENT.newCall(new Request.Builder().url(parsed).get().build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                L.e(TAG, "tracking failed " + url + ": " + e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                L.e(TAG, "tracking " + url + " -> " + response.code());
                response.close();
            }
        });
    }

    /** base（以 ? 结尾或不带查询串）加上 key=value&...，键按字母排好，便于看日志 */
    static String buildUrl(String base, Map<String, String> params) {
        HttpUrl parsed = HttpUrl.parse(base);
        if (parsed == null) throw new IllegalArgumentException(base);
        HttpUrl.Builder b = parsed.newBuilder();
        if ("".equals(parsed.encodedQuery())) b.encodedQuery(null);   // "…/ssp?" 的空查询串，免得成 "?&"
        if (params != null) {
            for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
                b.addEncodedQueryParameter(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
        }
        return b.build().toString();
    }

    private static void deliverError(final HttpCallback callback, final String msg) {
        if (callback == null) return;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(msg);
            }
        });
    }
}
