/*
 * Holds a list of replies under lists. getLists returns null if the list was never filled.
 */
package com.dallafen.novelmatthew.mvp.model.entity.comment;

import java.io.Serializable;
import java.util.List;

public class CommentDetailBean implements Serializable {
    private List<ReplyArrBean> lists;

    public List<ReplyArrBean> getLists() {
        return lists;
    }
}
