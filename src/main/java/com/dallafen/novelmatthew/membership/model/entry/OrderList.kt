/*
 * Serializable holder pairing a nullable order list with an independently set total.
 */
package com.dallafen.novelmatthew.membership.model.entry

import java.io.Serializable

class OrderList : Serializable {
    var orders: List<OrderInfo>? = null
    var total: Int = 0
}
