/*
 * Serializable group of shelf books under one category name, with a count, a list of picture
 * strings, the books themselves and a selection flag. The fields are independent: setting the book
 * list does not change categoryCount or categoryPics, so callers must keep them consistent.
 */
package com.dallafen.novelmatthew.mvp.model.entity.other;

import java.io.Serializable;
import java.util.List;

public class ShelfCategory implements Serializable {
    private String categoryName;
    private int categoryCount;
    private List<String> categoryPics;
    private List<ArtBook> artBookList;
    /**
     * Stays false until setSelected is called.
     */
    private boolean selected;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getCategoryCount() {
        return categoryCount;
    }

    public void setCategoryCount(int categoryCount) {
        this.categoryCount = categoryCount;
    }

    public List<String> getCategoryPics() {
        return categoryPics;
    }

    public void setCategoryPics(List<String> categoryPics) {
        this.categoryPics = categoryPics;
    }

    public List<ArtBook> getArtBookList() {
        return artBookList;
    }

    public void setArtBookList(List<ArtBook> artBookList) {
        this.artBookList = artBookList;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
