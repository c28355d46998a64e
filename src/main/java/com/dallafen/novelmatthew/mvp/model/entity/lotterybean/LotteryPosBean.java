/*
 * Holds goods_id, two int counts (integral and lottery_integral), a shard string and two message
 * strings. It shares integral, shard, exchange_msg and notice_msg with ExchangeGoods, but has
 * goods_id and lottery_integral where ExchangeGoods has two date-time strings.
 */
package com.dallafen.novelmatthew.mvp.model.entity.lotterybean;

import java.io.Serializable;

public class LotteryPosBean implements Serializable {
    private int goods_id;
    private int integral;
    private int lottery_integral;
    private String shard;
    private String exchange_msg;
    private String notice_msg;

    public int getGoods_id() {
        return goods_id;
    }

    public int getIntegral() {
        return integral;
    }

    public int getLottery_integral() {
        return lottery_integral;
    }

    public String getShard() {
        return shard;
    }

    public String getExchange_msg() {
        return exchange_msg;
    }

    public String getNotice_msg() {
        return notice_msg;
    }
}
