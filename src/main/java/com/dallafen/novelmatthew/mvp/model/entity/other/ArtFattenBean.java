/*
 * Holds a title, two int counts (fattenCount and fattenedCount) and a list of category picture
 * strings, each with a plain getter and setter. Nothing here enforces a relation or range between
 * the two counts, so any such rule rests on callers.
 */
package com.dallafen.novelmatthew.mvp.model.entity.other;

import java.io.Serializable;
import java.util.List;

public class ArtFattenBean implements Serializable {
    private String title;
    private int fattenCount;
    private int fattenedCount;
    private List<String> categoryPics;

    public String getTitle() {
        return title;
    }

    public int getFattenCount() {
        return fattenCount;
    }

    public int getFattenedCount() {
        return fattenedCount;
    }

    public List<String> getCategoryPics() {
        return categoryPics;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setFattenCount(int fattenCount) {
        this.fattenCount = fattenCount;
    }

    public void setFattenedCount(int fattenedCount) {
        this.fattenedCount = fattenedCount;
    }

    public void setCategoryPics(List<String> categoryPics) {
        this.categoryPics = categoryPics;
    }
}
