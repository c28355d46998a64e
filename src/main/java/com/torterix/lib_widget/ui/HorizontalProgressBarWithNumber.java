/*
 * Draws a determinate horizontal progress bar as a reached line, a percentage label and an
 * unreached line, laid out left to right on the vertical center of the view. Sizes and colors are
 * read once from attributes in the constructor. The color setters only store a value and request a
 * redraw. One shared Paint is recolored before each piece is drawn, and subclasses reuse the
 * protected fields and that Paint.
 */
package com.torterix.lib_widget.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.torterix.lib_widget.R;

/**
 * 横向进度条，已完成部分和未完成部分之间显示百分比数字。
 */
public class HorizontalProgressBarWithNumber extends ProgressBar {
    /**
     * Shared by the lines and the text; its text size is set once in the constructor, so measure
     * and draw agree on text height and width.
     */
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected int mTextColor;
    protected int mTextSize;
    protected int mTextOffset;
    protected int mReachedBarColor;
    protected int mReachedProgressBarHeight;
    protected int mUnReachedBarColor;
    protected int mUnReachedProgressBarHeight;
    protected boolean mIfDrawText;

    public HorizontalProgressBarWithNumber(Context context) {
        this(context, null);
    }

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs) {
        // Passing the horizontal progress bar style attribute gives the base ProgressBar its
        // horizontal style defaults.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        float density = getResources().getDisplayMetrics().density;
        float scaledDensity = getResources().getDisplayMetrics().scaledDensity;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HorizontalProgressBarWithNumber);
        mTextColor = a.getColor(R.styleable.HorizontalProgressBarWithNumber_progress_text_color, 0xFFFC00D1);
        mTextSize = a.getDimensionPixelSize(R.styleable.HorizontalProgressBarWithNumber_progress_text_size, (int) (10 * scaledDensity));
        mTextOffset = a.getDimensionPixelSize(R.styleable.HorizontalProgressBarWithNumber_progress_text_offset, (int) (10 * density));
        // Defaults to the text color, so setting only the text color colors the label and the
        // reached line alike.
        mReachedBarColor = a.getColor(R.styleable.HorizontalProgressBarWithNumber_progress_reached_color, mTextColor);
        mReachedProgressBarHeight = a.getDimensionPixelSize(R.styleable.HorizontalProgressBarWithNumber_progress_reached_bar_height, (int) (2 * density));
        mUnReachedBarColor = a.getColor(R.styleable.HorizontalProgressBarWithNumber_progress_unreached_color, 0xFFD3D6DA);
        mUnReachedProgressBarHeight = a.getDimensionPixelSize(R.styleable.HorizontalProgressBarWithNumber_progress_unreached_bar_height, (int) (2 * density));
        // The label is shown only when the visibility attribute is 0 or absent; any other value
        // hides it.
        mIfDrawText = a.getInt(R.styleable.HorizontalProgressBarWithNumber_progress_text_visibility, 0) == 0;
        a.recycle();
        paint.setTextSize(mTextSize);
    }

    public void setmReachedBarColor(int color) {
        mReachedBarColor = color;
        invalidate();
    }

    public void setmUnReachedBarColor(int color) {
        mUnReachedBarColor = color;
        invalidate();
    }

    public void setmTextColor(int color) {
        mTextColor = color;
        invalidate();
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is the spec size whatever its mode. Height is padding plus the tallest of the two
        // bars and, when shown, the text box, resolved against the height spec.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int textHeight = (int) (paint.descent() - paint.ascent());
        int height = getPaddingTop() + getPaddingBottom()
                + Math.max(Math.max(mReachedProgressBarHeight, mUnReachedProgressBarHeight), mIfDrawText ? textHeight : 0);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        int realWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float cy = getHeight() / 2f;
        // The ratio is 0 when max is not positive, which avoids a division by zero. For example,
        // progress 37 of max 200 gives 0.185 and the label "18%" after truncation.
        float radio = getMax() <= 0 ? 0 : getProgress() * 1.0f / getMax();
        String text = (int) (radio * 100) + "%";
        float textWidth = mIfDrawText ? paint.measureText(text) : 0;
        float progressX = radio * realWidth;
        boolean noNeedUnReached = false;
        // Keeps the label inside the bar. With realWidth 300, ratio 0.95 and a 30 px label, 285 +
        // 30 exceeds 300, so progressX becomes 270 and the unreached line is skipped.
        if (progressX + textWidth > realWidth) {
            progressX = realWidth - textWidth;
            noNeedUnReached = true;
        }
        float left = getPaddingLeft();
        // The reached line stops half the offset before the label; if that leaves no positive
        // length, it is not drawn.
        float endX = progressX - (mIfDrawText ? mTextOffset / 2f : 0);
        if (endX > 0) {
            paint.setColor(mReachedBarColor);
            paint.setStrokeWidth(mReachedProgressBarHeight);
            canvas.drawLine(left, cy, left + endX, cy, paint);
        }
        if (mIfDrawText) {
            paint.setColor(mTextColor);
            // Ascent is negative, so subtracting half of descent plus ascent puts the middle of
            // the glyph box on cy.
            canvas.drawText(text, left + progressX, cy - (paint.descent() + paint.ascent()) / 2, paint);
        }
        if (!noNeedUnReached) {
            // The unreached line starts half the offset after the label's right edge and runs to
            // the right edge of the content.
            float start = progressX + (mIfDrawText ? mTextOffset / 2f + textWidth : 0);
            paint.setColor(mUnReachedBarColor);
            paint.setStrokeWidth(mUnReachedProgressBarHeight);
            canvas.drawLine(left + start, cy, left + realWidth, cy, paint);
        }
    }
}
