/*
 * Wraps a RecyclerView that reports its full content height and hands scrolling to an outer
 * container. setupGrid swaps in the layout manager, one decoration and the adapter.
 */
package com.dallafen.novelmatthew.view.otherview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 书城排行的一页：一个不自己滚动的网格列表，高度随内容。
 */
public class BookStoreLinearLayoutGrid extends LinearLayout {
    private final RecyclerView recyclerView;

    public BookStoreLinearLayoutGrid(Context context) {
        this(context, null);
    }

    public BookStoreLinearLayoutGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        recyclerView = new RecyclerView(context);
        // Disabled nested scrolling lets a surrounding scroll view move the page while the grid
        // stays full height.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setupGrid(RecyclerView.LayoutManager layoutManager, RecyclerView.Adapter<?> adapter, RecyclerView.ItemDecoration decoration) {
        recyclerView.setLayoutManager(layoutManager);
        // Removing all existing decorations first keeps repeated setup calls from stacking
        // spacing.
        while (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        // A null decoration leaves the grid with none.
        if (decoration != null) recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(adapter);
    }
}
