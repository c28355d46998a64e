/*
 * One prize entry with an id, a name, an image string, a count kept as a string and an stype, plus
 * a Bitmap attached in memory. The bitmap is the only value that code can change after
 * construction.
 */
package com.dallafen.novelmatthew.mvp.model.entity.lotterybean;

import android.graphics.Bitmap;

import java.io.Serializable;

public class LotteryGoodsBean implements Serializable {
    private int id;
    private String name;
    private String image;
    private String count;
    private int stype;
    /**
     * Marked transient because Bitmap does not implement Serializable. Serialization skips the
     * field, so a deserialized copy has bitmap null and needs setBitmap again.
     */
    private transient Bitmap bitmap;

    /**
     * Fills only id, name and bitmap. image and count stay null, and stype stays 0.
     */
    public LotteryGoodsBean(int id, String name, Bitmap bitmap) {
        this.id = id;
        this.name = name;
        this.bitmap = bitmap;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getCount() {
        return count;
    }

    public int getStype() {
        return stype;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
