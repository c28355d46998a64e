/*
 * Holds the ArtBook list given to its constructor. The books field is public and keeps that same
 * list reference, not a copy.
 */
package com.dallafen.novelmatthew.mvp.model.entity.drarator;

import com.dallafen.novelmatthew.mvp.model.entity.other.ArtBook;

import java.io.Serializable;
import java.util.List;

/**
 * 分类详情中一个栏目的书：每本一行文字
 */
public class MultiHoriMoreLineBook implements Serializable {
    public List<ArtBook> books;

    public MultiHoriMoreLineBook(List<ArtBook> books) {
        this.books = books;
    }
}
