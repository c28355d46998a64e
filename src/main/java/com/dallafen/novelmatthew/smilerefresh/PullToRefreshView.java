package com.dallafen.novelmatthew.smilerefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * 下拉刷新容器：子 View 纵向排列，内容已到顶部时下拉，顶部出现圆形指示器，
 * 超过触发距离松手后进入刷新状态并回调 {@link OnRefreshListener}，由调用方 setRefreshing(false) 结束。
 */
public class PullToRefreshView extends LinearLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private static final float DRAG_RATE = 0.5f;
    private static final int ANIMATE_DURATION = 200;

    private final int touchSlop;
    protected final float density;
    protected final float circleRadius;
    private final float triggerDistance;
    protected final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final RectF arcRect = new RectF();

    private int[] colors = {0xFFF9703D};
    private OnRefreshListener listener;
    private boolean refreshing;
    private boolean dragging;
    private float initialDownY;
    private float initialMotionY;
    private float offset;
    private long refreshStart;
    private ValueAnimator offsetAnimator;

    public PullToRefreshView(Context context) {
        this(context, null);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setWillNotDraw(false);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        density = getResources().getDisplayMetrics().density;
        circleRadius = 20 * density;
        triggerDistance = 64 * density;
        circlePaint.setColor(0xFFFAFAFA);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(density);
        borderPaint.setColor(0x22000000);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStrokeWidth(3 * density);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setColorSchemeColors(int... colors) {
        if (colors != null && colors.length > 0) {
            this.colors = colors.clone();
            invalidate();
        }
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * 只改变指示器状态，不回调 OnRefreshListener。
     */
    public void setRefreshing(boolean refreshing) {
        if (this.refreshing == refreshing) return;
        this.refreshing = refreshing;
        if (refreshing) {
            refreshStart = System.currentTimeMillis();
            animateOffsetTo(triggerDistance);
        } else {
            animateOffsetTo(0);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (!enabled && !refreshing) {
            dragging = false;
            animateOffsetTo(0);
        }
    }

    protected boolean canChildScrollUp() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE && child.canScrollVertically(-1)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing || canChildScrollUp()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = false;
                initialDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfNeeded(ev.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    private void startDragIfNeeded(float y) {
        if (!dragging && y - initialDownY > touchSlop) {
            dragging = true;
            initialMotionY = initialDownY + touchSlop;
            if (offsetAnimator != null) offsetAnimator.cancel();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = false;
                initialDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                startDragIfNeeded(ev.getY());
                if (dragging) {
                    float pulled = (ev.getY() - initialMotionY) * DRAG_RATE;
                    offset = Math.max(0, Math.min(pulled, triggerDistance * 1.5f));
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (offset >= triggerDistance && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        refreshing = true;
                        refreshStart = System.currentTimeMillis();
                        animateOffsetTo(triggerDistance);
                        if (listener != null) listener.onRefresh();
                    } else {
                        animateOffsetTo(0);
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void animateOffsetTo(float target) {
        if (offsetAnimator != null) offsetAnimator.cancel();
        offsetAnimator = ValueAnimator.ofFloat(offset, target);
        offsetAnimator.setDuration(ANIMATE_DURATION);
        offsetAnimator.addUpdateListener(animation -> {
            offset = (float) animation.getAnimatedValue();
            invalidate();
        });
        offsetAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (offsetAnimator != null) offsetAnimator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (offset <= 0) return;
        float cx = getWidth() / 2f;
        float cy = offset - circleRadius;
        float progress = Math.min(1f, offset / triggerDistance);
        long elapsed = System.currentTimeMillis() - refreshStart;
        int color = refreshing ? colors[(int) ((elapsed / 1000) % colors.length)] : colors[0];
        canvas.drawCircle(cx, cy, circleRadius, circlePaint);
        canvas.drawCircle(cx, cy, circleRadius, borderPaint);
        drawIndicator(canvas, cx, cy, progress, refreshing ? elapsed : -1, color);
        if (refreshing) {
            postInvalidateOnAnimation();
        }
    }

    /**
     * @param elapsed 刷新开始后的毫秒数，未在刷新时为 -1
     */
    protected void drawIndicator(Canvas canvas, float cx, float cy, float progress, long elapsed, int color) {
        float r = circleRadius * 0.5f;
        arcRect.set(cx - r, cy - r, cx + r, cy + r);
        arcPaint.setColor(color);
        if (elapsed >= 0) {
            float start = (elapsed * 0.36f) % 360;
            float sweep = 60 + 200 * (float) Math.abs(Math.sin(elapsed / 600.0));
            canvas.drawArc(arcRect, start, sweep, false, arcPaint);
        } else {
            arcPaint.setAlpha((int) (255 * Math.max(0.3f, progress)));
            canvas.drawArc(arcRect, -90 + 360 * progress * 0.5f, 280 * progress, false, arcPaint);
            arcPaint.setAlpha(255);
        }
    }
}
