/*
 * Summary of a list: title, remark, image, path, book_count and fav_count. It mirrors
 * ObjectBookList's fields, but has a single image string instead of a list and no id or item type.
 */
package com.dallafen.novelmatthew.mvp.model.entity.drarator.v7;

import java.io.Serializable;

public class ShudanListData implements Serializable {
    private String title;
    private String remark;
    private String image;
    private String path;
    private int book_count;
    private int fav_count;

    public String getTitle() {
        return title;
    }

    public String getRemark() {
        return remark;
    }

    public String getImage() {
        return image;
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
}
