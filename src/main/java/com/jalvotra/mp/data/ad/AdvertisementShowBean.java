/*
 * Carries the is_show_ad flag as a string, typed through BaseInfo with this class as its own type
 * argument.
 */
package com.jalvotra.mp.data.ad;

import com.jalvotra.mp.data.server.net.BaseInfo;

public class AdvertisementShowBean extends BaseInfo<AdvertisementShowBean> {
    private String is_show_ad;

    public String getIs_show_ad() {
        return is_show_ad;
    }

    public void setIs_show_ad(String is_show_ad) {
        this.is_show_ad = is_show_ad;
    }
}
