package com.ad.entry

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import java.io.Serializable

/**
 * 网格广告的单个网格
 * @param id 网格id
 * @param image: 网格广告地址
 * @param link: 跳转地址
 */
@Keep
@StabilityInferred(parameters = 0)
data class GridInfo(
    var id:String? = null,
    var image: String? = null,
    var link: String? = null,
) : Serializable
