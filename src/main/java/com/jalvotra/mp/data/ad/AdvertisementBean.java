/*
 * Gson fills these fields by their JSON key names and only getters are offered. A key missing from
 * the reply leaves its field null, the lists included.
 */
package com.jalvotra.mp.data.ad;

import java.util.List;

/**
 * 广告网络回的一条广告：图片、落地页（ldp）、展示监测和点击监测地址。
 */
public class AdvertisementBean {
    private String imgurl;
    private String ldp;
    private List<String> imp_tracking;
    private List<String> clk_tracking;

    public String getImgurl() {
        return imgurl;
    }

    public String getLdp() {
        return ldp;
    }

    public List<String> getImp_tracking() {
        return imp_tracking;
    }

    public List<String> getClk_tracking() {
        return clk_tracking;
    }
}
