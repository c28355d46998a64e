/*
 * Same shape as MultiHoriMoreLineBook, but for ObjectNewBook. The public books field keeps the
 * constructor's list reference.
 */
package com.dallafen.novelmatthew.mvp.model.entity.drarator;

import java.io.Serializable;
import java.util.List;

/**
 * 分类详情中一个栏目的书：封面一行四本
 */
public class MultiHoriSingleLineBook implements Serializable {
    public List<ObjectNewBook> books;

    public MultiHoriSingleLineBook(List<ObjectNewBook> books) {
        this.books = books;
    }
}
