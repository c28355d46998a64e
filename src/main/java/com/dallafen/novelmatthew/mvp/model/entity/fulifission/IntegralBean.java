/*
 * Serializable pair of int counters, today and total, set by a constructor or the setters and read
 * back by the getters.
 */
package com.dallafen.novelmatthew.mvp.model.entity.fulifission;

import java.io.Serializable;

public class IntegralBean implements Serializable {


    /**
     * today : 0
     * total : 0
     */

    private int today;
    private int total;

    public IntegralBean() {
    }

    /**
     * Takes total first and today second, so swapped arguments would silently swap the two
     * counters.
     */
    public IntegralBean(int total, int today) {
        this.total = total;
        this.today = today;
    }

    public int getToday() {
        return today;
    }

    public int getTotal() {
        return total;
    }

    public void setToday(int today) {
        this.today = today;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
