/*
 * Pairs an ad position key with its ad list and raw JSON extra. The type is derived from the
 * position through AdPosition.getType.
 */
package com.ad.entry

import androidx.annotation.Keep
import com.ad.util.AdType
import com.google.gson.JsonElement
import com.dallafen.novelmatthew.app.utils.AdPosition

@Keep
data class AdPositionInfo(
    var position: String? = null,
    var ads: ArrayList<NetworkAdInfo> = ArrayList(),
    var extra: JsonElement? = null
) {
    // 读取时总是按 position 计算，写入的值不会被读到
    var type : AdType = AdType.NONE
        get() = AdPosition.getType(position)
}
