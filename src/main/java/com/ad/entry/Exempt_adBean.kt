/*
 * Adds an interval_min value, default 0, to the inherited list and count.
 */
package com.ad.entry

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

@Keep
@StabilityInferred(parameters = 0)
class Exempt_adBean : BaseStochasticBean() {
    var interval_min: Int = 0
}
