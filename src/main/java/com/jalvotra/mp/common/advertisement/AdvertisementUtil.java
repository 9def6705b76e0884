/*
 * Sends all ad traffic through one shared OkHttpClient, and every call is enqueued asynchronously.
 * getAdvertisement builds a GET URL from Config.advertisement and the params, then passes the body
 * or an error text to the HttpCallback. pusAdServer only sends a tracking URL and closes whatever
 * reply comes back.
 */
package com.jalvotra.mp.common.advertisement;

import com.jalvotra.mp.data.server.net.Config;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 广告网络的请求：取一条广告，发送展示、点击监测。回调在 OkHttp 的线程上。
 */
public class AdvertisementUtil {

    /**
     * Shared, so every ad request and tracking request reuses one connection pool and one
     * dispatcher.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public abstract static class HttpCallback {
        /** 广告网络回的正文（AdvertisementBean 的 JSON） */
        public abstract void onSuccess(String data);

        /**
         * Does nothing by default, so a subclass only has to implement onSuccess.
         */
        public void onError(String msg) {
        }
    }

    /** 请求 Config.advertisement 加上 params（值已编码） */
    public static void getAdvertisement(Map<String, String> params, final HttpCallback callback) {
        StringBuilder url = new StringBuilder(Config.advertisement);
        for (Map.Entry<String, String> e : params.entrySet()) {
            // Adds '&' unless the URL ends in '?'. With a base ending in "?" and params a=1, b=2
            // the result is "?a=1&b=2"; with a base not ending in '?', even the first pair is
            // joined with '&'. Empty params leave the base URL as it is.
            if (url.charAt(url.length() - 1) != '?') url.append('&');
            url.append(e.getKey()).append('=').append(e.getValue());
        }
        client.newCall(new Request.Builder().url(url.toString()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // string() reads the whole body and closes it. This runs on an OkHttp thread,
                    // so the callback has to post to the main thread before it touches views.
                    callback.onSuccess(response.body().string());
                } else {
                    // Any status outside 200–299 becomes an error text such as "HTTP 404".
                    callback.onError("HTTP " + response.code());
                }
            }
        });
    }

    /** 发一个监测地址，不关心回复 */
    public static void pusAdServer(String url) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Closing the reply returns the connection to the pool even though the body is
                // never read.
                response.close();
            }
        });
    }
}
