/*
 * Lays out children in rows from left to right, starting a new row when the next child and its
 * spacing no longer fit the width. onMeasure measures every visible child, groups the children
 * into rows recorded in the rows list, and drops rows beyond maxRows. onLayout reads that list, so
 * it depends on the measure pass before it. Horizontal gravity aligns each row, row vertical
 * gravity aligns children within a row, the last row can use its own spacing, and rtl mirrors
 * positions.
 */
package com.torterix.lib_widget.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.torterix.lib_widget.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式布局：子 View 从左到右排列，放不下时换行，用于搜索标签。
 */
public class SearchFlowLayout extends ViewGroup {
    private final int childSpacing;
    private final int childSpacingForLastRow;
    private final int minChildSpacing;
    private final int rowSpacing;
    private final int maxRows;
    private final boolean flow;
    private final boolean rtl;
    private final int gravity;
    private final int rowVerticalGravity;
    /**
     * One entry per row: first child index, end index (exclusive), row width and row height. The
     * width and height include margins, and the width includes the spacing between children.
     */
    private final List<int[]> rows = new ArrayList<>();

    public SearchFlowLayout(Context context) {
        this(context, null);
    }

    public SearchFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SearchFlowLayout);
        minChildSpacing = a.getDimensionPixelSize(R.styleable.SearchFlowLayout_flMinChildSpacing, 0);
        // Spacing defaults fall back in a chain: last-row spacing to child spacing, child spacing
        // to the minimum spacing, and the minimum spacing to 0.
        childSpacing = a.getDimensionPixelSize(R.styleable.SearchFlowLayout_flChildSpacing, minChildSpacing);
        childSpacingForLastRow = a.getDimensionPixelSize(R.styleable.SearchFlowLayout_flChildSpacingForLastRow, childSpacing);
        rowSpacing = a.getDimensionPixelSize(R.styleable.SearchFlowLayout_flRowSpacing, 0);
        maxRows = a.getInt(R.styleable.SearchFlowLayout_flMaxRows, Integer.MAX_VALUE);
        flow = a.getBoolean(R.styleable.SearchFlowLayout_flFlow, true);
        rtl = a.getBoolean(R.styleable.SearchFlowLayout_flRtl, false);
        gravity = a.getInt(R.styleable.SearchFlowLayout_android_gravity, Gravity.START | Gravity.TOP);
        rowVerticalGravity = a.getInt(R.styleable.SearchFlowLayout_flRowVerticalGravity, Gravity.CENTER_VERTICAL);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // An unspecified width means no limit, so every child stays in one row.
        int available = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();
        rows.clear();
        int rowStart = 0;
        int rowWidth = 0;
        int rowHeight = 0;
        int totalHeight = 0;
        int maxRowWidth = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The first child of a row adds no spacing; each later child adds childSpacing before
            // it.
            int needed = rowWidth == 0 ? childWidth : rowWidth + childSpacing + childWidth;
            // Example: available 300, spacing 10, widths 120, 100 and 90. The row grows to 120,
            // then 230, and 330 exceeds 300, so the third child starts a new row. A child wider
            // than the space still gets a row, since an empty row never breaks. With flow off, all
            // children share one row.
            if (flow && rowWidth > 0 && needed > available) {
                rows.add(new int[]{rowStart, i, rowWidth, rowHeight});
                // rowSpacing is added after every closed row; the final row adds only its height.
                totalHeight += rowHeight + rowSpacing;
                maxRowWidth = Math.max(maxRowWidth, rowWidth);
                rowStart = i;
                rowWidth = childWidth;
                rowHeight = childHeight;
            } else {
                rowWidth = needed;
                rowHeight = Math.max(rowHeight, childHeight);
            }
        }
        if (rowWidth > 0) {
            rows.add(new int[]{rowStart, count, rowWidth, rowHeight});
            totalHeight += rowHeight;
            maxRowWidth = Math.max(maxRowWidth, rowWidth);
        }
        // Rows past maxRows are discarded from the end together with their heights, so those
        // children get no space.
        while (rows.size() > maxRows) {
            int[] removed = rows.remove(rows.size() - 1);
            totalHeight -= removed[3] + rowSpacing;
        }
        // EXACTLY takes the spec width. Otherwise the width is the widest row plus padding, capped
        // at the spec size for AT_MOST.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : Math.min(maxRowWidth + getPaddingLeft() + getPaddingRight(), widthMode == MeasureSpec.AT_MOST ? widthSize : Integer.MAX_VALUE);
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int available = r - l - getPaddingLeft() - getPaddingRight();
        // START and END are resolved against the layout direction so they can be compared with
        // LEFT and RIGHT; unmatched values align left.
        int horizontal = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        int y = getPaddingTop();
        // Children after the last kept row are laid out at zero size so they do not show.
        int shownUntil = rows.isEmpty() ? 0 : rows.get(rows.size() - 1)[1];
        for (int i = shownUntil; i < getChildCount(); i++) {
            getChildAt(i).layout(0, 0, 0, 0);
        }
        for (int row = 0; row < rows.size(); row++) {
            int[] info = rows.get(row);
            int spacing = row == rows.size() - 1 ? childSpacingForLastRow : childSpacing;
            // Rows were measured with childSpacing, so the last row's width is corrected by the
            // spacing difference for each gap between visible children. A width of 330 with 4
            // children and spacings of 10 and 20 becomes 330 + 10 * 3 = 360.
            int rowWidth = info[2] + (spacing - childSpacing) * Math.max(0, visibleCount(info) - 1);
            int x;
            if (horizontal == Gravity.CENTER_HORIZONTAL) {
                x = getPaddingLeft() + (available - rowWidth) / 2;
            } else if (horizontal == Gravity.RIGHT) {
                x = getPaddingLeft() + available - rowWidth;
            } else {
                x = getPaddingLeft();
            }
            for (int i = info[0]; i < info[1]; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE) continue;
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
                int top = y + lp.topMargin;
                // Row vertical gravity is center or bottom; any other value places the child at
                // the top of the row.
                if (rowVerticalGravity == Gravity.CENTER_VERTICAL) {
                    top += (info[3] - childHeight) / 2;
                } else if (rowVerticalGravity == Gravity.BOTTOM) {
                    top += info[3] - childHeight;
                }
                int left = x + lp.leftMargin;
                if (rtl) {
                    // Mirrors the child within the view width, so the first child of a row lands
                    // at the right.
                    left = r - l - left - child.getMeasuredWidth();
                }
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                x += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin + spacing;
            }
            y += info[3] + rowSpacing;
        }
    }

    /**
     * Counts the children in a row's index range that are not gone.
     */
    private int visibleCount(int[] info) {
        int n = 0;
        for (int i = info[0]; i < info[1]; i++) {
            if (getChildAt(i).getVisibility() != GONE) n++;
        }
        return n;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Keeping MarginLayoutParams everywhere makes the casts in measure and layout hold.
        return p instanceof MarginLayoutParams;
    }
}
