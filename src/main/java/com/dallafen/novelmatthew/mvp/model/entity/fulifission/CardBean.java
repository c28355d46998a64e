package com.dallafen.novelmatthew.mvp.model.entity.fulifission;

/**
 * A card or coupon of the points mall, built from the GoodsBean it shows.
 */
public class CardBean extends GoodsBean {

    public CardBean(int id, String name, String image, int integral, int stype, int type, int os, int state, int is_exchange, String tips) {
        super(id, name, image, integral, stype, type, os, state, is_exchange, tips);
    }
}
