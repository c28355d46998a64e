/*
 * Draws a circular play/pause button. A progress value runs from 0 (two pause bars) to 1 (a play
 * triangle) and shapes two paths that onDraw rebuilds on every frame. play and pause animate
 * progress toward the matching end with a ValueAnimator that invalidates on each update. While
 * loading is set, onDraw also draws a quarter arc whose start angle follows the clock, then
 * schedules another frame, so the arc keeps spinning.
 */
package com.dallafen.novelmatthew.view.otherview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dallafen.novelmatthew.R;

/**
 * 播放/暂停按钮：圆形底色上画暂停的两条竖线或播放的三角形，两种状态之间有变形动画；
 * 加载中时外圈转动一段圆弧。
 */
public class PlayPauseView extends View {
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint btnPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint loadingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path leftPath = new Path();
    private final Path rightPath = new Path();
    private final RectF arcRect = new RectF();
    private final int animDuration;
    /**
     * Read from the anim_direction attribute: value 2 adds a half-turn rotation during the morph,
     * and any other value only shifts the shape.
     */
    private final int direction;
    private final float gapWidth;
    private final float spacePadding;
    private final float borderWidth;
    private boolean playing;
    private boolean loading;
    /**
     * 0 为暂停图形（正在播放），1 为播放三角（已暂停）。
     */
    private float progress = 1f;
    private ValueAnimator animator;

    public PlayPauseView(Context context) {
        this(context, null);
    }

    public PlayPauseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PlayPauseView);
        bgPaint.setColor(a.getColor(R.styleable.PlayPauseView_bg_color, 0x33FFFFFF));
        btnPaint.setColor(a.getColor(R.styleable.PlayPauseView_btn_color, 0xFFFFFFFF));
        gapWidth = a.getDimension(R.styleable.PlayPauseView_gap_width, 4 * density);
        spacePadding = a.getDimension(R.styleable.PlayPauseView_space_padding, 0);
        borderWidth = a.getDimension(R.styleable.PlayPauseView_border_width, 2 * density);
        animDuration = a.getInt(R.styleable.PlayPauseView_anim_duration, 200);
        direction = a.getInt(R.styleable.PlayPauseView_anim_direction, 1);
        a.recycle();
        loadingPaint.setStyle(Paint.Style.STROKE);
        loadingPaint.setStrokeCap(Paint.Cap.ROUND);
        loadingPaint.setStrokeWidth(borderWidth);
        // The spinner arc uses the button colour, with the border width as its stroke.
        loadingPaint.setColor(btnPaint.getColor());
    }

    public void play() {
        setPlaying(true);
    }

    public void pause() {
        setPlaying(false);
    }

    public void showPlaying() {
        play();
    }

    public void showPaused() {
        pause();
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        invalidate();
    }

    private void setPlaying(boolean playing) {
        // A repeated call with the current state returns early, so no animation restarts.
        if (this.playing == playing) return;
        this.playing = playing;
        if (animator != null) animator.cancel();
        // Starting from the current progress lets a reversal mid-animation continue from the shape
        // on screen instead of jumping.
        animator = ValueAnimator.ofFloat(progress, playing ? 0f : 1f);
        animator.setDuration(animDuration);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (50 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Shrinks the circle by the border width, so the loading arc's stroke, centred on this
        // radius, stays inside the view.
        float radius = size / 2f - borderWidth;
        canvas.drawCircle(cx, cy, radius, bgPaint);

        // 图形所在的正方形
        float rect = radius * 0.9f - spacePadding;
        float left = cx - rect / 2;
        float top = cy - rect / 2;
        float barWidth = (rect - gapWidth) / 2;
        float p = progress;
        // 两条竖线在 p=1 时合并为一个三角形：左半部分右侧上下收拢，右半部分尖端收到中线
        leftPath.reset();
        leftPath.moveTo(left, top);
        // At p=1 the left shape becomes a trapezoid: full height on the left, a quarter inset top
        // and bottom at the midline, and rect/2 wide.
        leftPath.lineTo(left + barWidth + gapWidth / 2 * p, top + rect / 4 * p);
        leftPath.lineTo(left + barWidth + gapWidth / 2 * p, top + rect - rect / 4 * p);
        leftPath.lineTo(left, top + rect);
        leftPath.close();
        float rightStart = left + barWidth + gapWidth - gapWidth / 2 * p;
        rightPath.reset();
        rightPath.moveTo(rightStart, top + rect / 4 * p);
        // At p=1 both outer points meet at the middle of the right side. This makes a triangle
        // that continues the trapezoid, and together they form one triangle.
        rightPath.lineTo(left + rect, top + rect / 2 * p);
        rightPath.lineTo(left + rect, top + rect - rect / 2 * p);
        rightPath.lineTo(rightStart, top + rect - rect / 4 * p);
        rightPath.close();
        canvas.save();
        // Shifts the shape right by up to an eighth of the square's side, because a triangle's
        // centroid lies left of its bounding box centre.
        canvas.translate(rect / 8 * p, 0);
        if (direction == 2) {
            // The rotation is 180 degrees at p=0 and 0 at p=1, so the symmetric pause bars turn
            // into the triangle.
            canvas.rotate(180 * (1 - p), cx, cy);
        }
        canvas.drawPath(leftPath, btnPaint);
        canvas.drawPath(rightPath, btnPaint);
        canvas.restore();

        if (loading) {
            arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
            // The start angle completes 360 degrees each second. For example, a clock reading
            // ending in 250 ms gives 90 degrees.
            float start = (System.currentTimeMillis() % 1000) * 0.36f;
            canvas.drawArc(arcRect, start, 90, false, loadingPaint);
            // Asks for the next frame only while loading, so redraws stop after setLoading(false)
            // triggers one final draw.
            postInvalidateOnAnimation();
        }
    }
}
