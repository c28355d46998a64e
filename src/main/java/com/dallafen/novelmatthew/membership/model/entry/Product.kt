/*
 * Purchasable item with current and original price, coin count and duration, each defaulting to
 * zero or empty.
 */
package com.dallafen.novelmatthew.membership.model.entry

import java.io.Serializable

data class Product(
    var id: Int = 0,
    var name: String = "",
    var description: String = "",
    var price: Float = 0f,
    var original_price: Float = 0f,
    var coins: Int = 0,
    var duration: Int = 0
) : Serializable
