/*
 * Serializable holder for three string fields with defaults; @Keep keeps the class and its members
 * through code shrinking.
 */
package com.dallafen.novelmatthew.app.config.entity

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import java.io.Serializable

@Keep
@StabilityInferred(parameters = 0)
class AppSourceType(
    var fttg : String = "",
    var lqpc : String = "",
    var wajx : String = "",
) : Serializable
