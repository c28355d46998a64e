/*
 * Adds two integer settings to the inherited BaseStochasticBean data, each stored and returned as
 * given; neither setter checks its range, and unset values read as 0.
 */
package com.dallafen.novelmatthew.mvp.model.entity.config;

import com.ad.entry.BaseStochasticBean;

public class BaseChapterAdBean extends BaseStochasticBean {
    private int interval_min;
    private int style;

    public int getInterval_min() {
        return interval_min;
    }

    public int getStyle() {
        return style;
    }

    public void setInterval_min(int interval_min) {
        this.interval_min = interval_min;
    }

    public void setStyle(int style) {
        this.style = style;
    }
}
