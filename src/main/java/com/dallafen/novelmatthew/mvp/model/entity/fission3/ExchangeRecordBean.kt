/*
 * One exchange record. Every field is a mutable, nullable String, including both money values,
 * except state, an Int starting at 0.
 */
package com.dallafen.novelmatthew.mvp.model.entity.fission3

import java.io.Serializable

class ExchangeRecordBean : Serializable {
    var account: String? = null
    var created_at: String? = null
    var money: String? = null
    var msg: String? = null
    var state = 0
    var total_money: String? = null
}
