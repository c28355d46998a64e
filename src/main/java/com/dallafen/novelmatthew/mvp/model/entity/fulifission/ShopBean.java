/*
 * A titled list of GoodsBean entries; FuliCenter holds one of these as shop.
 */
package com.dallafen.novelmatthew.mvp.model.entity.fulifission;

import java.io.Serializable;
import java.util.List;

public class ShopBean implements Serializable {
    private String title;
    private List<GoodsBean> goods;

    public String getTitle() {
        return title;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }
}
