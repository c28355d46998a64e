/*
 * Four integer novice-protection settings, all defaulting to zero, so a missing field reads as 0.
 */
package com.ad.entry

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class AdNoviceInfo(
    var switch: Int = 0,                //新手保护开关
    var count: Int = 0,                 //新手保护次数
    var day: Int = 0,                   //新手保护天数
    var time: Int = 0                   //新手保护时间
) : Serializable
