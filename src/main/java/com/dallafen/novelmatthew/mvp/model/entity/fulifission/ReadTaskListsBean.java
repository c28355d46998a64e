/*
 * One reading tier made of minute, integral and is_complete ints. Unlike the other task beans it
 * has no setter, so its completion cannot be changed through this class.
 */
package com.dallafen.novelmatthew.mvp.model.entity.fulifission;

import java.io.Serializable;

public class ReadTaskListsBean implements Serializable {
    private int minute;
    private int integral;
    private int is_complete;

    public int getMinute() {
        return minute;
    }

    public int getIntegral() {
        return integral;
    }

    public int getIs_complete() {
        return is_complete;
    }
}
