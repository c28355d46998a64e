/*
 * A limit with a list of ArtBook entries, identical in shape to AllBookBean.
 */
package com.dallafen.novelmatthew.mvp.model.entity.other;

import java.io.Serializable;
import java.util.List;

public class AddBookResponseBean implements Serializable {
    private int limit;
    private List<ArtBook> lists;

    public int getLimit() {
        return limit;
    }

    public List<ArtBook> getLists() {
        return lists;
    }
}
