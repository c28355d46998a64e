package com.ad.util.feed

import app.ad.local.LocalAdInfo
import app.builder.Builder
import app.builder.BuilderCallback
import log.AppLogger
import sdk.AdSdkManager
import track.TrackHelper

/**
 * Feed ad of the CSJ (gm) platform. The CSJ SDK as linked here has no express feed loader (TTAdNative loads
 * splash, full-screen, reward and draw ads only), so attaching reports failure and the feed slot moves on to
 * the next platform.
 */
class TTFeedBuilder(override val config: TrackHelper) : Builder {

    companion object {
        private val TAG = TTFeedBuilder::class.java.simpleName
    }

    private var listener: BuilderCallback? = null

    override fun setCallback(callback: BuilderCallback) {
        listener = callback
    }

    override fun attach(info: LocalAdInfo) {
        AppLogger.debug(TAG, "no csj feed ad for ${info.id}, sdk ready ${AdSdkManager.isSdkReady()}")
        listener?.onFailure()
    }

    /**
     * Nothing is loaded here; the ad would be requested in attach().
     */
    override fun preload(info: LocalAdInfo) {
        listener?.onSuccess()
    }

    override fun show() {
        listener?.onFailure()
    }
}
