package com.jalvotra.mp.data.login;

import com.jalvotra.mp.data.server.net.BaseInfo;

/**
 * 注册返回的会员信息, 和登录一样: uid, avatar, token, nick_name, timestamp。
 */
public class RegistBean extends BaseInfo<RegistBean> {

    private String uid;
    private String avatar;
    private String token;
    private String nick_name;
    private String timestamp;

    public String getUid() {
        return uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getToken() {
        return token;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
