package com.jalvotra.mp.common.advertisement;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import java.io.UnsupportedEncodingException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URLEncoder;
import java.util.Collections;

/**
 * 广告请求要的设备信息。取不到时都给空串，不抛异常。
 */
public class SystemUtil {

    /** UTF-8 的 URL 编码（表单式，空格成 +）；null 给 "" */
    public static String ToURLEncoded(String s) {
        if (s == null) return "";
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    /** 本机第一个非回环的 IPv4 地址，没有时 "" */
    public static String getLocalIpAddress() {
        InetAddress a = localAddress();
        return a == null ? "" : a.getHostAddress();
    }

    /** 设备的 ANDROID_ID，没有时 "" */
    public static String getAndroidID(Context context) {
        try {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        } catch (RuntimeException e) {
            return "";
        }
    }

    /**
     * 本机 IP 所在网卡的 MAC 地址（aa:bb:cc:dd:ee:ff）；网卡不给时问 WifiManager；都没有时 ""。
     */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    @SuppressWarnings("deprecation")
    public static String getLocalMacAddressFromIp(Context context) {
        try {
            InetAddress ip = localAddress();
            NetworkInterface ni = ip == null ? null : NetworkInterface.getByInetAddress(ip);
            byte[] mac = ni == null ? null : ni.getHardwareAddress();
            if (mac != null && mac.length > 0) {
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) sb.append(':');
                    sb.append(String.format("%02x", b & 0xff));
                }
                return sb.toString();
            }
        } catch (SocketException | RuntimeException ignored) {
            // 换 WifiManager 试
        }
        try {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wm == null ? null : wm.getConnectionInfo();
            String mac = info == null ? null : info.getMacAddress();
            return mac == null ? "" : mac;
        } catch (RuntimeException e) {
            return "";
        }
    }

    private static InetAddress localAddress() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.isUp() || ni.isLoopback()) continue;
                for (InetAddress a : Collections.list(ni.getInetAddresses())) {
                    if (a instanceof Inet4Address && !a.isLoopbackAddress()) return a;
                }
            }
        } catch (SocketException | RuntimeException ignored) {
            // 没有网卡信息
        }
        return null;
    }
}
