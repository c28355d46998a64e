/*
 * Adds four int counters to BaseStochasticBean, each exposed by a plain getter and setter with no
 * checks; counters that were never set read as 0.
 */
package com.dallafen.novelmatthew.mvp.model.entity.config;

import com.ad.entry.BaseStochasticBean;

public class VideoAddBookBean extends BaseStochasticBean {
    private int add_count;
    private int interval_min;
    private int today_count;
    private int total_count;

    public int getAdd_count() {
        return add_count;
    }

    public int getInterval_min() {
        return interval_min;
    }

    public int getToday_count() {
        return today_count;
    }

    public int getTotal_count() {
        return total_count;
    }

    /**
     * The setters store any int, negative values included, and do not relate the counters to one
     * another; for example, today_count is not capped by total_count.
     */
    public void setAdd_count(int add_count) {
        this.add_count = add_count;
    }

    public void setInterval_min(int interval_min) {
        this.interval_min = interval_min;
    }

    public void setToday_count(int today_count) {
        this.today_count = today_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }
}
