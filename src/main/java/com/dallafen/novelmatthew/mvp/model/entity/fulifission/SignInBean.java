/*
 * One sign-in entry made of a day number, an integral amount and is_complete. The setter lets code
 * mark an entry in place, while day and integral keep their filled values.
 */
package com.dallafen.novelmatthew.mvp.model.entity.fulifission;

import java.io.Serializable;

public class SignInBean implements Serializable {
    private int day;
    private int integral;
    private int is_complete;

    public int getDay() {
        return day;
    }

    public int getIntegral() {
        return integral;
    }

    public int getIs_complete() {
        return is_complete;
    }

    public void setIs_complete(int is_complete) {
        this.is_complete = is_complete;
    }
}
