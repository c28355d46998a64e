/*
 * A url string and an image string, both read-only; PointsLottery carries one of these as
 * activity_url.
 */
package com.dallafen.novelmatthew.mvp.model.entity.lotterybean;

import java.io.Serializable;

public class ActivityUrlBean implements Serializable {
    private String url;
    private String image;

    public String getUrl() {
        return url;
    }

    public String getImage() {
        return image;
    }
}
