/*
 * Holds a list of V7BannerBean banners. Unlike most beans here it has a setter, so code can build
 * or replace the banner list directly after filling.
 */
package com.dallafen.novelmatthew.mvp.model.entity.drarator;

import com.dallafen.novelmatthew.mvp.model.entity.drarator.v7.V7BannerBean;

import java.io.Serializable;
import java.util.List;

public class DraraTorHeaderData implements Serializable {
    private List<V7BannerBean> banner;

    public List<V7BannerBean> getBanner() {
        return banner;
    }

    public void setBanner(List<V7BannerBean> banner) {
        this.banner = banner;
    }
}
