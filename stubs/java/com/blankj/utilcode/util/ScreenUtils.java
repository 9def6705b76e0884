/** Stand-in for utilcode's ScreenUtils (com.blankj:utilcode 1.x), only the members the app calls. */
package com.blankj.utilcode.util;

import android.util.DisplayMetrics;

public final class ScreenUtils {

    private static DisplayMetrics metrics() {
        return Utils.getApp().getResources().getDisplayMetrics();
    }

    /** The screen width in pixels. */
    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    /** The screen height in pixels. */
    public static int getScreenHeight() {
        return metrics().heightPixels;
    }
}
