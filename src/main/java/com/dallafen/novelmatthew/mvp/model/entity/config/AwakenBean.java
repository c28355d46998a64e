/*
 * Extends the inherited BaseStochasticBean data with three integer settings exposed through plain
 * getters and setters; an unset field reads as 0, so an absent value and an explicit zero look the
 * same.
 */
package com.dallafen.novelmatthew.mvp.model.entity.config;

import com.ad.entry.BaseStochasticBean;

public class AwakenBean extends BaseStochasticBean {
    private int interval_min;
    private int scheme;
    private int second;

    public int getInterval_min() {
        return interval_min;
    }

    public int getScheme() {
        return scheme;
    }

    public int getSecond() {
        return second;
    }

    public void setInterval_min(int interval_min) {
        this.interval_min = interval_min;
    }

    public void setScheme(int scheme) {
        this.scheme = scheme;
    }

    public void setSecond(int second) {
        this.second = second;
    }
}
