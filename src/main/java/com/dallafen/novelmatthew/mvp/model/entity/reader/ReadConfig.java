/*
 * Carries the values for opening a book: the book id, the site id and a starting position, plus a
 * chapter list attached later through its setter.
 */
package com.dallafen.novelmatthew.mvp.model.entity.reader;

import java.io.Serializable;
import java.util.List;

public class ReadConfig implements Serializable {
    private int bookId;
    private String siteId;
    private int read_begin;
    /**
     * A raw List that stays null until setChapterList is called, so readers must handle null.
     */
    private List chapterList;

    public ReadConfig(int bookId, String siteId, int read_begin) {
        this.bookId = bookId;
        this.siteId = siteId;
        this.read_begin = read_begin;
    }

    public int getBookId() {
        return bookId;
    }

    public String getSiteId() {
        return siteId;
    }

    public int getRead_begin() {
        return read_begin;
    }

    /**
     * read_begin is the only constructor value that can change after creation.
     */
    public void setRead_begin(int read_begin) {
        this.read_begin = read_begin;
    }

    public List getChapterList() {
        return chapterList;
    }

    public void setChapterList(List chapterList) {
        this.chapterList = chapterList;
    }
}
