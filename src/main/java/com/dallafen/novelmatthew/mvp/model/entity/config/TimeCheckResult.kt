/*
 * Carries the result of a time synchronization call: the inherited response code and message plus
 * an ok flag that starts false.
 */
package com.dallafen.novelmatthew.mvp.model.entity.config

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import me.jessyan.art.entity.BaseResponse

/**
 * 时间同步结果
 */
@Keep
@StabilityInferred(parameters = 0)
class TimeCheckResult : BaseResponse() {
    var ok = false
    override fun toString(): String {
        return "TimeCheckResult(code:$code,ok=$ok)"
    }
}
