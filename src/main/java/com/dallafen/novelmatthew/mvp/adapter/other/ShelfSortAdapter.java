/*
 * Shows ShelfSortBean rows in item_shelf_sort. The key given at construction is handed to every
 * ShelfSortIemHolder that b creates, and with no setter it stays fixed for the adapter's life.
 */
package com.dallafen.novelmatthew.mvp.adapter.other;

import android.view.View;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.model.entity.other.ShelfSortBean;
import com.dallafen.novelmatthew.mvp.ui.holder.ShelfSortIemHolder;

import java.util.List;

import me.jessyan.art.base.BaseHolder;
import me.jessyan.art.base.DefaultAdapter;

public class ShelfSortAdapter extends DefaultAdapter<ShelfSortBean> {

    private String key;

    public ShelfSortAdapter(List shelfSortBeans, String key) {
        super(shelfSortBeans);
        this.key = key;
    }

    @Override
    public BaseHolder b(View view, int viewType) {
        // Each holder receives the same key reference captured at construction.
        return new ShelfSortIemHolder(view, key);
    }

    @Override
    public int c(int viewType) {
        return R.layout.item_shelf_sort;
    }
}
