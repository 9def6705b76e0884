/*
 * As the data type of BaseInfo<LoginBean>, these fields are filled from the reply's data object
 * and read through getData(). RegistBean and ReseatPassBean inherit them unchanged.
 */
package com.jalvotra.mp.data.login;

import com.jalvotra.mp.data.server.net.BaseInfo;

/**
 * 登录返回的会员信息: uid, avatar, token, nick_name, timestamp, 都是文本。
 */
public class LoginBean extends BaseInfo<LoginBean> {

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
