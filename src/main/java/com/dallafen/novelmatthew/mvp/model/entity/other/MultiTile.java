/*
 * One section of books, made of a name, a more string, several int ids and flags, an ArtBook list
 * and an ObjectBookList list. All fields are public, so callers can read or write them directly,
 * and the two getters just return the lists.
 */
package com.dallafen.novelmatthew.mvp.model.entity.other;

import com.dallafen.novelmatthew.mvp.model.entity.drarator.ObjectBookList;

import java.io.Serializable;
import java.util.List;

public class MultiTile implements Serializable {
    public String name;
    public String more;
    public int category;
    public int type_id;
    public int ltype_id;
    public int sexInt;
    public int style;
    public boolean cateDeatilMore;
    public List<ArtBook> books;
    public List<ObjectBookList> book_lists;

    public List<ArtBook> getBooks() {
        return books;
    }

    public List<ObjectBookList> getBook_lists() {
        return book_lists;
    }
}
