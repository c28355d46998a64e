/*
 * Immutable pair of a display title and a key string; the constructor fixes both and the getters
 * return them.
 */
package com.dallafen.novelmatthew.mvp.model.entity.other;

import java.io.Serializable;

public class ShelfSortBean implements Serializable {
    private String title;
    private String title_key;

    public ShelfSortBean(String title, String title_key) {
        this.title = title;
        this.title_key = title_key;
    }

    public String getTitle() {
        return title;
    }

    public String getTitle_key() {
        return title_key;
    }
}
