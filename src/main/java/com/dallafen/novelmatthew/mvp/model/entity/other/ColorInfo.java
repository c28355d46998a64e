/*
 * Pairs an image URL string with a Drawable, each with a getter and setter.
 */
package com.dallafen.novelmatthew.mvp.model.entity.other;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class ColorInfo implements Serializable {
    private String imgUrl;
    /**
     * transient keeps the Drawable, which is not Serializable, out of serialization. After
     * deserialising, drawable is null and must be set again, while imgUrl survives.
     */
    private transient Drawable drawable;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }
}
