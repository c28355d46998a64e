/*
 * Holds a Serializable user id and token pair, where user_id defaults to 0 and token to null until
 * assigned.
 */
package com.dallafen.novelmatthew.mvp.model.entity.migrate

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import java.io.Serializable

@Keep
@StabilityInferred(parameters = 0)
class DaoLiuUser : Serializable {
    var user_id: Long = 0
    var token: String? = null
    override fun toString(): String {
        return "DaoliuUser(user_id=" + user_id + ", token=" + token + ")"
    }
}
