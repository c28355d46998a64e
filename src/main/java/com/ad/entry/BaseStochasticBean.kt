/*
 * Serializable, open holder pairing a nullable list of BaseProtectBean entries with an integer
 * interval_count; subclasses extend it.
 */
package com.ad.entry

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import java.io.Serializable
import java.util.ArrayList

@Keep
@StabilityInferred(parameters = 0)
open class BaseStochasticBean:Serializable {
    var stochastic: ArrayList<BaseProtectBean>? = null
    /**
     * Defaults to 0.
     */
    var interval_count: Int = 0

    override fun toString(): String {
        return "BaseStochasticBean(stochastic=$stochastic, interval_count=$interval_count)"
    }
}
