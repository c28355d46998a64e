/*
 * Describes a book list with an id, title, remark, path, book and favourite counts and a list of
 * image strings. It implements MultiItemEntity so a multi-type list adapter can ask for its view
 * type through getItemType.
 */
package com.dallafen.novelmatthew.mvp.model.entity.drarator;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class ObjectBookList implements Serializable, MultiItemEntity {
    /**
     * Starts at 2, and no setter or constructor changes it. Every instance therefore reports view
     * type 2 to the adapter unless the field is set reflectively.
     */
    private int itemType = 2;
    private int id;
    private String title;
    private String remark;
    private String path;
    private int book_count;
    private int fav_count;
    private List<String> images;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getRemark() {
        return remark;
    }

    public String getPath() {
        return path;
    }

    public int getBook_count() {
        return book_count;
    }

    public int getFav_count() {
        return fav_count;
    }

    public List<String> getImages() {
        return images;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
