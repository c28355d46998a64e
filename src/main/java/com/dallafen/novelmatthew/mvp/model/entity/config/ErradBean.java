/*
 * Adds one integer setting to the inherited BaseStochasticBean data; when never set it reads as 0.
 */
package com.dallafen.novelmatthew.mvp.model.entity.config;

import com.ad.entry.BaseStochasticBean;

public class ErradBean extends BaseStochasticBean {
    private int interval_min;

    public int getInterval_min() {
        return interval_min;
    }

    public void setInterval_min(int interval_min) {
        this.interval_min = interval_min;
    }
}
