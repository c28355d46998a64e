/*
 * Same shape as IncomeFission3Bean, but its list holds ExchangeRecordBean entries.
 */
package com.dallafen.novelmatthew.mvp.model.entity.fission3

import java.io.Serializable

class RecordFission3Bean : Serializable {
    var limit = 0
    var lists: List<ExchangeRecordBean>? = null
}
