/*
 * Draws progress as a ring: a full unreached circle, a reached arc going clockwise from the top,
 * and an optional integer percentage centered inside. It reuses the parent's attributes, fields
 * and Paint. Measurement forces a square and recomputes the drawing radius from the space it gets.
 */
package com.torterix.lib_widget.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.torterix.lib_widget.R;

/**
 * 圆环进度条，中间显示百分比数字。
 */
public class RoundProgressBarWidthNumber extends HorizontalProgressBarWithNumber {
    private int mRadius;
    private int mMaxRadius;

    public RoundProgressBarWidthNumber(Context context) {
        this(context, null);
    }

    public RoundProgressBarWidthNumber(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The reached stroke is always 2.5 times the unreached one, overriding its own attribute;
        // for example, 6 px gives 15.
        mReachedProgressBarHeight = (int) (mUnReachedProgressBarHeight * 2.5f);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBarWidthNumber);
        mRadius = a.getDimensionPixelSize(R.styleable.RoundProgressBarWidthNumber_radius, (int) (30 * getResources().getDisplayMetrics().density));
        // Keeps the attribute radius so each measure pass starts from it, not from a radius shrunk
        // by an earlier pass.
        mMaxRadius = mRadius;
        a.recycle();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int diameter = mMaxRadius * 2 + Math.max(mReachedProgressBarHeight, mUnReachedProgressBarHeight);
        int width = resolveSize(diameter + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(diameter + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        int size = Math.min(width, height);
        // For example, radius 90 with strokes of 6 and 15 wants 195 px. If the width resolves to
        // 150, size is 150 and, without padding, mRadius becomes (150 - 15) / 2 = 67.
        mRadius = (size - getPaddingLeft() - getPaddingRight() - Math.max(mReachedProgressBarHeight, mUnReachedProgressBarHeight)) / 2;
        setMeasuredDimension(size, size);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Integer division truncates: 37 of 200 gives 3700 / 200 = 18.
        String text = (getMax() <= 0 ? 0 : getProgress() * 100 / getMax()) + "%";

        // Reset to STROKE because the text drawn in the last frame left the Paint in FILL.
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(mUnReachedBarColor);
        paint.setStrokeWidth(mUnReachedProgressBarHeight);
        canvas.drawCircle(cx, cy, mRadius, paint);
        paint.setColor(mReachedBarColor);
        paint.setStrokeWidth(mReachedProgressBarHeight);
        float sweep = getMax() <= 0 ? 0 : getProgress() * 360f / getMax();
        canvas.drawArc(cx - mRadius, cy - mRadius, cx + mRadius, cy + mRadius, -90, sweep, false, paint);

        if (mIfDrawText) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(mTextColor);
            float textWidth = paint.measureText(text);
            canvas.drawText(text, cx - textWidth / 2, cy - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }
}
