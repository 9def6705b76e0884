package com.jalvotra.mp.data.login;

import com.jalvotra.mp.data.server.net.BaseInfo;

/**
 * check/version 的回复 {code, message, data: {is_must, version_code, message, download_url}}：
 * is_must 为 1 是必须更新，version_code 是服务器上最新的版本号，download_url 是安装包地址。
 * data 里的 message（更新提示）落在 data 这个 VersionBean 从 BaseInfo 继承的 message 上，
 * 读法是 getData().getMessage()；这里不能再声明 message，Gson 不许同名字段。
 */
public class VersionBean extends BaseInfo<VersionBean> {
    private int is_must;
    private int version_code;
    private String download_url;

    public int getIs_must() {
        return is_must;
    }

    public void setIs_must(int is_must) {
        this.is_must = is_must;
    }

    public int getVersion_code() {
        return version_code;
    }

    public void setVersion_code(int version_code) {
        this.version_code = version_code;
    }

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }
}
