/*
 * Spaces and paints dividers between the cells of a RecyclerView laid out by a GridLayoutManager,
 * in either orientation. A Builder collects the drawable, size, edge mode and excluded view types,
 * and the constructor copies them once. getItemOffsets reserves room around each item from its
 * span index and span size. onDraw paints the divider into that room, using each child's bounds
 * and margins. Both methods round the cross-axis divider down to a multiple of spanCount so that
 * painting matches spacing, and both rely on isLastRow and isExcluded to decide where a trailing
 * divider is dropped.
 */
package com.dallafen.novelmatthew.utils.itemdecoration

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.collection.ArraySet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import grid.GridSpanHelper

class GridItemDecoration(builder: Builder): RecyclerView.ItemDecoration(){
    /**
     * When true, onDraw paints nothing, but getItemOffsets still reserves the space.
     */
    private val disabled: Boolean
    private val divider: Drawable
    private val dividerSize: Int
    private val includeEdge: Boolean
    /**
     * View types whose full-span items get no trailing divider.
     */
    private val excludedViewTypes: ArraySet<Int>

    init {
        disabled = builder.isDisabled()
        divider = builder.getDivider()
        dividerSize = builder.getDividerSize()
        includeEdge = builder.isIncludeEdge()
        excludedViewTypes = builder.getExcludedViewTypes()
    }

    /**
     * dividerSize sets the thickness only for a ColorDrawable; any other drawable uses its
     * intrinsic width, and getDividerHeight does the same with height.
     */
    private fun getDividerWidth(): Int {
        return if (divider is ColorDrawable) {
            dividerSize
        } else {
            divider.intrinsicWidth
        }
    }

    private fun getDividerHeight(): Int {
        return if (divider is ColorDrawable) {
            dividerSize
        } else {
            divider.intrinsicHeight
        }
    }

    private fun isExcluded(itemPosition: Int, parent: RecyclerView): Boolean {
        // The view type is looked up through GridSpanHelper; callers check this only together with
        // spanSize == spanCount.
        val viewType: Int = GridSpanHelper.getItemViewType(parent, itemPosition)
        return excludedViewTypes.contains(viewType)
    }

    /**
     * Tells whether an item sits in the final row (vertical) or column (horizontal). The last item
     * always does, and an item spanCount or more positions from the end never does. Otherwise the
     * loop scans back from the second-to-last item for the nearest one whose span ends at
     * spanCount, meaning it closes a full line, and the items after it are last-line. Example: 5
     * items, spanCount 3, each spanning 1: the scan finds item 2 (2+1=3), so items 3 and 4 are
     * last-row, and item 1 (diff 3) is not.
     */
    private fun isLastRow(itemPosition: Int, itemCount: Int, spanCount: Int,
                          layoutManager: GridLayoutManager): Boolean {
        if (itemPosition == itemCount - 1) {
            return true
        }
        val span = spanCount

        // 距离末尾不足 span 个时，向前查找最后一个恰好填满一行(列)的 item
        val diff = itemCount - 1 - itemPosition
        if (diff >= span) {
            return false
        }
        for (i in itemCount - 2 downTo itemCount - 1 - span) {
            val spanIndex: Int = GridSpanHelper.getSpanIndex(layoutManager, i)
            val spanSize: Int = GridSpanHelper.getSpanSize(layoutManager, i)
            if (spanIndex + spanSize == span) {
                return itemPosition > i
            }
        }
        // If no full line ends within the scanned range, every item that reaches this line counts
        // as last-row.
        return itemPosition > -1
    }

    fun attach(recyclerView: RecyclerView): RecyclerView.ItemDecoration {
        // Removing first keeps the same decoration from being registered twice on one
        // RecyclerView.
        detach(recyclerView)
        recyclerView.addItemDecoration(this)
        return this
    }

