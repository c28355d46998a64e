/*
 * Extends AppBarLayout scrolling so that touch drags past full expansion stretch the header.
 * Leftover downward scroll grows overScroll at half rate, upward pre-scroll shrinks it first, and
 * the end of a nested scroll animates it back to 0, which a new nested scroll cancels. Every
 * change goes through applyOverScroll, which scales the first child, moves the app bar's bottom
 * edge and notifies the listener.
 */
package com.dallafen.novelmatthew.view.comment;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

/**
 * AppBarLayout 的 Behavior：完全展开后继续下拉时，头部跟着向下拉伸（第一个子 View 放大），
 * 松手后回弹。拉伸量通过 OnOverScrolledListener 回调。
 */
public class AppBarOverScrollViewBehavior extends AppBarLayout.Behavior {
    /**
     * Stretch cap in dp, converted to pixels at the first layout.
     */
    private static final float MAX_OVER_SCROLL_DP = 150;
    /**
     * Half a pixel of stretch per pixel of finger movement.
     */
    private static final float DRAG_RATE = 0.5f;

    public interface OnOverScrolledListener {
        void onOverScrolled(float offset, boolean isTop);
    }

    private float overScroll;
    private float maxOverScroll;
    /**
     * The app bar's first child, the view that gets scaled; the target parameters of the nested
     * scroll callbacks are the scrolling view and shadow this field.
     */
    private View target;
    private ValueAnimator recoverAnimator;
    private OnOverScrolledListener listener;

    public AppBarOverScrollViewBehavior() {
    }

    public AppBarOverScrollViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnOverScrolledListener(OnOverScrolledListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout abl, int layoutDirection) {
        boolean handled = super.onLayoutChild(parent, abl, layoutDirection);
        // Captured once, at the first layout that finds a child.
        if (target == null && abl.getChildCount() > 0) {
            target = abl.getChildAt(0);
            maxOverScroll = MAX_OVER_SCROLL_DP * abl.getResources().getDisplayMetrics().density;
        }
        return handled;
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout child, @NonNull View directTargetChild,
                                       @NonNull View target, int nestedScrollAxes, int type) {
        // A new drag continues from the current stretch instead of fighting the running recovery.
        if (recoverAnimator != null) recoverAnimator.cancel();
        return super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child, @NonNull View target,
                                  int dx, int dy, @NonNull int[] consumed, int type) {
        // 已经拉伸时向上滑，先收回拉伸量
        if (overScroll > 0 && dy > 0 && type == ViewCompat.TYPE_TOUCH) {
            // With overScroll 30 and dy 20, 10 is taken off, leaving 20; all of dy is consumed, so
            // neither does the bar collapse nor does the content scroll meanwhile.
            float used = Math.min(overScroll, dy * DRAG_RATE);
            applyOverScroll(child, overScroll - used);
            consumed[1] = dy;
            return;
        }
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child, @NonNull View target,
                               int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, @NonNull int[] consumed) {
        // 头部已完全展开（偏移为 0）且还在下拉
        if (dyUnconsumed < 0 && getTopAndBottomOffset() == 0 && type == ViewCompat.TYPE_TOUCH) {
            // dyUnconsumed -40 adds 20, capped at maxOverScroll; marking it consumed keeps it from
            // being passed on.
            applyOverScroll(child, Math.min(maxOverScroll, overScroll - dyUnconsumed * DRAG_RATE));
            consumed[1] += dyUnconsumed;
            return;
        }
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed);
    }

    @Override
    public void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout abl, @NonNull View target, int type) {
        super.onStopNestedScroll(coordinatorLayout, abl, target, type);
        // Any stretch left when the nested scroll ends springs back.
        if (overScroll > 0) recover(abl);
    }

    private void recover(AppBarLayout abl) {
        if (recoverAnimator != null) recoverAnimator.cancel();
        recoverAnimator = ValueAnimator.ofFloat(overScroll, 0);
        recoverAnimator.setDuration(200);
        recoverAnimator.addUpdateListener(animation -> applyOverScroll(abl, (float) animation.getAnimatedValue()));
        recoverAnimator.start();
    }

    private void applyOverScroll(AppBarLayout abl, float value) {
        overScroll = Math.max(0, value);
        if (target != null && target.getHeight() > 0) {
            // Scaling about the top centre grows the child downward and evenly sideways: height
            // 300 and overScroll 60 give scale 1.2.
            float scale = 1 + overScroll / target.getHeight();
            target.setPivotY(0);
            target.setPivotX(target.getWidth() / 2f);
            target.setScaleX(scale);
            target.setScaleY(scale);
        }
        // Moves only the bottom edge, without a new layout pass, so the bar's frame matches the
        // stretch.
        abl.setBottom(abl.getTop() + abl.getMeasuredHeight() + (int) overScroll);
        // isTop is always true here.
        if (listener != null) listener.onOverScrolled(overScroll, true);
    }
}
