package com.jalvotra.mp.data.login;

/**
 * 注册返回的会员信息, 和登录一样: uid, avatar, token, nick_name, timestamp。
 */
public class RegistBean extends LoginBean {
}
