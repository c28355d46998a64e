/*
 * Shows one child view per page of a ViewPager's adapter and marks the current page with the
 * selected drawable, a wider size and the forward animator. The previous item reverts to the
 * unselected drawable, base size and reverse animator. Styled attributes give the initial sizes,
 * drawables and animators; setIndicatorConfig can override them. setViewPager and
 * setIndicatorConfig both rebuild all children. lastPosition ties the page listener to the rebuilt
 * children and is reset on each rebuild. The page count is read only during a rebuild.
 */
package com.dallafen.novelmatthew.view.newcircleindicator;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dallafen.novelmatthew.R;

/**
 * ViewPager 的页码指示器：每页一个小方块/圆点，当前页放大高亮。
 */
public class CircleIndicator extends LinearLayout {
    /**
     * Fallback for width, height and margin when the attribute is absent.
     */
    private static final int DEFAULT_SIZE_DP = 5;

    private int itemWidth;
    private int itemHeight;
    private int selectedWidth;
    private int itemMargin;
    private int animatorResId;
    /**
     * Played on deselection and, instantly, on every freshly created item to put it in its resting
     * state.
     */
    private int animatorReverseResId;
    private int drawableResId;
    private int drawableUnselectedResId;
    private ViewPager viewPager;
    /**
     * Index of the highlighted child; -1 means none is highlighted yet.
     */
    private int lastPosition = -1;

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // dp to px rounded to nearest: at density 2.75, 5*2.75+0.5=14.25, giving 14 px.
        int defaultSize = (int) (DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density + 0.5f);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BaseCircleIndicator);
        itemWidth = a.getDimensionPixelSize(R.styleable.BaseCircleIndicator_ci_width, defaultSize);
        itemHeight = a.getDimensionPixelSize(R.styleable.BaseCircleIndicator_ci_height, defaultSize);
        itemMargin = a.getDimensionPixelSize(R.styleable.BaseCircleIndicator_ci_margin, defaultSize);
        animatorResId = a.getResourceId(R.styleable.BaseCircleIndicator_ci_animator, R.animator.indicator_animator);
        animatorReverseResId = a.getResourceId(R.styleable.BaseCircleIndicator_ci_animator_reverse, R.animator.indicator_animator_reverse);
        drawableResId = a.getResourceId(R.styleable.BaseCircleIndicator_ci_drawable, R.drawable.black_radius_square);
        // Without a separate unselected drawable, both states share the selected one.
        drawableUnselectedResId = a.getResourceId(R.styleable.BaseCircleIndicator_ci_drawable_unselected, drawableResId);
        // Only the value 1 selects vertical; any other value keeps horizontal.
        setOrientation(a.getInt(R.styleable.BaseCircleIndicator_ci_orientation, HORIZONTAL) == 1 ? VERTICAL : HORIZONTAL);
        setGravity(a.getInt(R.styleable.BaseCircleIndicator_ci_gravity, Gravity.CENTER));
        a.recycle();
        // By default the selected item is as wide as the others; only a config radius changes
        // this.
        selectedWidth = itemWidth;
    }

    /**
     * Each field applies only when set. squareWidth and radius must be positive, margin may be 0,
     * resource ids must be non-zero. Example: squareWidth 12 and radius 30 give 12x12 items with
     * the current one stretched to 30 along the main axis.
     */
    public void setIndicatorConfig(IndicatorConfig config) {
        if (config.squareWidth > 0) {
            itemWidth = config.squareWidth;
            itemHeight = config.squareWidth;
        }
        selectedWidth = config.radius > 0 ? config.radius : itemWidth;
        if (config.margin >= 0) itemMargin = config.margin;
        if (config.animatorResId != 0) animatorResId = config.animatorResId;
        if (config.animatorReverseResId != 0) animatorReverseResId = config.animatorReverseResId;
        if (config.drawableResId != 0) {
            drawableResId = config.drawableResId;
            // A config drawable replaces both states, so the two states can then differ only by
            // size and animation.
            drawableUnselectedResId = config.drawableResId;
        }
        // Before a pager is attached this only clears the children.
        createIndicators();
    }

    public void setViewPager(ViewPager viewPager) {
        // Unhooking the old pager prevents two pagers from driving the same indicator.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(pageChangeListener);
        createIndicators();
    }

    private void createIndicators() {
        removeAllViews();
        // Reset so the select() call after the rebuild is not skipped as "same position".
        lastPosition = -1;
        if (viewPager == null) return;
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            View item = new View(getContext());
            item.setBackgroundResource(drawableUnselectedResId);
            LayoutParams lp = new LayoutParams(itemWidth, itemHeight);
            // Margins are applied on both sides of the main axis, so the gap between neighbours is
            // twice itemMargin.
            if (getOrientation() == HORIZONTAL) {
                lp.leftMargin = lp.rightMargin = itemMargin;
            } else {
                lp.topMargin = lp.bottomMargin = itemMargin;
            }
            addView(item, lp);
            // Runs the reverse animator with zero duration to snap each new item to its deselected
            // end values.
            animate(item, animatorReverseResId, true);
        }
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        // Skips repeated selections and positions with no matching child, for example when the
        // adapter grew after the last rebuild.
        if (position == lastPosition || position < 0 || position >= getChildCount()) return;
        if (lastPosition >= 0 && lastPosition < getChildCount()) {
            View last = getChildAt(lastPosition);
            last.setBackgroundResource(drawableUnselectedResId);
            resize(last, itemWidth);
            animate(last, animatorReverseResId, false);
        }
        View current = getChildAt(position);
        current.setBackgroundResource(drawableResId);
        resize(current, selectedWidth);
        animate(current, animatorResId, false);
        lastPosition = position;
    }

    /**
     * The value is applied along the main axis, so in vertical orientation it sets the height.
     */
    private void resize(View item, int width) {
        LayoutParams lp = (LayoutParams) item.getLayoutParams();
        if (getOrientation() == HORIZONTAL) {
            lp.width = width;
        } else {
            lp.height = width;
        }
        item.setLayoutParams(lp);
    }

    /**
     * A resource id of 0 disables animation. With immediately set, durations are zeroed and end()
     * runs right after start(), so the target jumps to the final animated values within this call.
     */
    private void animate(@NonNull View target, int animatorRes, boolean immediately) {
        if (animatorRes == 0) return;
        Animator animator = AnimatorInflater.loadAnimator(getContext(), animatorRes);
        animator.setTarget(target);
        if (immediately) {
            animator.setDuration(0);
            if (animator instanceof AnimatorSet) {
                for (Animator child : ((AnimatorSet) animator).getChildAnimations()) {
                    if (child instanceof ObjectAnimator) child.setDuration(0);
                }
            }
        }
        animator.start();
        if (immediately) animator.end();
    }
}
