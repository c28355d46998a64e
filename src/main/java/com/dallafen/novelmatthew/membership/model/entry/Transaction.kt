/*
 * Serializable data record of one entry's fields, all defaulting to empty strings or zero.
 */
package com.dallafen.novelmatthew.membership.model.entry

import java.io.Serializable

data class Transaction(
    var order_no: String = "",
    var type: Int = 0,
    var coins: Int = 0,
    var balance: Int = 0,
    var remark: String = "",
    var created_at: String = ""
) : Serializable
