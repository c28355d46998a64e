/*
 * Holds an integral amount, a shard string, two message strings and two date-time values kept as
 * raw strings. Nothing here parses ad_end_datetime or server_time, so any comparison between them
 * must parse both first.
 */
package com.dallafen.novelmatthew.mvp.model.entity.fulifission;

import java.io.Serializable;

public class ExchangeGoods implements Serializable {
    private int integral;
    private String shard;
    private String exchange_msg;
    private String notice_msg;
    private String ad_end_datetime;
    private String server_time;

    public int getIntegral() {
        return integral;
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

    public String getAd_end_datetime() {
        return ad_end_datetime;
    }

    public String getServer_time() {
        return server_time;
    }
}
