/*
 * Null-tolerant shortcuts to a RecyclerView's adapter and a GridLayoutManager's span lookup, used
 * to place grid item decorations.
 */
package grid

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter and span lookups for grid item decorations.
 */
object GridSpanHelper {

    /**
     * Reads 0 when no adapter is attached, so callers see an empty grid.
     */
    fun getItemCount(parent: RecyclerView): Int = parent.adapter?.itemCount ?: 0

    fun getItemViewType(parent: RecyclerView, position: Int): Int = parent.adapter?.getItemViewType(position) ?: 0

    fun getSpanIndex(layoutManager: GridLayoutManager, position: Int): Int =
            layoutManager.spanSizeLookup.getSpanIndex(position, layoutManager.spanCount)

    fun getSpanSize(layoutManager: GridLayoutManager, position: Int): Int = layoutManager.spanSizeLookup.getSpanSize(position)
}
