/*
 * Offers a static newBuilder, callable from Java, that returns a new GridItemDecoration.Builder;
 * the class itself adds no decoration behaviour.
 */
package com.dallafen.novelmatthew.utils.itemdecoration

import androidx.recyclerview.widget.RecyclerView

class RecyclerViewDivider : RecyclerView.ItemDecoration() {

    companion object {
        @JvmStatic
        fun newBuilder(): GridItemDecoration.Builder {
            return GridItemDecoration.Builder()
        }
    }
}
