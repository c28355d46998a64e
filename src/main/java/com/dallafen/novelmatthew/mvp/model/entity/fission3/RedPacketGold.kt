/*
 * An Int id starting at 0 and a nullable token string, both mutable.
 */
package com.dallafen.novelmatthew.mvp.model.entity.fission3

import java.io.Serializable

class RedPacketGold : Serializable {
    var id = 0
    var token: String? = null
}
