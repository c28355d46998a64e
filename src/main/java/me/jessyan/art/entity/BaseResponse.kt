/*
 * Open, Serializable response base with nullable msg and code strings; @Keep retains it under code
 * shrinking.
 */
package me.jessyan.art.entity

import androidx.annotation.Keep
import java.io.Serializable

@Keep
open class BaseResponse(
    var msg: String? = null,
    var code: String? = null
) : Serializable {
    override fun toString(): String {
        return "BaseResponse(msg=$msg, code=$code)"
    }
}
