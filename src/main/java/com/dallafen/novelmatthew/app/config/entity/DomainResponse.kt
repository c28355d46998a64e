/*
 * Serializable wrapper for a mutable list of Answer; the list has no default value.
 */
package com.dallafen.novelmatthew.app.config.entity

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import java.io.Serializable

@Keep
@StabilityInferred(parameters = 0)
data class DomainResponse(
    var Answer: MutableList<Answer>
) : Serializable
