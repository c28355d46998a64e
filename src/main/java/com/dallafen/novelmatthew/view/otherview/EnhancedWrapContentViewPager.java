/*
 * Lets a ViewPager wrap its height to the page currently shown. When the height spec is not exact,
 * onMeasure measures that page at the pager's inner width with unbounded height. It then forces an
 * exact height of page height plus vertical padding. A page-change listener requests a new layout,
 * so the height follows each newly selected page.
 */
package com.dallafen.novelmatthew.view.otherview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 高度随内容变化的 ViewPager：高度取当前页的高度，翻页后重新测量。
 */
public class EnhancedWrapContentViewPager extends ViewPager {

    public EnhancedWrapContentViewPager(Context context) {
        this(context, null);
    }

    public EnhancedWrapContentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                requestLayout();
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An exact height from the parent is kept as it is; only non-exact specs are replaced.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int childWidthSpec = MeasureSpec.makeMeasureSpec(
                    Math.max(0, MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
            View current = currentPage();
            int height = 0;
            if (current != null) {
                // An unspecified height lets the page report its natural height. If no page is
                // found, height stays 0 and the pager shrinks to its padding.
                current.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = current.getMeasuredHeight();
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private View currentPage() {
        // Before the first measure both widths are 0, so the position match is skipped and the
        // first non-decor child is returned.
        int width = (getMeasuredWidth() > 0 ? getMeasuredWidth() : getWidth()) - getPaddingLeft() - getPaddingRight();
        View first = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Decor children are not pages, so they are skipped.
            if (((LayoutParams) child.getLayoutParams()).isDecor) continue;
            if (first == null) first = child;
            // 页面按 位置 × (宽度 + 页间距) 横向排列
            if (width > 0 && child.getLeft() == getPaddingLeft() + getCurrentItem() * (width + getPageMargin())) {
                return child;
            }
        }
        return first;
    }
}
