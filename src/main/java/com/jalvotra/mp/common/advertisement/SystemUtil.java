/*
 * Provides static helpers that gather device details for ad requests: URL encoding, the first
 * non-loopback IPv4 address, ANDROID_ID, and the MAC of the interface that holds that address.
 * getLocalMacAddressFromIp calls getLocalIpAddress, so both depend on the same interface order.
 */
package com.jalvotra.mp.common.advertisement;

import android.content.Context;
import android.provider.Settings;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URLEncoder;
import java.util.Collections;

/**
 * 广告请求要的设备信息，取不到时给 ""。
 */
public class SystemUtil {

    public static String ToURLEncoded(String s) {
        try {
            // UTF-8 is always supported, so the catch only satisfies the checked exception.
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    /** 本机第一个非回环的 IPv4 地址 */
    public static String getLocalIpAddress() {
        try {
            // The first match in enumeration order wins, and IPv6 addresses are skipped by the
            // instanceof test.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress a : Collections.list(ni.getInetAddresses())) {
                    if (!a.isLoopbackAddress() && a instanceof Inet4Address) return a.getHostAddress();
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getAndroidID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** 本机 IP 所在网卡的 MAC 地址（aa:bb:cc:dd:ee:ff） */
    public static String getLocalMacAddressFromIp(Context context) {
        try {
            // If no address was found, getByName("") resolves to the loopback address.
            // UnknownHostException and SocketException are both IOExceptions, so either one ends
            // in "".
            byte[] mac = NetworkInterface.getByInetAddress(InetAddress.getByName(getLocalIpAddress())).getHardwareAddress();
            if (mac == null) return "";
            StringBuilder sb = new StringBuilder();
            for (byte b : mac) {
                // "%02x" turns each byte into two lowercase hex digits, counting negative bytes as
                // unsigned, and ':' goes before every byte after the first; the bytes 0x0a and
                // 0xff give "0a:ff".
                sb.append(sb.length() > 0 ? ":" : "").append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (IOException e) {
            return "";
        }
    }
}
