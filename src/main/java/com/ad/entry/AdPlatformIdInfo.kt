/*
 * Serializable platform id settings for two platforms, plus a tracking domain that defaults to an
 * empty string.
 */
package com.ad.entry

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class AdPlatformIdInfo(
    var gm: BasePlatformIdInfo = BasePlatformIdInfo(),
    var gdt: BasePlatformIdInfo = BasePlatformIdInfo(),
    var trackDomain: String = ""
) : Serializable
