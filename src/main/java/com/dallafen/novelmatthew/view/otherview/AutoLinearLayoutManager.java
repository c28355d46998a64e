/*
 * Adds auto-measuring to a linear layout manager, so a RecyclerView with wrap_content gets its
 * height from its items. A layout pass that throws an index error is logged and dropped instead of
 * crashing.
 */
package com.dallafen.novelmatthew.view.otherview;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 高度随内容自动测量的 LinearLayoutManager；数据在布局过程中变化导致的越界不再让列表崩溃。
 */
public class AutoLinearLayoutManager extends LinearLayoutManager {

    public AutoLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // The pass ends early, so children may be partly laid out until the next layout.
            e.printStackTrace();
        }
    }
}
