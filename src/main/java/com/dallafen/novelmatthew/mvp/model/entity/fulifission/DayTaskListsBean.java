/*
 * One task with an int type, a name, a desc, an integral amount and an is_complete flag. Only
 * is_complete has a setter, so code can change that flag in place while the other fields keep the
 * values they were filled with.
 */
package com.dallafen.novelmatthew.mvp.model.entity.fulifission;

import java.io.Serializable;

public class DayTaskListsBean implements Serializable {
    private int type;
    private String name;
    private String desc;
    private int integral;
    private int is_complete;

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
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
