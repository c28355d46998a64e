/*
 * Loads and shows a full-screen video ad through the bytedance open ad SDK. preload requests an ad
 * with the PRELOAD load type. The cached callback stores it in fullScreenAd and reports success,
 * while a load error calls showListener and releases the ad. attach reuses a stored ad or starts
 * preload. show checks readiness, attaches an interaction listener and displays the ad, and
 * closing it releases the ad and launches showListener. fullScreenAd is the shared state: it is
 * set by the cached callback and cleared on error or close.
 */
package com.ad.util.interstitial

import app.ad.local.LocalAdInfo
import app.builder.Builder
import app.builder.BuilderCallback
import adconfig.BuilderConfig
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative.FullScreenVideoAdListener
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd.FullScreenVideoAdInteractionListener
import kotlinx.coroutines.launch
import log.AppLogger
import sdk.AdSdkManager

class TTInterstitialBuilder(override val config: BuilderConfig) : Builder {
    /**
     * Holds only an ad whose media has been cached. Null means nothing is loaded or the last ad
     * errored or closed, which lets preload request again.
     */
    private var fullScreenAd: TTFullScreenVideoAd? = null
    var listener: BuilderCallback? = null
        private set

    /**
     * This is a getter, so each access builds a new listener object, and show takes one per
     * display.
     */
    private val fullScreenVideoAdInteractionListener: FullScreenVideoAdInteractionListener
        get() {
            return object : FullScreenVideoAdInteractionListener {
                override fun onVideoComplete() {
                    AppLogger.debug(TAG, "onVideoComplete")
                }

                override fun onSkippedVideo() {
                    AppLogger.debug(TAG, "onSkippedVideo")
                }

                override fun onAdShow() {
                    AppLogger.debug(TAG, "onAdShow")
                }

                override fun onAdVideoBarClick() {
                    AppLogger.debug(TAG, "onAdVideoBarClick")
                }

                override fun onAdClose() {
                    AppLogger.debug(TAG, "onAdClose")
                    // showListener is launched on config.scope, and the release below runs without
                    // waiting for it.
                    config.scope?.launch { config.showListener() }
                    // 广告关闭后，释放所有资源
                    fullScreenAd?.mediationManager?.destroy()
                    fullScreenAd = null
                }
            }
        }

    private val fullScreenVideoAdListener: FullScreenVideoAdListener
        get() {
            return object : FullScreenVideoAdListener {
                override fun onError(code: Int, message: String?) {
                    AppLogger.debug(TAG, "onError code = $code msg = $message")
                    // Here showListener is called directly rather than launched on config.scope.
                    config.showListener()
                    // 释放所有资源
                    fullScreenAd?.mediationManager?.destroy()
                    fullScreenAd = null
                }

                /**
                 * The loaded ad is not stored at this point. Only the cached callback with an ad
                 * keeps it, so show depends on caching having finished.
                 */
                override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
                    AppLogger.debug(TAG, "onFullScreenVideoAdLoad")
                }

                override fun onFullScreenVideoCached() {
                    AppLogger.debug(TAG, "onFullScreenVideoCached 1")
                }

                override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {
                    AppLogger.debug(TAG, "onFullScreenVideoCached 2")
                    // A null ad leaves fullScreenAd unchanged and calls no listener.
                    if (ad != null) {
                        fullScreenAd = ad
                        listener?.onSuccess()
                    }
                }
            }
        }

    override fun setCallback(listener: BuilderCallback) {
        this.listener = listener
    }

    /**
     * Always true. The real check happens in show through mediationManager.isReady.
     */
    override fun isReady2(): Boolean = true
    override fun attach(info: LocalAdInfo) {
        AppLogger.debug(TAG, "build : ${config.activity}")
        // Without an activity nothing happens and no callback fires.
        config.activity ?: return
        // A stored cached ad is reused instead of loading again.
        if (fullScreenAd != null) {
            listener?.onSuccess()
        } else {
            preload(info)
        }
    }

    override fun preload(info: LocalAdInfo) {
        val id = info.id

        val preloadContext = config.context

        // A load starts only with a non-blank id, a context and no stored ad. Every other case,
        // including calling preload directly while an ad is stored, goes straight to showListener.
        if (!id.isBlank() && preloadContext != null && fullScreenAd == null) {
            val adNative = AdSdkManager.getAdNative(preloadContext)
            val adSlot = AdSlot.Builder()
                .setCodeId(id)
                .setOrientation(config.orientation ?: 1)
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build()
            adNative.loadFullScreenVideoAd(adSlot, fullScreenVideoAdListener)
        } else {
            config.scope?.launch { config.showListener() }
        }
    }

    override fun show() {
        val ad = fullScreenAd
        if (ad != null && ad.mediationManager.isReady) {
            ad.setFullScreenVideoAdInteractionListener(fullScreenVideoAdInteractionListener)
            ad.showFullScreenVideoAd(config.activity)
            // preloadListener is launched as soon as showFullScreenVideoAd returns, not when the
            // ad closes.
            config.scope?.launch { config.preloadListener() }
        } else {
            AppLogger.debug(TAG, "video is not ready")
            // Fails when no ad is stored or the SDK reports it not ready. In the second case
            // fullScreenAd is kept.
            listener?.onFailure()
        }
    }

    companion object {
        private val TAG: String = TTInterstitialBuilder::class.java.simpleName
    }
}
