/*
 * Single callback that hands a goods item, its position and a text string to the implementer.
 */
package com.dallafen.novelmatthew.utils;

import com.dallafen.novelmatthew.mvp.model.entity.fulifission.GoodsBean;

/**
 * 积分商城商品按钮点击，msgs 为按钮当前文案
 */
public interface ItemClickListener {
    void onClickListener(GoodsBean bean, int position, String msgs);
}
