/*
 * Defines the book item type constant DATA_LIST, whose value is zero.
 */
package com.dallafen.novelmatthew.mvp.model.entity.itemtype

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
object BookItemType {

    const val DATA_LIST = 0
}
