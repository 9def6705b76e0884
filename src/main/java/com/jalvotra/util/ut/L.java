/*
 * Error-level log calls; the one-argument form uses the default tag, and a null message is logged
 * as the text "null".
 */
package com.jalvotra.util.ut;

import android.util.Log;

import com.jalvotra.mp.data.server.net.Config;

/**
 * 日志, 只在 Config.debug 时输出
 */
public class L {
    private static final String TAG = "mp";

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (Config.debug) {
            Log.e(tag, "" + msg);
        }
    }
}
