/*
 * A reading section with title, name, desc and msg strings and a list of ReadTaskListsBean tiers.
 * Each tier pairs a minute count with an integral amount and a completion flag.
 */
package com.dallafen.novelmatthew.mvp.model.entity.fulifission;

import java.io.Serializable;
import java.util.List;

public class ReadBean implements Serializable {
    private String title;
    private String name;
    private String desc;
    private String msg;
    private List<ReadTaskListsBean> task_lists;

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getMsg() {
        return msg;
    }

    public List<ReadTaskListsBean> getTask_lists() {
        return task_lists;
    }
}
