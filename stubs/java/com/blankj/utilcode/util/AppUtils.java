/** Stand-in for utilcode's AppUtils (com.blankj:utilcode 1.x), only the members the app calls. */
package com.blankj.utilcode.util;

import android.content.pm.PackageManager;

public final class AppUtils {

    public static String getAppPackageName() {
        return Utils.getApp().getPackageName();
    }

    /** The app's versionCode, or -1 when the package manager does not know it. */
    @SuppressWarnings("deprecation")
    public static int getAppVersionCode() {
        try {
            return Utils.getApp().getPackageManager().getPackageInfo(getAppPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }
}
