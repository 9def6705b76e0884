/** Stand-in for utilcode's PhoneUtils (com.blankj:utilcode 1.x), only the members the app calls. */
package com.blankj.utilcode.util;

import android.content.Context;
import android.telephony.TelephonyManager;

public final class PhoneUtils {

    private static TelephonyManager tm() {
        return (TelephonyManager) Utils.getApp().getSystemService(Context.TELEPHONY_SERVICE);
    }

    /** True when the device has a telephony radio. */
    public static boolean isPhone() {
        return tm().getPhoneType() != TelephonyManager.PHONE_TYPE_NONE;
    }

    /** The device id (needs READ_PHONE_STATE), or "" when the system refuses it or has none. */
    @SuppressWarnings({"deprecation", "MissingPermission"})
    public static String getIMEI() {
        try {
            String id = tm().getDeviceId();
            return id == null ? "" : id;
        } catch (SecurityException e) {
            return "";
        }
    }

    /** The SIM's operator name, e.g. "中国移动", or "" without a SIM. */
    public static String getSimOperatorName() {
        String name = tm().getSimOperatorName();
        return name == null ? "" : name;
    }
}
