/*
 * Serializable wrapper holding one list of ObjectBookList entries, exposed through a getter with
 * no setter.
 */
package com.dallafen.novelmatthew.mvp.model.entity.other;

import com.dallafen.novelmatthew.mvp.model.entity.drarator.ObjectBookList;

import java.io.Serializable;
import java.util.List;

public class ThemeBookListID implements Serializable {
    private List<ObjectBookList> lists;

    public List<ObjectBookList> getLists() {
        return lists;
    }
}
