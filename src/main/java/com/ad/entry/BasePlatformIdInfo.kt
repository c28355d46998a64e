package com.ad.entry

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import java.io.Serializable

/**
 *
 * @param appid: 网络 平台id
 */
@Keep
@StabilityInferred(parameters = 0)
data class BasePlatformIdInfo(var appid: String? = null) : Serializable
