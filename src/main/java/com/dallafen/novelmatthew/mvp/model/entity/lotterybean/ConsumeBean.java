/*
 * One entry with a name, an integral amount and a created_at value kept as a raw string.
 * ConsumeListBean holds a list of these entries.
 */
package com.dallafen.novelmatthew.mvp.model.entity.lotterybean;

import java.io.Serializable;

public class ConsumeBean implements Serializable {
    private String name;
    private int integral;
    private String created_at;

    public String getName() {
        return name;
    }

    public int getIntegral() {
        return integral;
    }

    public String getCreated_at() {
        return created_at;
    }
}
