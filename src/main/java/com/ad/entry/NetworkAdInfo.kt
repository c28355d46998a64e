package com.ad.entry

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import java.io.Serializable

/**
 * 网络广告配置的基本格式
 * @param platform 平台
 * @param id: 平台id 网络自己id或者渠道id
 * @param alraNor: 自己广告 不为空就是自己广告优先走自己的
 */
@Keep
@StabilityInferred(parameters = 0)
data class NetworkAdInfo (
    var platform: String? = null,
    var id: String? = null,
    var alraNor: AdSelfInfo? = null,
) : Serializable
