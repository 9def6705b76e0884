package com.jalvotra.mp.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 渠道名（给友盟统计）。依次看：清单 application 的 meta-data "UMENG_CHANNEL"；安装包 META-INF 里
 * 名为 channel_xxx 的空文件（打渠道包时加进去，xxx 就是渠道）；都没有时是 "official"。算一次后记住。
 */
public class ChannelUtil {

    public static final String DEFAULT_CHANNEL = "official";
    private static final String META_KEY = "UMENG_CHANNEL";
    private static final String FILE_PREFIX = "META-INF/channel_";

    private static String channel;

    public static synchronized String getChannel(Context context) {
        if (channel == null) {
            String c = fromMetaData(context);
            if (TextUtils.isEmpty(c)) c = fromApk(context);
            channel = TextUtils.isEmpty(c) ? DEFAULT_CHANNEL : c;
        }
        return channel;
    }

    private static String fromMetaData(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            Object v = meta == null ? null : meta.get(META_KEY);
            return v == null ? null : v.toString().trim();
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return null;
        }
    }

    private static String fromApk(Context context) {
        String path = context.getApplicationInfo() == null ? null : context.getApplicationInfo().sourceDir;
        if (path == null || !new File(path).isFile()) return null;
        try (ZipFile zip = new ZipFile(path)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                if (name.startsWith(FILE_PREFIX)) return name.substring(FILE_PREFIX.length());
            }
        } catch (IOException | RuntimeException ignored) {
            // 不是 zip 或读不了
        }
        return null;
    }
}
