/*
 * Describes one share target: its action type, its label, an optional icon (resource or Drawable)
 * and an optional package.
 */
package com.lanmelor

import android.graphics.drawable.Drawable
import com.dallafen.novelmatthew.share.ShareActionType

data class ShareAction(
    val actionType: ShareActionType,
    val label: String,
    val drawableRes: Int? = null,
    val drawable: Drawable? = null,
    val packageName: String? = null
)
