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
}
