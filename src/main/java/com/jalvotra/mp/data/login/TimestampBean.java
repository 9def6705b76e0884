package com.jalvotra.mp.data.login;

import com.jalvotra.mp.data.server.net.BaseInfo;

/**
 * 服务器时间戳, 在回复的顶层(和 code 同级), 读作 data.getTimestamp()。
 */
public class TimestampBean extends BaseInfo<TimestampBean> {

    private String timestamp;

    public String getTimestamp() {
        return timestamp;
    }
}
