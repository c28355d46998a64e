/*
 * A named section made of a name, a sub_name and its ArtBook entries in data. Everything is
 * read-only, so the entries keep the order in which they were filled.
 */
package com.dallafen.novelmatthew.mvp.model.entity.drarator;

import com.dallafen.novelmatthew.mvp.model.entity.other.ArtBook;

import java.io.Serializable;
import java.util.List;

public class RankBean implements Serializable {
    private String name;
    private String sub_name;
    private List<ArtBook> data;

    public String getName() {
        return name;
    }

    public String getSub_name() {
        return sub_name;
    }

    public List<ArtBook> getData() {
        return data;
    }
}
