/*
 * is_must and version_code are ints, so Gson leaves them at 0 when absent. Like download_url, they
 * are read through getData().
 */
package com.jalvotra.mp.data.login;

import com.jalvotra.mp.data.server.net.BaseInfo;

/**
 * check/version 的回复；data 里的更新提示 message 落在继承来的 message 上（getData().getMessage()）。
 */
public class VersionBean extends BaseInfo<VersionBean> {
    private int is_must;
    private int version_code;
    private String download_url;

    public int getIs_must() {
        return is_must;
    }

    public int getVersion_code() {
        return version_code;
    }

    public String getDownload_url() {
        return download_url;
    }
}
