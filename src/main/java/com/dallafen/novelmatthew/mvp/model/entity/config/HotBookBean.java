/*
 * Holds three lists of Integer values, split into male, female and default. There are no setters,
 * so each list is null until it is filled reflectively, and each getter returns that same list.
 */
package com.dallafen.novelmatthew.mvp.model.entity.config;

import java.io.Serializable;
import java.util.List;

public class HotBookBean implements Serializable {
    private List<Integer> book_male;
    private List<Integer> book_female;
    private List<Integer> book_default;

    public List<Integer> getBook_male() {
        return book_male;
    }

    public List<Integer> getBook_female() {
        return book_female;
    }

    public List<Integer> getBook_default() {
        return book_default;
    }
}
