/*
 * Network constants for the data layer: server base URL, failure messages shown through
 * Subscriber, a debug switch and a cache path.
 */
package com.jalvotra.mp.data.server.net;

import android.os.Environment;

/***
 *网络配置信息
 */
public interface Config {
    //服务器地址
    String server = "https://www.videoapp.example/api/";
    //广告地址
    String advertisement = "http://a.vlion.cn/ssp?";

    /** 服务器数据加载失败提示信息 */
    String network_load_fail = "服务器异常";

    /** 服务器数据异常失败提示信息 */
    String network_load_error = "服务器异常";

    /** 网络连接中断提示信息 */
    String network_no_connected = "网络未连接";

    // 记录服务器处理错误日志
    String SERVER_ERR_LOG = "";

    // 是否输出调试信息
    boolean debug = true;

    /**
     * Computed once, when Config is first loaded.
     */
    String SDCARD_DIR = Environment.getExternalStorageDirectory().getAbsolutePath();
    String DEFAULT_CACHE_DIR = SDCARD_DIR + "/PLDroidPlayer";
}
