/*
 * Read-only PointsMall section with a title, a subtitle, a shard string, a shard count and a list
 * of GoodsBean items. It has the same fields and getters as CardCouponBean and PhoneBean.
 */
package com.dallafen.novelmatthew.mvp.model.entity.shopfission;

import com.dallafen.novelmatthew.mvp.model.entity.fulifission.GoodsBean;

import java.io.Serializable;
import java.util.List;

public class AdPrerogativeBean implements Serializable {
    private String title;
    private String shard;
    private String subtitle;
    private int shard_num;
    private List<GoodsBean> goods;

    public String getTitle() {
        return title;
    }

    public String getShard() {
        return shard;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getShard_num() {
        return shard_num;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }
}
