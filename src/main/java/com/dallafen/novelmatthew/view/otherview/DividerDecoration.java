/*
 * Draws single-colour separator lines between RecyclerView items. getItemOffsets reserves a gap
 * after every item except the final adapter item, and onDraw paints a rectangle into each reserved
 * gap. Orientation is read from the layout manager on every call: vertical lists get horizontal
 * lines of the configured height, and horizontal lists get vertical lines of the configured width.
 * The nested Builder resolves colour and sizes from resources, and the decoration copies them into
 * final fields.
 */
package com.dallafen.novelmatthew.view.otherview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表分割线：纵向列表在条目之间画横线（左右可留边距），横向列表画竖线。最后一项之后不画。
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int height;
    private final int width;
    private final int leftMargin;
    private final int rightMargin;

    private DividerDecoration(Builder builder) {
        paint.setColor(builder.color);
        height = builder.height;
        width = builder.width;
        leftMargin = builder.leftMargin;
        rightMargin = builder.rightMargin;
    }

    /**
     * Anything that is not a LinearLayoutManager counts as vertical, including a missing layout
     * manager. GridLayoutManager extends LinearLayoutManager, so its own orientation is used.
     */
    private static boolean isVertical(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        return !(lm instanceof LinearLayoutManager) || ((LinearLayoutManager) lm).getOrientation() == RecyclerView.VERTICAL;
    }

    /**
     * A view with no adapter position, for example one being removed, is treated like the last
     * item, so it gets no gap and no line.
     */
    private static boolean isLast(View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        return position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The last item gets an empty rect, so the list ends without a trailing separator.
        if (isLast(view, parent, state)) {
            outRect.set(0, 0, 0, 0);
        } else if (isVertical(parent)) {
            outRect.set(0, 0, 0, height);
        } else {
            outRect.set(0, 0, width, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        boolean vertical = isVertical(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent, state)) continue;
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (vertical) {
                // Adding the translation makes the line follow an item while it animates, instead
                // of staying at the item's laid-out position.
                int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
                // The line spans the parent's inner width, narrowed by the left and right margins,
                // and sits in the height-pixel gap directly below the child.
                c.drawRect(parent.getPaddingLeft() + leftMargin, top,
                        parent.getWidth() - parent.getPaddingRight() - rightMargin, top + height, paint);
            } else {
                int left = child.getRight() + lp.rightMargin + Math.round(child.getTranslationX());
                // The line spans the parent's inner height and fills the width-pixel gap reserved
                // to the right of the child.
                c.drawRect(left, parent.getPaddingTop(), left + width, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }

    public static class Builder {
        private final Context context;
        private int color = 0xFFDDDDDD;
        private int height;
        private int width;
        private int leftMargin;
        private int rightMargin;

        public Builder(Context context) {
            this.context = context;
            // The default thickness is half a dp, rounded and never below one pixel. Density 1
            // gives round(0.5)=1, density 2 gives 1, and density 3 gives round(1.5)=2.
            height = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density * 0.5f));
            width = height;
        }

        private int dimen(int dimenRes) {
            return context.getResources().getDimensionPixelSize(dimenRes);
        }

        /**
         * Takes a dimension resource id, not a pixel value; getDimensionPixelSize converts it to
         * pixels.
         */
        public Builder setHeight(int dimenRes) {
            height = dimen(dimenRes);
            return this;
        }

        public Builder setWidth(int dimenRes) {
            width = dimen(dimenRes);
            return this;
        }

        /**
         * Takes a colour resource id, resolved through ContextCompat, not an ARGB value.
         */
        public Builder setColor(int colorRes) {
            color = ContextCompat.getColor(context, colorRes);
            return this;
        }

        /**
         * Same as setColor.
         */
        public Builder setColorResource(int colorRes) {
            return setColor(colorRes);
        }

        public Builder setLeftMargin(int dimenRes) {
            leftMargin = dimen(dimenRes);
            return this;
        }

        public Builder setRightMargin(int dimenRes) {
            rightMargin = dimen(dimenRes);
            return this;
        }

        /**
         * This setter and the following ones forward to setLeftMargin or setRightMargin, so the
         * margin and padding names all set the same inset.
         */
        public Builder setMarginLeft(int dimenRes) {
            return setLeftMargin(dimenRes);
        }

        public Builder setMarginRight(int dimenRes) {
            return setRightMargin(dimenRes);
        }

        public Builder setLeftPadding(int dimenRes) {
            return setLeftMargin(dimenRes);
        }

        public Builder setRightPadding(int dimenRes) {
            return setRightMargin(dimenRes);
        }

        public Builder setPaddingLeft(int dimenRes) {
            return setLeftMargin(dimenRes);
        }

        public Builder setPaddingRight(int dimenRes) {
            return setRightMargin(dimenRes);
        }

        public DividerDecoration build() {
            return new DividerDecoration(this);
        }
    }
}
