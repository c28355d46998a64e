/*
 * Wraps one ArtBook list in a field named book. It is read-only and null until filled.
 */
package com.dallafen.novelmatthew.mvp.model.entity.drarator;

import com.dallafen.novelmatthew.mvp.model.entity.other.ArtBook;

import java.io.Serializable;
import java.util.List;

public class SearchResultListV4 implements Serializable {
    private List<ArtBook> book;

    public List<ArtBook> getBook() {
        return book;
    }
}
