/*
 * Draws an indeterminate spinner: a rim circle plus an arc whose start angle advances with elapsed
 * time and whose length swings between a short and a long sweep. Each onDraw computes the next
 * frame from the uptime clock and, while the view is shown, schedules another frame, so the
 * animation runs by redraws alone without an animator. Size, speed and colors are read from
 * attributes once in the constructor.
 */
package com.torterix.lib_widget.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.torterix.lib_widget.R;

/**
 * Material 风格的转圈加载：一段长度变化的圆弧绕圈旋转，可画底圈。
 */
public class ProgressWheel extends View {
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF circleBounds = new RectF();
    private final int circleRadius;
    private final boolean fillRadius;
    private final int barWidth;
    private final int rimWidth;
    private final float spinSpeed;
    private final int barSpinCycleTime;
    /**
     * Uptime of the last drawn frame. A value of 0 means no frame yet, so the first frame adds no
     * rotation.
     */
    private long lastTime;
    private float rotation;

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProgressWheel);
        circleRadius = a.getDimensionPixelSize(R.styleable.ProgressWheel_matProg_circleRadius, (int) (28 * density));
        fillRadius = a.getBoolean(R.styleable.ProgressWheel_matProg_fillRadius, false);
        barWidth = a.getDimensionPixelSize(R.styleable.ProgressWheel_matProg_barWidth, (int) (4 * density));
        rimWidth = a.getDimensionPixelSize(R.styleable.ProgressWheel_matProg_rimWidth, (int) (4 * density));
        // The attribute is in turns per second and is stored as degrees per second; the default
        // 0.75 gives 270.
        spinSpeed = a.getFloat(R.styleable.ProgressWheel_matProg_spinSpeed, 0.75f) * 360f;
        barSpinCycleTime = a.getInt(R.styleable.ProgressWheel_matProg_barSpinCycleTime, 460);
        barPaint.setColor(a.getColor(R.styleable.ProgressWheel_matProg_barColor, 0xAA000000));
        rimPaint.setColor(a.getColor(R.styleable.ProgressWheel_matProg_rimColor, 0x00FFFFFF));
        a.recycle();
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        barPaint.setStrokeWidth(barWidth);
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(rimWidth);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = circleRadius * 2;
        setMeasuredDimension(resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int contentW = w - getPaddingLeft() - getPaddingRight();
        int contentH = h - getPaddingTop() - getPaddingBottom();
        // With fillRadius, the circle fills the smaller content side; otherwise it is capped at
        // the configured diameter. The bounds are inset by the bar width so the stroke stays
        // inside, so a 56 px radius with an 8 px bar gives a half-size of 48.
        int diameter = fillRadius ? Math.min(contentW, contentH) : Math.min(Math.min(contentW, contentH), circleRadius * 2);
        float half = diameter / 2f - barWidth;
        float cx = getPaddingLeft() + contentW / 2f;
        float cy = getPaddingTop() + contentH / 2f;
        circleBounds.set(cx - half, cy - half, cx + half, cy + half);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Restarting the clock here stops time spent hidden from turning into one large jump in
        // rotation.
        lastTime = SystemClock.uptimeMillis();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawArc(circleBounds, 360, 360, false, rimPaint);
        long now = SystemClock.uptimeMillis();
        long delta = lastTime == 0 ? 0 : now - lastTime;
        lastTime = now;
        // For example, a 16 ms frame at 270 degrees per second adds 4.32 degrees; the modulo keeps
        // the rotation below 360.
        rotation = (rotation + delta * spinSpeed / 1000f) % 360;
        // 弧长在 16°~270° 之间往复变化
        double cycle = (now % (barSpinCycleTime * 2L)) / (double) (barSpinCycleTime * 2L);
        // cycle runs from 0 to 1 over twice barSpinCycleTime, which is 920 ms by default. At 0 the
        // sweep is 16; at 0.5, cos is -1 and the sweep is 16 + 254 = 270.
        float sweep = 16 + (float) ((1 - Math.cos(cycle * 2 * Math.PI)) / 2 * 254);
        // Subtracting 90 makes rotation 0 start at the top.
        canvas.drawArc(circleBounds, rotation - 90, sweep, false, barPaint);
        // The next frame is requested only while the view is shown, so a hidden wheel stops
        // redrawing until it is invalidated again.
        if (isShown()) {
            postInvalidateOnAnimation();
        }
    }
}
