package com.jalvotra.mp.data.ad;

import java.util.List;

/**
 * 广告网络回的一条广告：图片、落地页（ldp）、展示监测和点击监测地址。
 * ldp 和点击监测里的 __CLICK_DOWN_X__ 等由 SplashActivity 换成触点坐标。
 */
public class AdvertisementBean {
    private String imgurl;
    private String ldp;
    private List<String> imp_tracking;
    private List<String> clk_tracking;

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getLdp() {
        return ldp;
    }

    public void setLdp(String ldp) {
        this.ldp = ldp;
    }

    public List<String> getImp_tracking() {
        return imp_tracking;
    }

    public void setImp_tracking(List<String> imp_tracking) {
        this.imp_tracking = imp_tracking;
    }

    public List<String> getClk_tracking() {
        return clk_tracking;
    }

    public void setClk_tracking(List<String> clk_tracking) {
        this.clk_tracking = clk_tracking;
    }
}
