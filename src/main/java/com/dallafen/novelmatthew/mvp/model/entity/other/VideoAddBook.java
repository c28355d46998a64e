/*
 * Pairs an ArtBook with a list of any element type. The constructor sets both, and the class has
 * no getters for either.
 */
package com.dallafen.novelmatthew.mvp.model.entity.other;

import java.io.Serializable;
import java.util.List;

public class VideoAddBook implements Serializable {
    private List<?> videoPieArrList;
    private ArtBook book;

    public VideoAddBook(List<?> videoPieArrList, ArtBook book) {
        this.videoPieArrList = videoPieArrList;
        this.book = book;
    }
}
