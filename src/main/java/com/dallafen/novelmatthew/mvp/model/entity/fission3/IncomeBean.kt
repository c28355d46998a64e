/*
 * One income entry with four Int counters starting at 0 and two nullable strings.
 */
package com.dallafen.novelmatthew.mvp.model.entity.fission3

import java.io.Serializable

class IncomeBean : Serializable {
    var aas = 0
    var balance = 0
    var count = 0
    var created_at: String? = null
    var form: String? = null
    var gold = 0
}
