package com.lanmelor

import ad.protect.AdPositionInfo2
import ad.protect.AdProtectManager
import app.dialog.AppState
import com.ad.entry.AdPositionInfo

/**
 * Ad positions from the ad config (AppState.adControlInfo).
 */
object AdManager {

    /**
     * The configured reward position with at least one ad source, or null. With protect the novice
     * protection applies (no ad until it has passed); without ignoreVip, members without ads get null.
     */
    @JvmStatic
    fun getRewardAd(position: AdPositionInfo2, protect: Boolean, ignoreVip: Boolean): AdPositionInfo? {
        if (protect && !AdProtectManager.isNoviceProtected()) return null
        if (!ignoreVip && UserManager.isNoAds()) return null
        return AppState.INSTANCE.adControlInfo?.ad_pos?.firstOrNull {
            it.position == position.position && it.ads.isNotEmpty()
        }
    }
}
