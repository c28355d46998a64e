/*
 * Draws a thin filled bar across its padded area and enables long clicks, so a long-press listener
 * can be attached to what looks like a divider.
 */
package com.dallafen.novelmatthew.view.otherview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 分割线样式的 View，可以响应长按（隐藏入口）。默认高度 0.5dp。
 */
public class LongPressView extends View {
    private final Paint paint = new Paint();

    public LongPressView(Context context) {
        this(context, null);
    }

    public LongPressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFDDDDDD);
        setLongClickable(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Half a dp, rounded and at least one pixel, plus vertical padding. resolveSize lets an
        // exact or smaller parent spec override this height.
        int height = Math.max(1, Math.round(getResources().getDisplayMetrics().density * 0.5f));
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Fills the whole area inside the padding, so a taller view draws a thicker bar.
        canvas.drawRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom(), paint);
    }
}
