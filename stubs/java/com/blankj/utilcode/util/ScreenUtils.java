/** Stand-in for utilcode's ScreenUtils (com.blankj:utilcode 1.x), only the members the app calls. */
package com.blankj.utilcode.util;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

public final class ScreenUtils {

    private ScreenUtils() {
    }

    private static Point size() {
        WindowManager wm = (WindowManager) Utils.getApp().getSystemService(Context.WINDOW_SERVICE);
        Point p = new Point();
        if (wm == null) {
            p.x = Utils.getApp().getResources().getDisplayMetrics().widthPixels;
            p.y = Utils.getApp().getResources().getDisplayMetrics().heightPixels;
        } else {
            wm.getDefaultDisplay().getRealSize(p);
        }
        return p;
    }

    /** The screen width in pixels. */
    public static int getScreenWidth() {
        return size().x;
    }

    /** The screen height in pixels. */
    public static int getScreenHeight() {
        return size().y;
    }
}
