/*
 * A keyword entry with a book_id, a name, an int type and an is_recommend flag. The ints read 0
 * when unfilled, and nothing here assigns meaning to their values.
 */
package com.dallafen.novelmatthew.mvp.model.entity.other;

import java.io.Serializable;

public class ArtAutoKeyword implements Serializable {
    private int book_id;
    private String name;
    private int type;
    private int is_recommend;

    public int getBook_id() {
        return book_id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getIs_recommend() {
        return is_recommend;
    }
}
