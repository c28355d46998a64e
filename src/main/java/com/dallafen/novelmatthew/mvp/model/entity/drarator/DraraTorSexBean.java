/*
 * Groups three independent lists: V7BannerBean banners, FeatureIcon icons and MultiTile entries.
 * No constructor or setter fills them, so any of the three may be null and callers must check each
 * one separately.
 */
package com.dallafen.novelmatthew.mvp.model.entity.drarator;

import com.dallafen.novelmatthew.mvp.model.entity.drarator.v7.V7BannerBean;
import com.dallafen.novelmatthew.mvp.model.entity.feature.FeatureIcon;
import com.dallafen.novelmatthew.mvp.model.entity.other.MultiTile;

import java.io.Serializable;
import java.util.List;

public class DraraTorSexBean implements Serializable {
    private List<V7BannerBean> banner;
    private List<FeatureIcon> icons;
    private List<MultiTile> lists;

    public List<V7BannerBean> getBanner() {
        return banner;
    }

    public List<FeatureIcon> getIcons() {
        return icons;
    }

    public List<MultiTile> getLists() {
        return lists;
    }
}
