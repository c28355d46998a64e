/*
 * A NestedScrollView that, on every ACTION_DOWN, asks its direct parent to stop intercepting
 * touches before dispatching normally, so the parent cannot take over the drag.
 */
package com.dallafen.novelmatthew.view.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

/**
 * 按下后不让父布局拦截触摸事件的 NestedScrollView。
 */
public class DisInterceptNestedScrollView extends NestedScrollView {

    public DisInterceptNestedScrollView(Context context) {
        this(context, null);
    }

    public DisInterceptNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Sent on each down because the parent resets this flag when a new gesture starts; it
            // then covers that gesture's moves.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }
}
