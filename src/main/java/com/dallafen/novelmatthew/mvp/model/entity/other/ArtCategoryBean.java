/*
 * Pairs a list of CateDetailTopBean headers with a list of MultiTile sections; with no setters,
 * both stay null unless filled outside this class.
 */
package com.dallafen.novelmatthew.mvp.model.entity.other;

import java.io.Serializable;
import java.util.List;

public class ArtCategoryBean implements Serializable {
    private List<CateDetailTopBean> category;
    private List<MultiTile> lists;

    public List<CateDetailTopBean> getCategory() {
        return category;
    }

    public List<MultiTile> getLists() {
        return lists;
    }
}
