/*
 * Holds a name, an image and a shard string. Only shard has a setter, so code can overwrite it
 * while name and image keep their filled values.
 */
package com.dallafen.novelmatthew.mvp.model.entity.lotterybean;

import java.io.Serializable;

public class MyGoodsBean implements Serializable {
    private String name;
    private String image;
    private String shard;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getShard() {
        return shard;
    }

    public void setShard(String shard) {
        this.shard = shard;
    }
}
