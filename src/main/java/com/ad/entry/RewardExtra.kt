/*
 * Builds a RewardExtra from an ad position's extra value by parsing its toString text as JSON; a
 * null extra or any parse exception gives both counts 0.
 */
package com.ad.entry

import androidx.annotation.Keep
import com.dallafen.novelmatthew.utils.JsonUtils
import java.io.Serializable
import kotlin.jvm.JvmStatic

@Keep
data class RewardExtra(
    var free_count: Int = 0,
    var limit: Int = 0,
) : Serializable {
    companion object RewardExtraParser {
        @JvmStatic
        fun transform(info: AdPositionInfo?): RewardExtra {
            return parse(info)
        }

        fun parse(info: AdPositionInfo?): RewardExtra {
            val extra = info?.extra
            if (null == extra) {
                return RewardExtra()
            }
            // Exceptions from parsing are caught here, so callers always get an instance.
            return try {
                return JsonUtils.fromJson(extra.toString(), RewardExtra::class.java)
            } catch (e: Exception) {
                RewardExtra()
            }
        }
    }
}
