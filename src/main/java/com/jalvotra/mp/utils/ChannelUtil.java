/*
 * Returns the UMENG_CHANNEL meta-data string from the app's manifest, or "official" when there is
 * no meta-data, no such key, or the package lookup fails.
 */
package com.jalvotra.mp.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * 渠道名（给友盟统计）：清单 application 的 meta-data "UMENG_CHANNEL"，没有时 "official"。
 */
public class ChannelUtil {

    public static String getChannel(Context context) {
        try {
            Bundle meta = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (meta != null) return meta.getString("UMENG_CHANNEL", "official");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "official";
    }
}
