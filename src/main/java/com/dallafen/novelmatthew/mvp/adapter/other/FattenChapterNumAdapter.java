/*
 * Shows FattenChapterNum entries in item_shelf_sort rows. The selectedNum fixed at construction is
 * handed to every FattenChapterNumHolder that b creates; there is no setter, so every holder
 * receives the same value.
 */
package com.dallafen.novelmatthew.mvp.adapter.other;

import android.view.View;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.model.entity.other.FattenChapterNum;
import com.dallafen.novelmatthew.mvp.ui.holder.FattenChapterNumHolder;

import java.util.List;

import me.jessyan.art.base.BaseHolder;
import me.jessyan.art.base.DefaultAdapter;

public class FattenChapterNumAdapter extends DefaultAdapter<FattenChapterNum> {

    private int selectedNum;

    public FattenChapterNumAdapter(List list, int selectedNum) {
        super(list);
        this.selectedNum = selectedNum;
    }

    @Override
    public BaseHolder b(View view, int viewType) {
        // The int is passed by value, so each holder keeps what selectedNum was when it was
        // created.
        return new FattenChapterNumHolder(view, selectedNum);
    }

    @Override
    public int c(int viewType) {
        return R.layout.item_shelf_sort;
    }
}
