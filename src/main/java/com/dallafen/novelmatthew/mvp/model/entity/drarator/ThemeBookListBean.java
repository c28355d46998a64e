/*
 * Wraps a list of ObjectBookList entries, each of which reports item type 2 to a multi-type
 * adapter.
 */
package com.dallafen.novelmatthew.mvp.model.entity.drarator;

import java.io.Serializable;
import java.util.List;

public class ThemeBookListBean implements Serializable {
    private List<ObjectBookList> lists;

    public List<ObjectBookList> getLists() {
        return lists;
    }
}
