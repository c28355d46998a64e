/*
 * Plain mutable holder for one page's reading state: chapter type, index, items, loading and
 * visibility flags, a Slippage, page count and an int state code.
 */
package com.dallafen.novelmatthew.view.read.page;

import com.dallafen.novelmatthew.mvp.model.entity.other.Slippage;

import java.util.List;

public class PageState {
    public String chapterType = "chapter";

    public int pageIndex;

    public List items;

    public boolean isLoading;

    Slippage slippage;

    int pageCount;

    public boolean isVisible;

    boolean isFlagged;

    boolean isComplete;

    boolean isPending;

    boolean isReady = false;

    int state;
}
