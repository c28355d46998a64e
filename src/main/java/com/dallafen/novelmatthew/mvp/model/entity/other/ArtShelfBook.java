/*
 * Carries one bookshelf entry together with its reading position: the book id, a top flag, the
 * last reading time, the site id and the crawler book, chapter, list, page and key values. It is a
 * plain Serializable value with no logic. Fields are set either all at once through the
 * nine-argument constructor or one at a time through setters. Getters return exactly what was
 * stored.
 */
package com.dallafen.novelmatthew.mvp.model.entity.other;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape. Adding, removing or
 * retyping a field changes that value, and instances serialized before the change then fail to
 * deserialize.
 */
public class ArtShelfBook implements Serializable {
    private int book_id;
    /**
     * is_top is a plain int with no range check, so whatever value is stored is returned
     * unchanged.
     */
    private int is_top;
    /**
     * reading_datetime and reading_site_id are kept as raw strings and never parsed here, so their
     * format is whatever the caller supplies.
     */
    private String reading_datetime;
    private String reading_site_id;
    /**
     * The five crawler fields are independent ints, and nothing here checks that they agree with
     * each other or with book_id.
     */
    private int reading_crawler_book_id;
    private int reading_crawler_chapter_id;
    private int reading_crawler_lists_id;
    private int reading_crawler_chapter_page;
    private int reading_crawler_chapter_key;

    /**
     * Leaves every int field at 0 and both strings null, so each value must be set through its
     * setter before use.
     */
    public ArtShelfBook() {
    }

    /**
     * The parameters follow the field order. Seven of them are ints, so passing two of them in the
     * wrong order still compiles and silently stores them in the wrong fields. For example, a
     * chapter id passed in the page position lands in reading_crawler_chapter_page.
     */
    public ArtShelfBook(int book_id, int is_top, String reading_datetime, String reading_site_id, int reading_crawler_book_id, int reading_crawler_chapter_id, int reading_crawler_lists_id, int reading_crawler_chapter_page, int reading_crawler_chapter_key) {
        this.book_id = book_id;
        this.is_top = is_top;
        this.reading_datetime = reading_datetime;
        this.reading_site_id = reading_site_id;
        this.reading_crawler_book_id = reading_crawler_book_id;
        this.reading_crawler_chapter_id = reading_crawler_chapter_id;
        this.reading_crawler_lists_id = reading_crawler_lists_id;
        this.reading_crawler_chapter_page = reading_crawler_chapter_page;
        this.reading_crawler_chapter_key = reading_crawler_chapter_key;
    }

    public int getBook_id() {
        return book_id;
    }

    public int getIs_top() {
        return is_top;
    }

    public int getReading_crawler_book_id() {
        return reading_crawler_book_id;
    }

    public int getReading_crawler_chapter_id() {
        return reading_crawler_chapter_id;
    }

    public int getReading_crawler_chapter_key() {
        return reading_crawler_chapter_key;
    }

    public int getReading_crawler_chapter_page() {
        return reading_crawler_chapter_page;
    }

    public int getReading_crawler_lists_id() {
        return reading_crawler_lists_id;
    }

    public String getReading_datetime() {
        return reading_datetime;
    }

    public String getReading_site_id() {
        return reading_site_id;
    }

    public void setBook_id(int book_id) {
        this.book_id = book_id;
    }

    public void setIs_top(int is_top) {
        this.is_top = is_top;
    }

    public void setReading_crawler_book_id(int reading_crawler_book_id) {
        this.reading_crawler_book_id = reading_crawler_book_id;
    }

    public void setReading_crawler_chapter_id(int reading_crawler_chapter_id) {
        this.reading_crawler_chapter_id = reading_crawler_chapter_id;
    }

    public void setReading_crawler_chapter_key(int reading_crawler_chapter_key) {
        this.reading_crawler_chapter_key = reading_crawler_chapter_key;
    }

    public void setReading_crawler_chapter_page(int reading_crawler_chapter_page) {
        this.reading_crawler_chapter_page = reading_crawler_chapter_page;
    }

    public void setReading_crawler_lists_id(int reading_crawler_lists_id) {
        this.reading_crawler_lists_id = reading_crawler_lists_id;
    }

    public void setReading_datetime(String reading_datetime) {
        this.reading_datetime = reading_datetime;
    }

    public void setReading_site_id(String reading_site_id) {
        this.reading_site_id = reading_site_id;
    }
}
