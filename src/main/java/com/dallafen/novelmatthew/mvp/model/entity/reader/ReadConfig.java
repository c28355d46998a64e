package com.dallafen.novelmatthew.mvp.model.entity.reader;

import java.io.Serializable;

public class ReadConfig implements Serializable {
    private int bookId;
    private String siteId;
    private int read_begin;

    public int getBookId() {
        return bookId;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setRead_begin(int read_begin) {
        this.read_begin = read_begin;
    }
}
