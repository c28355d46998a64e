/*
 * Parses an ad position's extra field into an interstitial interval, falling back to zero.
 */
package com.ad.entry

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.dallafen.novelmatthew.utils.JsonUtils
import java.io.Serializable

@Keep
@StabilityInferred(parameters = 0)
data class InterstitialExtra(
    var interval: Int = 0,
) : Serializable{
    companion object{


        /**
         * Exposed to Java as a static method; delegates to parseExtra.
         */
        @JvmStatic
        fun transform(info: AdPositionInfo?) = parseExtra(info)

        fun parseExtra(info: AdPositionInfo?): InterstitialExtra{
            return info?.extra?.let {
                try {
                    JsonUtils.fromJson(it.toString(), InterstitialExtra::class.java)
                } catch (e: Exception) {
                    // Parse exceptions, like a null info or extra, give the default with interval
                    // 0.
                    InterstitialExtra()
                }
            } ?: InterstitialExtra()
        }
    }
}
