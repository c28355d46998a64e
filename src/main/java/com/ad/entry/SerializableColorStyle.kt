/*
 * Serializable holder for panel, text, footer and tint colour ints plus an optional key.
 */
package com.ad.entry

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class SerializableColorStyle(
    var panelBgColor: Int = 0,
    var textColor: Int = 0,
    var footerColor: Int = 0,
    var key: String? = null,
    var tint: Int = 0
) : Serializable
