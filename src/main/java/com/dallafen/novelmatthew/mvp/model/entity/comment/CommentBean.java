/*
 * Holds a list of top-level comments under lists. getLists returns null if the list was never
 * filled.
 */
package com.dallafen.novelmatthew.mvp.model.entity.comment;

import java.io.Serializable;
import java.util.List;

public class CommentBean implements Serializable {
    private List<BaseNewComment> lists;

    public List<BaseNewComment> getLists() {
        return lists;
    }
}
