/*
 * Shares one video's link to WeChat chat, QQ or WeChat Moments through ShareSDK, with one static
 * method per target. Each method builds a fresh ShareParams from the given ListBean, taking the
 * text from its video name and the link from its share URL, plus a fixed title and logo image URL.
 * It then fetches the platform by name, sets a listener on it and calls share. The methods share
 * no state, and the listener's log lines are the only report of how a share ended.
 */
package com.jalvotra.mp.common.share;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.jalvotra.mp.data.model.home.VideoListBean;
import com.jalvotra.util.ut.L;

import java.util.HashMap;

public class ShareUtils {
    /**
     * 微信好友分享
     *
     * @param videoInfo
     */
    public static void shareWechat(String platform, VideoListBean.ListBean videoInfo) {
        // A new ShareParams per call keeps one share's values out of the next.
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle("美屏视频桌面");
        sp.setText(videoInfo.getVideo_name());
        sp.setImageUrl("https://www.app.example/api/share/logo");
        sp.setSite("发布分享的网站名称");
        // The site link and the target URL are both set to the video's share URL, so they always
        // match for a WeChat share.
        sp.setSiteUrl(videoInfo.getVideo_share_url());
        sp.setUrl(videoInfo.getVideo_share_url());
        sp.setShareType(4);
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        // The listener only logs each outcome through L.e, so nothing is returned or rethrown to
        // the caller.
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                L.e("完成");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                L.e("错误");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                L.e("取消");
            }
        });
        wechat.share(sp);
    }

    /**
     * QQ好友分享
     *
     * @param videoInfo
     */
    public static void shareQQ(VideoListBean.ListBean videoInfo) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle("美屏视频桌面");
        sp.setText(videoInfo.getVideo_name());
        sp.setImageUrl("https://www.app.example/api/share/logo");
        // QQ takes the share URL as the title link, where the WeChat method sets site fields
        // instead.
        sp.setTitleUrl(videoInfo.getVideo_share_url());
        sp.setUrl(videoInfo.getVideo_share_url());
        sp.setShareType(4);
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        qq.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                L.e("完成");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                L.e("错误");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                L.e("取消");
            }
        });
        qq.share(sp);
    }

    /**
     * 微信朋友圈好友分享
     *
     * @param videoInfo
     */
    public static void shareWCE(VideoListBean.ListBean videoInfo) {
        Platform.ShareParams sp = new Platform.ShareParams();
        // Unlike the other two methods, the title joins a fixed prefix and the video name, so a
        // video named Demo gets the title 美屏视频 - Demo.
        sp.setTitle("美屏视频" + " - " + videoInfo.getVideo_name());
        sp.setText(videoInfo.getVideo_name());
        sp.setImageUrl("https://www.app.example/api/share/logo");
        sp.setTitleUrl(videoInfo.getVideo_share_url());
        sp.setUrl(videoInfo.getVideo_share_url());
        sp.setShareType(4);
        Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
        wechatMoments.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                L.e("完成");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                L.e("错误");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                L.e("取消");
            }
        });
        wechatMoments.share(sp);
    }
}
