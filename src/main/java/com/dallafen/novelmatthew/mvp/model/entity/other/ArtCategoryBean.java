package com.dallafen.novelmatthew.mvp.model.entity.other;

import java.io.Serializable;
import java.util.List;

public class ArtCategoryBean implements Serializable {
    private List<ArtBook> lists;

    public List<ArtBook> getLists() {
        return lists;
    }
}
