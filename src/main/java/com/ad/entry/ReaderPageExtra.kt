/*
 * Builds a ReaderPageExtra from an ad position's extra value by parsing its toString text as JSON;
 * a missing extra or unparsable input gives interval 0.
 */
package com.ad.entry

import androidx.annotation.Keep
import com.dallafen.novelmatthew.utils.JsonUtils
import kotlin.jvm.JvmStatic

@Keep
data class ReaderPageExtra(
    var interval: Int = 0
) {
    companion object ReaderPageExtraParser {
        /**
         * Java callers reach transform as a static method; it only delegates to parse.
         */
        @JvmStatic
        fun transform(info: AdPositionInfo?): ReaderPageExtra {
            return parse(info)
        }

        fun parse(info: AdPositionInfo?): ReaderPageExtra {
            val extra = info?.extra
            if (null == extra) {
                return ReaderPageExtra()
            }
            // Any exception while parsing is swallowed and replaced by defaults.
            return try {
                JsonUtils.fromJson(extra.toString(), ReaderPageExtra::class.java)
            } catch (e: Exception) {
                ReaderPageExtra()
            }
        }
    }
}
