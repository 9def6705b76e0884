package cn.sharesdk.wechat.friends;

/** Stand-in for ShareSDK's WeChat-friends platform: its NAME. */
public class Wechat {
    public static final String NAME = "Wechat";
}
