/*
 * An integral amount paired with an is_complete flag. Both are read-only ints that default to 0.
 */
package com.dallafen.novelmatthew.mvp.model.entity.fulifission;

import java.io.Serializable;

public class TaskResultBean implements Serializable {
    private int integral;
    private int is_complete;

    public int getIntegral() {
        return integral;
    }

    public int getIs_complete() {
        return is_complete;
    }
}
