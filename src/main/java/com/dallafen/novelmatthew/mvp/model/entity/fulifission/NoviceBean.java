/*
 * A titled group of NoviceTaskListsBean tasks, with the same shape as DayBean. task_lists is null
 * until filled.
 */
package com.dallafen.novelmatthew.mvp.model.entity.fulifission;

import java.io.Serializable;
import java.util.List;

public class NoviceBean implements Serializable {
    private String title;
    private List<NoviceTaskListsBean> task_lists;

    public String getTitle() {
        return title;
    }

    public List<NoviceTaskListsBean> getTask_lists() {
        return task_lists;
    }
}
