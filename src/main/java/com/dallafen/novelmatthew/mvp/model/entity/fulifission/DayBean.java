/*
 * A titled group of DayTaskListsBean tasks. It is read-only, and task_lists is null until filled.
 */
package com.dallafen.novelmatthew.mvp.model.entity.fulifission;

import java.io.Serializable;
import java.util.List;

public class DayBean implements Serializable {
    private String title;
    private List<DayTaskListsBean> task_lists;

    public String getTitle() {
        return title;
    }

    public List<DayTaskListsBean> getTask_lists() {
        return task_lists;
    }
}
