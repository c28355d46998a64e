/*
 * Immutable pair of a chapter title and a chapter number, both set once by the constructor; the
 * number gets no range check.
 */
package com.dallafen.novelmatthew.mvp.model.entity.other;

import java.io.Serializable;

public class FattenChapterNum implements Serializable {
    private String chapterTitle;
    private int chapterNum;

    public FattenChapterNum(String chapterTitle, int chapterNum) {
        this.chapterTitle = chapterTitle;
        this.chapterNum = chapterNum;
    }

    public String getChapterTitle() {
        return chapterTitle;
    }

    public int getChapterNum() {
        return chapterNum;
    }
}
