/*
 * Draws a round check box. Its state is kept in a boolean, while a separate fraction from 0 to 1
 * drives the drawing: a filled circle grows from the center and a tick fades in as the fraction
 * rises. setChecked changes the state at once and animates the fraction when the view is attached,
 * and onDraw reads both. A click listener set in the constructor toggles the state until the
 * caller replaces it.
 */
package com.torterix.lib_widget.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import com.torterix.lib_widget.R;

/**
 * 圆形复选框：选中时圆内填充选中色并画出对勾，带缩放动画。
 * 默认点击切换状态；调用方设置自己的 OnClickListener 后由调用方决定是否切换。
 */
public class SmoothCheckBox extends View implements Checkable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tickPath = new Path();
    private int checkedColor;
    private int tickColor;
    private int uncheckedColor;
    private int uncheckedStrokeColor;
    private int strokeWidth;
    private int duration;
    private boolean checked;
    /**
     * 0 draws unchecked and 1 draws fully checked; values in between occur only during the
     * animation.
     */
    private float fraction;
    private ValueAnimator animator;

    public SmoothCheckBox(Context context) {
        this(context, null);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SmoothCheckBox);
        checkedColor = a.getColor(R.styleable.SmoothCheckBox_color_checked, 0xFFFB4846);
        tickColor = a.getColor(R.styleable.SmoothCheckBox_color_tick, 0xFFFFFFFF);
        uncheckedColor = a.getColor(R.styleable.SmoothCheckBox_color_unchecked, 0xFFFFFFFF);
        uncheckedStrokeColor = a.getColor(R.styleable.SmoothCheckBox_color_unchecked_stroke, 0xFFDFDFDF);
        strokeWidth = a.getDimensionPixelSize(R.styleable.SmoothCheckBox_stroke_width, (int) (1.5f * density));
        duration = a.getInt(R.styleable.SmoothCheckBox_duration, 300);
        a.recycle();
        // Setting another OnClickListener replaces this one, so clicks then toggle only if the
        // caller calls toggle or setChecked.
        setOnClickListener(v -> toggle());
    }

    public void setmCheckedColor(int color) {
        checkedColor = color;
        invalidate();
    }

    @Override
    public void setChecked(boolean checked) {
        // Calls with the same state return early, so no animation restarts.
        if (this.checked == checked) return;
        this.checked = checked;
        // Canceling first and starting from the current fraction lets a reversal mid-animation
        // continue from the circle's current size instead of jumping.
        if (animator != null) animator.cancel();
        float target = checked ? 1f : 0f;
        // When not attached, the fraction jumps to the target, since no frames would be drawn for
        // an animation.
        if (isAttachedToWindow()) {
            animator = ValueAnimator.ofFloat(fraction, target);
            animator.setDuration(duration);
            animator.addUpdateListener(animation -> {
                fraction = (float) animation.getAnimatedValue();
                invalidate();
            });
            animator.start();
        } else {
            fraction = target;
            invalidate();
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default size is 25 dp square, resolved against each spec.
        int size = (int) (25 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        // The radius is inset by the stroke width so the outline fits: a 50 px box with a 3 px
        // stroke gives a radius of 22.
        float radius = size / 2f - strokeWidth;
        float cx = getPaddingLeft() + size / 2f;
        float cy = getPaddingTop() + size / 2f;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(uncheckedColor);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        // The outline color follows checked directly, so it switches at once while the fill still
        // animates.
        paint.setColor(checked ? checkedColor : uncheckedStrokeColor);
        canvas.drawCircle(cx, cy, radius, paint);

        if (fraction > 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(checkedColor);
            canvas.drawCircle(cx, cy, radius * fraction, paint);

            tickPath.reset();
            // The tick points are fractions of the radius, so the tick scales with the view.
            tickPath.moveTo(cx - radius * 0.45f, cy);
            tickPath.lineTo(cx - radius * 0.1f, cy + radius * 0.35f);
            tickPath.lineTo(cx + radius * 0.5f, cy - radius * 0.3f);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeWidth(strokeWidth * 1.5f);
            paint.setColor(tickColor);
            // The tick alpha follows the fraction, so 0.5 gives 127; full alpha is restored
            // afterwards.
            paint.setAlpha((int) (255 * fraction));
            canvas.drawPath(tickPath, paint);
            paint.setAlpha(255);
        }
    }
}
