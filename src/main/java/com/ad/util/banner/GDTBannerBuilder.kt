/*
 * Loads and shows a banner ad through the com.qq.e UnifiedBannerView SDK and reports the outcome
 * to a BuilderCallback. attach creates the view, stores it in bannerView and starts loading it.
 * The SDK listener then reports success when an ad arrives, or destroys the view and reports
 * failure when none comes. show hands the stored view to the AdConfig on its adInfo scope, so a
 * successful attach has to come first. preload does no loading and reports success at once.
 */
package com.ad.util.banner

import ads3.AdConfig
import ads3.BannerAdWrapper
import app.builder.Builder
import app.builder.BuilderCallback
import com.qq.e.ads.banner2.UnifiedBannerADListener
import com.qq.e.ads.banner2.UnifiedBannerView
import com.qq.e.comm.util.AdError
import app.ad.local.LocalAdInfo
import log.AppLogger
import util.CoroutineUtils

/**
 * 旗帜广告构建类
 */
class GDTBannerBuilder(override val config: AdConfig) : Builder {
    /**
     * Set through setCallback; while it is null, every success and failure signal is silently
     * dropped.
     */
    var listener: BuilderCallback? = null
        private set

    override fun setCallback(callback: BuilderCallback) {
        this.listener = callback
    }

    override fun isReady2(): Boolean {
        return false
    }

    companion object {
        private val TAG: String = GDTBannerBuilder::class.java.simpleName
    }

    private var bannerView: UnifiedBannerView? = null

    override fun attach(info: LocalAdInfo) {
        // Without an activity the method returns with no callback at all.
        val activity = config.activity ?: return
        val id = info.id
        // A blank id releases the config on the adInfo scope and returns without calling
        // onFailure.
        if (id.isBlank()) {
            config.adInfo?.let {
                CoroutineUtils.launch(it) {
                    config.onRelease()
                }
            }
            return
        }

        // The view is stored through also before loadAD, so listener callbacks that fire later can
        // destroy and clear it.
        UnifiedBannerView(activity, id, object : UnifiedBannerADListener {
            override fun onADReceive() {
                AppLogger.debug(TAG, "onADReceive")
                listener?.onSuccess()
            }

            override fun onADExposure() {
                AppLogger.debug(TAG, "onADExposure")
            }

            // Closing releases the config and clears bannerView, so a later show reports failure
            // rather than reusing a destroyed view.
            override fun onADClosed() {
                AppLogger.debug(TAG, "onADClosed")
                config.adInfo?.let {
                    CoroutineUtils.launch(it) {
                        config.onRelease()
                    }
                }
                this@GDTBannerBuilder.bannerView?.destroy()
                this@GDTBannerBuilder.bannerView = null
            }

            override fun onADClicked() {
                AppLogger.debug(TAG, "onADClicked")
            }

            override fun onADLeftApplication() {
                AppLogger.debug(TAG, "onADLeftApplication")
            }

            override fun onNoAD(adError: AdError?) {
                AppLogger.debug(
                    TAG,
                    "onNoAD errorCode:" + adError!!.errorCode + ", errorMsg:" + adError.errorMsg
                )
                // Clearing the view before onFailure means a show after a failed load also reports
                // failure.
                this@GDTBannerBuilder.bannerView?.destroy()
                this@GDTBannerBuilder.bannerView = null
                listener?.onFailure()
            }
        }).also { this.bannerView = it }.loadAD()
    }

    /**
     * Nothing is loaded here; the real request happens in attach.
     */
    override fun preload(info: LocalAdInfo) {
        listener?.onSuccess()
    }

    override fun show() {
        val banner = bannerView
        // Showing needs both a loaded view and a non-null adInfo scope; if either is missing, the
        // method falls through to onFailure.
        if (banner != null) {
            val scope = config.adInfo
            if (scope != null) {
                CoroutineUtils.launch(scope) {
                    config.onBannerCreated(BannerAdWrapper(banner))
                    config.viewFactory(banner)
                }
                return
            }
        }
        listener?.onFailure()
    }
}
