package com.ad.util.banner

import ads3.AdConfig
import app.ad.local.LocalAdInfo
import app.builder.Builder
import app.builder.BuilderCallback
import log.AppLogger
import sdk.AdSdkManager

/**
 * Banner of the CSJ (gm) platform. The CSJ SDK as linked here has no banner loader (TTAdNative loads splash,
 * full-screen, reward and draw ads only), so attaching reports failure and the banner slot moves on to the
 * next platform.
 */
class TTBannerBuilder(override val config: AdConfig) : Builder {

    companion object {
        private val TAG: String = TTBannerBuilder::class.java.simpleName
    }

    private var listener: BuilderCallback? = null

    override fun setCallback(callback: BuilderCallback) {
        this.listener = callback
    }

    override fun attach(info: LocalAdInfo) {
        AppLogger.debug(TAG, "no csj banner for ${info.id}, sdk ready ${AdSdkManager.isSdkReady()}")
        listener?.onFailure()
    }

    /**
     * Nothing is loaded here; the banner would be requested in attach().
     */
    override fun preload(info: LocalAdInfo) {
        listener?.onSuccess()
    }

    override fun show() {
        listener?.onFailure()
    }
}
