/*
 * Top-level serializable ad configuration: novice protection, platform ids and a list of ad
 * positions, each defaulting to empty.
 */
package com.ad.entry

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class AdControlInfo(
     var novice: AdNoviceInfo = AdNoviceInfo(),
     var platform: AdPlatformIdInfo = AdPlatformIdInfo(),
     var ad_pos: ArrayList<AdPositionInfo> = ArrayList()
) : Serializable
