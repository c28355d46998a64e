/*
 * Extends BaseStochasticBean with second and video_count; toString appends the parent's text.
 */
package com.ad.entry

import androidx.annotation.Keep

@Keep
class SplashScreenBean : BaseStochasticBean() {
    var second = 0
    var video_count = 0
    override fun toString(): String {
        return "SplashScreenBean(second=$second, video_count=$video_count, ${super.toString()})"
    }

}
