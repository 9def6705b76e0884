/*
 * Reports whether the device has an available active network, caching the ConnectivityManager from
 * the first non-null Context.
 */
package com.jalvotra.mp.data.server.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/***
 * 检查网络连接状况
 */
public class NetworkUtil {
    private static ConnectivityManager connectManager;

    private static void initConnectivityManager(Context context) {
        if (connectManager == null)
            connectManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * Returns false for a null context, a missing service or no active network; only an active
     * network that reports available gives true.
     */
    public static boolean isConnectInternet(Context context) {
        boolean bool = false;
        if (context != null) {
            initConnectivityManager(context);
            if (connectManager != null) {
                NetworkInfo networkinfo = connectManager.getActiveNetworkInfo();
                if (networkinfo != null && (networkinfo.isAvailable()))
                    bool = true;
            }
        }
        return bool;
    }

}
