package com.jalvotra.mp.data.video;

import com.jalvotra.mp.data.server.net.BaseInfo;

/**
 * 只需要 code 和 message 的回复（播放/下载计数、删除视频、校验验证码）。
 */
public class VideoPalyBean extends BaseInfo<VideoPalyBean> {
}
