/*
 * Carries the reply to binding an invitation: the inherited code and message plus an fttg string,
 * which starts empty rather than null.
 */
package com.dallafen.novelmatthew.mvp.model.entity.fission3

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import me.jessyan.art.entity.BaseResponse

@Keep
@StabilityInferred(parameters = 0)
class BindInvitation : BaseResponse() {
    var fttg: String = ""

    override fun toString(): String {
        return "BindInvitation(fttg=$fttg,msg=$msg, code=$code)"
    }

}
