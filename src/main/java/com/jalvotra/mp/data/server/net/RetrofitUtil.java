/*
 * Each call builds a new OkHttpClient and Retrofit, so services made by separate calls share no
 * connection pool. Gson parses the bodies, and the RxJava2 adapter lets service methods return
 * Observables and similar types.
 */
package com.jalvotra.mp.data.server.net;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 创建 Retrofit 接口: Gson 解析, RxJava2 返回 Result。
 */
public class RetrofitUtil {

    public static <T> T getRestAPI(String url, Class<T> service) {
        return getRestAPI(url, service, false);
    }

    /**
     * 上传或下载时连接等待更久
     */
    public static <T> T getRestAPI(String url, Class<T> service, boolean isUpLoadOrDown) {
        // Read and write timeouts are 15 seconds normally and 120 seconds for uploads or
        // downloads; the connect timeout stays at 15 seconds either way.
        int seconds = isUpLoadOrDown ? 120 : 15;
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(seconds, TimeUnit.SECONDS)
                .writeTimeout(seconds, TimeUnit.SECONDS)
                .build();
        // Retrofit requires the base URL to end in '/'; otherwise baseUrl throws
        // IllegalArgumentException.
        return new Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(service);
    }
}
