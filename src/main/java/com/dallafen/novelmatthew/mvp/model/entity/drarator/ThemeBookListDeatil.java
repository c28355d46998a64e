/*
 * Holds a list's int id, its title and its ArtBook entries. All are read-only, and the id reads 0
 * if the object was never filled because an int defaults to zero.
 */
package com.dallafen.novelmatthew.mvp.model.entity.drarator;

import com.dallafen.novelmatthew.mvp.model.entity.other.ArtBook;

import java.io.Serializable;
import java.util.List;

public class ThemeBookListDeatil implements Serializable {
    private int id;
    private String title;
    private List<ArtBook> books;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<ArtBook> getBooks() {
        return books;
    }
}
