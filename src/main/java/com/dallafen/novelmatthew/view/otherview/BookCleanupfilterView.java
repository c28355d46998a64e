/*
 * A horizontal bar whose children act as a single-choice group: every added child gets a click
 * listener that marks it selected and unselects the rest, and the first child added starts
 * selected.
 */
package com.dallafen.novelmatthew.view.otherview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 书架整理的筛选栏：横向排列的筛选项，单选，点中的一项处于 selected 状态。
 */
public class BookCleanupfilterView extends LinearLayout {

    public BookCleanupfilterView(Context context) {
        this(context, null);
    }

    public BookCleanupfilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // This replaces any click listener the child already had.
        child.setOnClickListener(this::select);
        // Count 1 means this is the first child.
        if (getChildCount() == 1) child.setSelected(true);
    }

    private void select(View selected) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setSelected(child == selected);
        }
    }
}
