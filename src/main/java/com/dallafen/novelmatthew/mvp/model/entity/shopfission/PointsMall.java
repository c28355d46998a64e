/*
 * Top-level serializable record with an integral count, an is_bind flag, a list of notice strings
 * and three sections of identical shape: PhoneBean, AdPrerogativeBean and CardCouponBean. All
 * values are read-only through getters.
 */
package com.dallafen.novelmatthew.mvp.model.entity.shopfission;

import java.io.Serializable;
import java.util.List;

public class PointsMall implements Serializable {
    private int integral;
    /**
     * An int rather than a boolean, so callers compare it to a number.
     */
    private int is_bind;
    private List<String> notice;
    private PhoneBean phone;
    private AdPrerogativeBean ad_prerogative;
    private CardCouponBean card_coupon;

    public int getIntegral() {
        return integral;
    }

    public int getIs_bind() {
        return is_bind;
    }

    public List<String> getNotice() {
        return notice;
    }

    public PhoneBean getPhone() {
        return phone;
    }

    public AdPrerogativeBean getAd_prerogative() {
        return ad_prerogative;
    }

    public CardCouponBean getCard_coupon() {
        return card_coupon;
    }
}
