/*
 * A list of IncomeBean entries with an Int limit. lists starts null.
 */
package com.dallafen.novelmatthew.mvp.model.entity.fission3

import java.io.Serializable

class IncomeFission3Bean : Serializable {
    var limit = 0
    var lists: List<IncomeBean>? = null
}