    fun detach(recyclerView: RecyclerView) {
        recyclerView.removeItemDecoration(this)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val itemCount = GridSpanHelper.getItemCount(parent)
        // Nothing is reserved for an empty adapter or for a view whose adapter position is -1.
        if (itemCount == 0) {
            return
        }
        val itemPosition = parent.getChildAdapterPosition(view)
        if (itemPosition == -1) {
            return
        }
        // Only GridLayoutManager is handled; with other managers the rect stays as super set it.
        val layoutManager = parent.layoutManager as? GridLayoutManager
        if (layoutManager == null) return
        val spanCount: Int = layoutManager.spanCount
        val spanIndex: Int = GridSpanHelper.getSpanIndex(layoutManager, itemPosition)
        val spanSize: Int = GridSpanHelper.getSpanSize(layoutManager, itemPosition)
        var dividerHeight = getDividerHeight()
        var dividerWidth = getDividerWidth()
        val isVertical = layoutManager.orientation == RecyclerView.VERTICAL
        if (isVertical) {
            // Rounds the cross-axis divider down to a multiple of spanCount so each cell's share
            // divides evenly; for example, width 10 with 3 spans becomes 9.
            if (dividerWidth % spanCount != 0) {
                dividerWidth = dividerWidth / spanCount * spanCount
            }
            val replaceDividerWidth: Int
            // replaceDividerWidth is the total horizontal offset of each cell. With edges,
            // spanCount+1 dividers are shared by spanCount cells; without edges, spanCount-1 are.
            // A full-span item gets either both edges (2 dividers) or none.
            replaceDividerWidth = if (spanSize == spanCount) {
                if (includeEdge) 2 * dividerWidth else 0
            } else {
                (if (includeEdge) spanCount + 1 else spanCount - 1) * dividerWidth / spanCount
            }
            if (includeEdge) {
                // Example with edges, spanCount 3, width 9: share is 4*9/3=12, so spans 0, 1, 2
                // get left 9, 6, 3 and right 3, 6, 9. That gives 9px outer edges and 9px gaps
                // (3+6).
                outRect.left = (spanIndex + 1) * dividerWidth - spanIndex * replaceDividerWidth
                outRect.right = replaceDividerWidth - outRect.left
                // The top divider goes only where spanIndex equals itemPosition, for example
                // positions 0 to spanCount-1 when every item spans 1.
                outRect.top = if (spanIndex == itemPosition) dividerHeight else 0
                // Full-span items of an excluded view type get no bottom divider.
                if (spanSize == spanCount && isExcluded(itemPosition, parent)) {
                    outRect.bottom = 0
                } else {
                    outRect.bottom = dividerHeight
                }
            } else {
                // Example without edges, spanCount 3, width 9: share is 2*9/3=6, lefts are 0, 3, 6
                // and rights are 6, 3, 0. That gives 9px inner gaps and flush outer sides.
                outRect.left = spanIndex * (dividerWidth - replaceDividerWidth)
                outRect.right = replaceDividerWidth - outRect.left
                outRect.top = 0
                if (spanSize == spanCount && isExcluded(itemPosition, parent)) {
                    outRect.bottom = 0
                } else {
                    // When edges are off, the last row (see isLastRow) gets no bottom divider.
                    outRect.bottom = if (isLastRow(itemPosition, itemCount, spanCount, layoutManager)) 0 else dividerHeight
                }
            }
        } else {
            // Horizontal grids mirror the vertical case with the axes swapped: the span axis is
            // height, and the trailing divider goes to the right.
            if (dividerHeight % spanCount != 0) {
                dividerHeight = dividerHeight / spanCount * spanCount
            }
            val replaceDividerHeight: Int
            replaceDividerHeight = if (spanSize == spanCount) {
                if (includeEdge) 2 * dividerHeight else 0
            } else {
                (if (includeEdge) spanCount + 1 else spanCount - 1) * dividerHeight / spanCount
            }
            if (includeEdge) {
                outRect.top = (spanIndex + 1) * dividerHeight - spanIndex * replaceDividerHeight
                outRect.bottom = replaceDividerHeight - outRect.top
                outRect.left = if (spanIndex == itemPosition) dividerWidth else 0
                if (spanSize == spanCount && isExcluded(itemPosition, parent)) {
                    outRect.right = 0
                } else {
                    outRect.right = dividerWidth
                }
            } else {
                outRect.top = spanIndex * (dividerHeight - replaceDividerHeight)
                outRect.bottom = replaceDividerHeight - outRect.top
                outRect.left = 0
                if (spanSize == spanCount && isExcluded(itemPosition, parent)) {
                    outRect.right = 0
                } else {
                    outRect.right = if (isLastRow(itemPosition, itemCount, spanCount, layoutManager)) 0 else dividerWidth
                }
            }
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        val itemCount: Int = GridSpanHelper.getItemCount(parent)
        // Drawing stops here when disabled, even though getItemOffsets has already reserved the
        // space.
        if (disabled || itemCount == 0) {
            return
        }
        val layoutManager = parent.layoutManager as? GridLayoutManager
        if (layoutManager == null) return
        val spanCount: Int = layoutManager.spanCount
        var dividerHeight: Int = getDividerHeight()
        var dividerWidth: Int = getDividerWidth()
        val isVertical: Boolean = layoutManager.orientation == RecyclerView.VERTICAL
        // Applies the same rounding as getItemOffsets so the painted dividers fill exactly the
        // reserved space.
        if (isVertical && dividerWidth % spanCount != 0) {
            dividerWidth = dividerWidth / spanCount * spanCount
        }
        if (!isVertical && dividerHeight % spanCount != 0) {
            dividerHeight = dividerHeight / spanCount * spanCount
        }
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val itemPosition = parent.getChildAdapterPosition(child)
            // A child without an adapter position is skipped; later children still draw.
            if (itemPosition == -1) {
                continue
            }
            val spanIndex: Int = GridSpanHelper.getSpanIndex(layoutManager, itemPosition)
            val spanSize: Int = GridSpanHelper.getSpanSize(layoutManager, itemPosition)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // left and right bound the strip under the child and stretch it across the
            // neighbouring vertical gap; with edges, span 0 also covers the outer left divider.
            val left: Int = child.left - params.leftMargin - if (includeEdge && spanIndex == 0 && isVertical) dividerWidth else 0
            val right: Int = child.right + params.rightMargin + if (isVertical) {
                if (includeEdge || spanIndex + spanSize != spanCount) dividerWidth else 0
            } else {
                if (includeEdge || !isLastRow(itemPosition, itemCount, spanCount, layoutManager)) dividerWidth else 0
            }
            val top: Int = child.top - params.topMargin - if (includeEdge && spanIndex == 0 && !isVertical) dividerHeight else 0
            val bottom: Int = child.bottom + params.bottomMargin
            // originTop to originBottom is the strip just below the child, and originLeft to
            // originRight is the strip just right of it.
            val originTop: Int = child.bottom + params.bottomMargin
            val originBottom: Int = originTop + dividerHeight
            val originLeft: Int = child.right + params.rightMargin
            val originRight: Int = originLeft + dividerWidth
            // isEdgeLeft is true for an item whose span ends at spanCount while edges are off;
            // isEdgeBottom is true for a last-row item while edges are off.
            val isEdgeLeft = spanIndex + spanSize == spanCount && !includeEdge
            val isEdgeBottom = !includeEdge && isLastRow(itemPosition, itemCount, spanCount, layoutManager)
            val isFully = spanSize == spanCount && isExcluded(itemPosition, parent)

            // 判断横向分割线的绘制
            if ((!isFully || !isVertical) && (!isEdgeLeft || isVertical) && (!isEdgeBottom || !isVertical)) {
                // In a vertical grid the strip below is skipped for excluded full-span items and
                // last-row items; in a horizontal grid it is skipped for items with isEdgeLeft.
                divider.setBounds(left, originTop, right, originBottom)
                divider.draw(c)
            }
            // 判断竖向分割线的绘制
            if ((!isFully || isVertical) && (!isEdgeLeft || !isVertical) && (!isEdgeBottom || isVertical)) {
                // Mirrors the check above: in a vertical grid the right strip is skipped for items
                // with isEdgeLeft, and in a horizontal grid for excluded full-span items and
                // last-column items.
                divider.setBounds(originLeft, top, originRight, bottom)
                divider.draw(c)
            }
            // 处理 includeEdge 时的附加属性
            if (isVertical) {
                // With edges, first-span items also draw the outer left divider, and first-row
                // items draw the top divider extended over the corners.
                if (includeEdge && spanIndex == 0) { // draw left
                    divider.setBounds(child.left - params.leftMargin - dividerWidth, child.top - params.topMargin, child.left - params.leftMargin, child.bottom + params.bottomMargin)
                    divider.draw(c)
                }
                if (includeEdge && spanIndex == itemPosition) { // draw top
                    divider.setBounds(child.left - params.leftMargin - if (spanIndex == 0) dividerWidth else 0, child.top - params.topMargin - dividerHeight, child.right + params.rightMargin + dividerWidth, child.top - params.topMargin)
                    divider.draw(c)
                }
            } else {
                // Horizontal grids draw the top edge for span 0 and the left edge for first-column
                // items.
                if (includeEdge && spanIndex == 0) { // draw top
                    divider.setBounds(child.left - params.leftMargin - dividerWidth, child.top - params.topMargin - dividerHeight, child.right + params.rightMargin + dividerWidth, child.top - params.topMargin - dividerHeight + dividerHeight)
                    divider.draw(c)
                }
                if (includeEdge && spanIndex == itemPosition) { // draw left
                    divider.setBounds(child.left - params.leftMargin - dividerWidth, child.top - params.topMargin, child.left - params.leftMargin, child.bottom + params.bottomMargin + dividerHeight)
                    divider.draw(c)
                }
            }
        }
    }

