/*
 * Data holder for one prize slot on the wheel drawn by LotteryView. When drawing a sector,
 * LotteryView reads the name, bitmap and color; a color of 0 or -1 makes it fall back to the
 * alternating default sector colors. The bitmap is drawn only when it is set.
 */
package com.dallafen.novelmatthew.view.lottery;

import android.graphics.Bitmap;

/**
 * 抽奖转盘上的一格奖品。
 */
public class LotteryItem {
    private int id;
    private String name;
    private String imageUrl;
    private Bitmap bitmap;
    private int color;
    private int stype;
    private int integral;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getStype() {
        return stype;
    }

    public void setStype(int stype) {
        this.stype = stype;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }
}
