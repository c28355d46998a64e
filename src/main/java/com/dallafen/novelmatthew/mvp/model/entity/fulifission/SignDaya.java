/*
 * Serializable pair of ints, day and integral, exposed through plain getters and setters.
 */
package com.dallafen.novelmatthew.mvp.model.entity.fulifission;

import java.io.Serializable;

public class SignDaya implements Serializable {


    /**
     * day : 0
     * integral : 0
     */

    private int day;
    private int integral;

    public SignDaya(){

    }

    /**
     * Sets only day, so integral stays 0 until setIntegral is called.
     */
    public SignDaya(int day) {
        this.day = day;
    }
    public int getDay() {
        return day;
    }

    public int getIntegral() {
        return integral;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }
}
