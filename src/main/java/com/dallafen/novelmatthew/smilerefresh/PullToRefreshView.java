/*
 * A vertical layout that turns a drag into one of two modes. In the pull mode, when nothing can
 * scroll up, a drawn indicator moves down. In the scroll mode, when no child is a known scrolling
 * type and the content is taller than the view, the layout scrolls itself. onInterceptTouchEvent
 * and onTouchEvent both use startDragIfNeeded to pick the mode once the touch slop is passed. The
 * pull distance lives in offset and is animated by animateOffsetTo, while flings run through the
 * OverScroller and computeScroll. dispatchDraw paints the circle and calls the overridable
 * drawIndicator, and keeps requesting frames while refreshing until setRefreshing(false).
 */
package com.dallafen.novelmatthew.smilerefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.OverScroller;
import android.widget.ScrollView;

import androidx.core.view.ScrollingView;

/**
 * 下拉刷新容器：子 View 纵向排列，内容已到顶部时下拉，顶部出现圆形指示器，
 * 超过触发距离松手后进入刷新状态并回调 {@link OnRefreshListener}，由调用方 setRefreshing(false) 结束。
 * 子 View 中没有可滚动的列表时，内容超出高度的部分由容器自己上下滚动。
 */
public class PullToRefreshView extends LinearLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    /**
     * Finger travel is halved, so a 200 px drag moves the indicator 100 px.
     */
    private static final float DRAG_RATE = 0.5f;
    private static final int ANIMATE_DURATION = 200;
    private static final int MODE_NONE = 0;
    private static final int MODE_PULL = 1;
    private static final int MODE_SCROLL = 2;

    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    protected final float density;
    protected final float circleRadius;
    private final float triggerDistance;
    protected final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final RectF arcRect = new RectF();
    private final OverScroller scroller;

    /**
     * Never empty: setColorSchemeColors ignores null or empty input, which the modulo in
     * dispatchDraw relies on.
     */
    private int[] colors = {0xFFF9703D};
    private OnRefreshListener listener;
    private boolean refreshing;
    private int mode = MODE_NONE;
    private float initialDownY;
    /**
     * Where the pull starts counting, set past the slop so offset begins at 0.
     */
    private float initialMotionY;
    /**
     * The previous finger Y in scroll mode, used to compute each step's delta.
     */
    private float lastY;
    /**
     * The indicator's pull distance in pixels; 0 hides it.
     */
    private float offset;
    /**
     * Start time for the elapsed value used by the spin and the colour cycling.
     */
    private long refreshStart;
    private ValueAnimator offsetAnimator;
    private VelocityTracker velocityTracker;
    /**
     * Recomputed on every measure, so adding or removing a list child switches behaviour.
     */
    private boolean selfScroll;
    /**
     * The children's total height from the last unconstrained measure.
     */
    private int contentHeight;

    public PullToRefreshView(Context context) {
        this(context, null);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setWillNotDraw(false);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        scroller = new OverScroller(context);
        density = getResources().getDisplayMetrics().density;
        // At density 3 the radius is 60 px and the trigger distance is 192 px.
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
            // The array is copied so later changes to the caller's array have no effect.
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
        // Repeated calls do nothing, so the running animation is not restarted.
        if (this.refreshing == refreshing) return;
        this.refreshing = refreshing;
        if (refreshing) {
            // Resetting the start makes the spin begin at angle 0 with the first colour.
            refreshStart = System.currentTimeMillis();
            animateOffsetTo(triggerDistance);
        } else {
            animateOffsetTo(0);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Disabling during a pull cancels it and retracts the indicator; a running refresh keeps
        // its indicator shown.
        if (!enabled && !refreshing) {
            if (mode == MODE_PULL) mode = MODE_NONE;
            animateOffsetTo(0);
        }
    }

    private boolean hasScrollingChild() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Only direct children of these types count; any other child leaves the container to
            // do the scrolling.
            if (child instanceof ScrollingView || child instanceof AbsListView || child instanceof ScrollView || child instanceof WebView) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        selfScroll = !hasScrollingChild();
        if (!selfScroll) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // 子 View 按自身高度排列，超出部分滚动显示
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        contentHeight = getMeasuredHeight();
        // resolveSize fits the content to the parent's limit; for example, 1500 px of content
        // under a 1000 px limit gives 1000, so maxScroll is 500.
        setMeasuredDimension(getMeasuredWidth(), resolveSize(contentHeight, heightMeasureSpec));
    }

    private int maxScroll() {
        // When a scrolling child exists, this is 0 and the container never scrolls itself.
        return selfScroll ? Math.max(0, contentHeight - getHeight()) : 0;
    }

    protected boolean canChildScrollUp() {
        // The container's own scroll counts too, so a pull can start only at the very top.
        if (getScrollY() > 0) return true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE && child.canScrollVertically(-1)) {
                return true;
            }
        }
        return false;
    }

    private boolean canPull() {
        return isEnabled() && !refreshing && !canChildScrollUp();
    }

    private void startDragIfNeeded(float y) {
        if (mode != MODE_NONE) return;
        float dy = y - initialDownY;
        // The mode is chosen once per gesture, only after travel exceeds the slop.
        if (Math.abs(dy) <= touchSlop) return;
        if (dy > 0 && canPull()) {
            mode = MODE_PULL;
            // With the finger down at 100 and a slop of 24, the pull counts from 124, so the
            // indicator does not jump by the slop.
            initialMotionY = initialDownY + touchSlop;
            // Stops a running retract so it does not overwrite the finger-driven offset.
            if (offsetAnimator != null) offsetAnimator.cancel();
        } else if (maxScroll() > 0 && (dy < 0 ? getScrollY() < maxScroll() : getScrollY() > 0)) {
            mode = MODE_SCROLL;
            lastY = y;
        }
    }

    private void onDown(MotionEvent ev) {
        initialDownY = ev.getY();
        lastY = initialDownY;
        mode = MODE_NONE;
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.clear();
        // A touch during a fling stops it and goes straight to scroll mode, so interception claims
        // the gesture at once.
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
            mode = MODE_SCROLL;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(ev);
                velocityTracker.addMovement(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                // The tracker may be null here because onTouchEvent recycles it at the end of each
                // gesture.
                if (velocityTracker != null) velocityTracker.addMovement(ev);
                startDragIfNeeded(ev.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = MODE_NONE;
                break;
        }
        // Returning true takes the rest of the gesture from the child, which then receives
        // ACTION_CANCEL.
        return mode != MODE_NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Events can reach here without passing through onDown, so the tracker may need creating.
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(ev);
                velocityTracker.addMovement(ev);
                // Claiming the down event ensures the following moves come here when no child
                // takes them.
                return true;
            case MotionEvent.ACTION_MOVE:
                velocityTracker.addMovement(ev);
                startDragIfNeeded(ev.getY());
                if (mode == MODE_PULL) {
                    float pulled = (ev.getY() - initialMotionY) * DRAG_RATE;
                    // A finger 300 px past initialMotionY gives 150 px; the offset is capped at
                    // 1.5 times the trigger distance, which is 96 dp.
                    offset = Math.max(0, Math.min(pulled, triggerDistance * 1.5f));
                    invalidate();
                } else if (mode == MODE_SCROLL) {
                    // Content moves opposite to the finger: moving up 10 px raises scrollY by 10,
                    // then the value is clamped to 0 through maxScroll.
                    int target = (int) (getScrollY() + lastY - ev.getY());
                    scrollTo(0, Math.max(0, Math.min(maxScroll(), target)));
                    lastY = ev.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.addMovement(ev);
                if (mode == MODE_PULL) {
                    // Only a real ACTION_UP past the trigger starts a refresh; a CANCEL retracts
                    // even past it.
                    if (offset >= triggerDistance && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        // Set before the listener runs, so a listener calling setRefreshing(true)
                        // does nothing and the listener fires only from this path.
                        refreshing = true;
                        refreshStart = System.currentTimeMillis();
                        animateOffsetTo(triggerDistance);
                        if (listener != null) listener.onRefresh();
                    } else {
                        animateOffsetTo(0);
                    }
                } else if (mode == MODE_SCROLL) {
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    // Negated because scrollY grows opposite to the finger's velocity.
                    int velocity = (int) -velocityTracker.getYVelocity();
                    if (Math.abs(velocity) > minFlingVelocity) {
                        // The fling is bounded to 0 through maxScroll.
                        scroller.fling(0, getScrollY(), 0, velocity, 0, 0, 0, maxScroll());
                        postInvalidateOnAnimation();
                    }
                }
                mode = MODE_NONE;
                // Recycled at the end of every gesture; the next touch obtains a fresh tracker.
                velocityTracker.recycle();
                velocityTracker = null;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Clamped again because maxScroll can shrink while a fling runs.
            scrollTo(0, Math.max(0, Math.min(maxScroll(), scroller.getCurrY())));
            postInvalidateOnAnimation();
        }
    }

    private void animateOffsetTo(float target) {
        if (offsetAnimator != null) offsetAnimator.cancel();
        // Starting from the current offset lets an interrupted animation continue without a jump.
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
        // Cancelling stops updates from invalidating a detached view.
        if (offsetAnimator != null) offsetAnimator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The indicator is drawn after the children, so it sits on top of them.
        super.dispatchDraw(canvas);
        if (offset <= 0) return;
        float cx = getWidth() / 2f;
        // Adding scrollY keeps the circle at the visible top while the container is scrolled; its
        // bottom edge sits at offset, so offset 64 dp puts the centre 44 dp down.
        float cy = getScrollY() + offset - circleRadius;
        // For example, an offset of 32 dp gives progress 0.5; the value is capped at 1 at the
        // trigger distance.
        float progress = Math.min(1f, offset / triggerDistance);
        long elapsed = System.currentTimeMillis() - refreshStart;
        // While refreshing, the colour advances each second; with three colours, 2500 ms selects
        // index 2.
        int color = refreshing ? colors[(int) ((elapsed / 1000) % colors.length)] : colors[0];
        canvas.drawCircle(cx, cy, circleRadius, circlePaint);
        canvas.drawCircle(cx, cy, circleRadius, borderPaint);
        drawIndicator(canvas, cx, cy, progress, refreshing ? elapsed : -1, color);
        if (refreshing) {
            // Keeps redrawing every frame while refreshing, which drives the spin.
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
            // The start turns 360 degrees per second, while the sweep swings between 60 and 260
            // degrees, repeating about every 1885 ms (pi times 600).
            float sweep = 60 + 200 * (float) Math.abs(Math.sin(elapsed / 600.0));
            canvas.drawArc(arcRect, start, sweep, false, arcPaint);
        } else {
            // Alpha never falls below 30 percent and is restored to 255 afterwards, so the
            // refreshing arc draws fully opaque.
            arcPaint.setAlpha((int) (255 * Math.max(0.3f, progress)));
            // The arc starts at the top (-90 degrees) and moves to 90 degrees at full progress,
            // while its sweep grows to 280 degrees.
            canvas.drawArc(arcRect, -90 + 360 * progress * 0.5f, 280 * progress, false, arcPaint);
            arcPaint.setAlpha(255);
        }
    }
}
