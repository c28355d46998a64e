/*
 * Serializable holder for a count and a nullable product list, set independently.
 */
package com.dallafen.novelmatthew.membership.model.entry

import java.io.Serializable

class ProductList: Serializable {

	var total: Int = 0
	var products: List<Product>? = null

}
