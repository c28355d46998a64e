/*
 * One banner made of an int type, an image string and a V7BannerBeanDataBean carrying book_id,
 * paths and scheme. All fields are read-only.
 */
package com.dallafen.novelmatthew.mvp.model.entity.drarator.v7;

import java.io.Serializable;

public class V7BannerBean implements Serializable {
    private int type;
    private String image;
    private V7BannerBeanDataBean data;

    public int getType() {
        return type;
    }

    public String getImage() {
        return image;
    }

    public V7BannerBeanDataBean getData() {
        return data;
    }
}
