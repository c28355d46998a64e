package com.dallafen.novelmatthew.membership.model.entry

import com.google.gson.annotations.SerializedName

/**
 * 领取免费时长的响应体 data。
 */
data class ConsumeFreeVipResult(
    var success: Boolean = false,
    var message: String = "",
    /** 剩余免费时长（秒） */
    @SerializedName("remaining_seconds") var remainingSeconds: Int = -1
)
