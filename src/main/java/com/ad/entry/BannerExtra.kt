/*
 * Parses an ad position's extra field into a play interval, defaulting to zero when unusable.
 */
package com.ad.entry

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.dallafen.novelmatthew.utils.JsonUtils
import java.io.Serializable

/**
 * @param interval 播放间隔
 */
@Keep
@StabilityInferred(parameters = 0)
data class BannerExtra(
    var interval: Int = 0,
) : Serializable{
    companion object{

        /**
         * JvmStatic lets Java call this as a static method.
         */
        @JvmStatic
        fun transform(info: AdPositionInfo?) = parseExtra(info)

        fun parseExtra(info: AdPositionInfo?): BannerExtra{
            return info?.extra?.let {
                try {
                    JsonUtils.fromJson(it.toString(), BannerExtra::class.java)
                } catch (e: Exception) {
                    // Any parse exception, like a null info or extra below, yields interval 0.
                    BannerExtra()
                }
            } ?: BannerExtra()
        }

    }
}
