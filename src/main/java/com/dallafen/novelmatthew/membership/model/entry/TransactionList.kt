/*
 * Serializable holder for an integer total and a nullable Transaction list.
 */
package com.dallafen.novelmatthew.membership.model.entry

import java.io.Serializable

class TransactionList : Serializable {
    var total: Int = 0
    /**
     * Stays null until assigned, so readers must handle null.
     */
    var transactions: List<Transaction>? = null
}
