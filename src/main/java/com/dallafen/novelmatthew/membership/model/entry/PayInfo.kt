/*
 * Holds a success flag with an optional message, payment number and pay URL, as one serializable
 * value.
 */
package com.dallafen.novelmatthew.membership.model.entry

import java.io.Serializable

/**
 * Every field has a default, so an empty instance has success false and null strings.
 */
data class PayInfo(
    var success: Boolean = false,
    var message: String? = null,
    var payment_no: String? = null,
    var pay_url: String? = null
) : Serializable
