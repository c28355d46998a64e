/*
 * Spaces grid cells evenly and paints the gaps in one colour. getItemOffsets splits the horizontal
 * spacing across columns so that every cell loses the same total width, and adds the full spacing
 * below each cell. onDraw fills a strip under each visible child and another to its right.
 */
package com.dallafen.novelmatthew.view.otherview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 网格分割线：每个格子之间留出 space 宽的间隔并用 color 填充，各列宽度保持一致。
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final Paint paint = new Paint();

    public GridDividerItemDecoration(int space, int color) {
        this.space = space;
        paint.setColor(color);
    }

    private static int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) return ((GridLayoutManager) lm).getSpanCount();
        if (lm instanceof StaggeredGridLayoutManager) return ((StaggeredGridLayoutManager) lm).getSpanCount();
        return 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position keeps whatever values the offsets rect already holds.
        if (position == RecyclerView.NO_POSITION) return;
        int spanCount = spanCount(parent);
        // The default column is position modulo span count. A GridLayoutManager instead supplies
        // the span index from its SpanSizeLookup, which accounts for items spanning several
        // columns.
        int column = position % spanCount;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager.SpanSizeLookup lookup = ((GridLayoutManager) parent.getLayoutManager()).getSpanSizeLookup();
            column = lookup.getSpanIndex(position, spanCount);
        }
        // Left plus right always totals space minus space/spanCount. Example with space 30 and 3
        // spans: column 0 gets 0 and 20, column 1 gets 10 and 10, column 2 gets 20 and 0, each 20
        // in total.
        outRect.left = column * space / spanCount;
        outRect.right = space - (column + 1) * space / spanCount;
        outRect.bottom = space;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft() - lp.leftMargin;
            int right = child.getRight() + lp.rightMargin;
            int top = child.getTop() - lp.topMargin;
            int bottom = child.getBottom() + lp.bottomMargin;
            // The bottom strip extends space pixels past the right edge, so the corner where the
            // horizontal and vertical gaps meet is filled as well.
            c.drawRect(left, bottom, right + space, bottom + space, paint);
            c.drawRect(right, top, right + space, bottom, paint);
        }
    }
}
