/*
 * Ties several beans together under one object: two int counts, integral and lottery_integral, a
 * ShopBean, a DayBean and a NoviceBean of tasks, a ReadBean and a list of SignInBean entries. Each
 * part is filled independently and may be null.
 */
package com.dallafen.novelmatthew.mvp.model.entity.fulifission;

import java.io.Serializable;
import java.util.List;

public class FuliCenter implements Serializable {
    private int integral;
    private int lottery_integral;
    private ShopBean shop;
    private DayBean day;
    private List<SignInBean> sign_in;
    private ReadBean read;
    private NoviceBean novice;

    public int getIntegral() {
        return integral;
    }

    public int getLottery_integral() {
        return lottery_integral;
    }

    public ShopBean getShop() {
        return shop;
    }

    public DayBean getDay() {
        return day;
    }

    public List<SignInBean> getSign_in() {
        return sign_in;
    }

    public ReadBean getRead() {
        return read;
    }

    public NoviceBean getNovice() {
        return novice;
    }
}
