/*
 * One day's entry made of a day number, an integral amount and a min value. All three are ints
 * that read 0 until filled.
 */
package com.dallafen.novelmatthew.mvp.model.entity.fulifission;

import java.io.Serializable;

public class InviDayBean implements Serializable {
    private int day;
    private int integral;
    private int min;

    public int getDay() {
        return day;
    }

    public int getIntegral() {
        return integral;
    }

    public int getMin() {
        return min;
    }
}
