/*
 * Serializable wrapper for one string field; @Keep preserves it through code shrinking.
 */
package com.dallafen.novelmatthew.app.config.entity

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import java.io.Serializable

@Keep
@StabilityInferred(parameters = 0)
data class Answer(
    var data: String = ""
) : Serializable
