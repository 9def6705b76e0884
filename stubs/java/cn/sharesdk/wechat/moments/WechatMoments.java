package cn.sharesdk.wechat.moments;

/** Stand-in for ShareSDK's WeChat-Moments platform: its NAME. */
public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
