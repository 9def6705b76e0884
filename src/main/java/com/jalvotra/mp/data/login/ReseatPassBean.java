package com.jalvotra.mp.data.login;

/**
 * 重置密码返回的会员信息, 和登录一样: uid, avatar, token, nick_name, timestamp。
 */
public class ReseatPassBean extends LoginBean {
}
