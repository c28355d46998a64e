/*
 * Read-only holder for an agent URL, two remark strings and two int exchange figures. No setter or
 * constructor assigns the private fields, so they get values only by reflective filling such as
 * deserialization, and otherwise read null or 0.
 */
package com.dallafen.novelmatthew.mvp.model.entity.config;

import java.io.Serializable;

public class FissionData implements Serializable {
    private String agent_url;
    private String cash_remark;
    private int exchange_money;
    private int exchange_ratio;
    private String exchange_remark;

    public String getAgent_url() {
        return agent_url;
    }

    public String getCash_remark() {
        return cash_remark;
    }

    public int getExchange_money() {
        return exchange_money;
    }

    public int getExchange_ratio() {
        return exchange_ratio;
    }

    public String getExchange_remark() {
        return exchange_remark;
    }
}