    /**
     * Defaults are a transparent ColorDrawable of size 0, edges off, no excluded view types and
     * not disabled.
     */
    class Builder {
        private var disabled = false
        private var divider: Drawable = ColorDrawable(Color.TRANSPARENT)
        private var dividerSize = 0
        private val excludedViewTypes: ArraySet<Int> = ArraySet<Int>(1)
        private var includeEdge = false

        fun build(): GridItemDecoration {
            return GridItemDecoration(this)
        }

        fun setColor(color: Int): Builder {
            // Replaces any divider with a ColorDrawable, so dividerSize then sets its thickness.
            divider = ColorDrawable(color)
            return this
        }

        fun setDividerSize(dividerSize: Int): Builder {
            this.dividerSize = dividerSize
            return this
        }

        fun getDivider(): Drawable {
            return divider
        }

        fun getDividerSize(): Int {
            return dividerSize
        }

        fun getExcludedViewTypes(): ArraySet<Int> {
            // The decoration keeps this same ArraySet instance, so changes made through this
            // getter also reach decorations already built.
            return excludedViewTypes
        }

        fun enableIncludeEdge(): Builder {
            includeEdge = true
            return this
        }

        fun isIncludeEdge(): Boolean {
            return includeEdge
        }

        fun isDisabled(): Boolean {
            return disabled
        }
    }
}
