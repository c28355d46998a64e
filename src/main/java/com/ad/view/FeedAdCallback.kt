/*
 * Turns the ad events of one feed row into changes in the activity's per-row state lists, which
 * Compose observes to show or hide that row's content.
 */
package com.ad.view

import app.dialog.ResourceUtils
import app.alranor.AdEventListener

class FeedAdCallback(
    private val activity: MediationFeedActivity,
    private val index: Int
) : AdEventListener {
    override fun onAdLoaded() {
    }

    override fun onAdReady() {
        // Marking the row rendered makes FeedItemContent add the two placeholder boxes under the
        // ad.
        activity.adRendered[index] = true
    }

    override fun onAdShow() {
    }

    override fun onAdClose() {
        activity.adRendered[index] = false
        // The close sets the row to not rendered and dismissed, so on recomposition the row shows
        // neither the ad nor the placeholders.
        activity.adDismissed[index] = true

    }

    override fun onAdClick() {
        ResourceUtils.showToast("点击${index}")
    }
}
