/*
 * Holds an order number and its payment_type; every field has a default.
 */
package com.dallafen.novelmatthew.membership.model.entry

import java.io.Serializable

data class OrderInfo(
    var order_no: String = "",
    var payment_type: Int = 0
) : Serializable
