/*
 * Response envelope adding a typed data payload to BaseResponse's message and code.
 */
package me.jessyan.art.entity

import androidx.annotation.Keep

@Keep
open class BaseModel<T>(
    msg: String? = null,
    code: String? = null,
    var data: T? = null
) : BaseResponse(msg, code)
