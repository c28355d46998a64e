/*
 * Data class with three string fields, so it gets value equality and copy; @Keep shields it from
 * code shrinking.
 */
package com.dallafen.novelmatthew.app.config.entity

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import java.io.Serializable

@Keep
@StabilityInferred(parameters = 0)
data class ContactData(
    var emailA: String = "",
    var email:String = "",
    var online_service:String = ""
) : Serializable
