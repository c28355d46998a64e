/*
 * Loads and shows a GDT unified interstitial ad. attach() creates one UnifiedInterstitialAD for
 * the slot id and starts a full-screen load. Its listener reports success when ad data arrives,
 * sets rendered and calls preloadListener when rendering succeeds. On no ad, render failure or
 * close, it destroys the ad and resets state. The interstitialAd and rendered fields guard
 * attach() against a second load while one is active. show() displays the ad only if the SDK still
 * marks it valid.
 */
package com.ad.util.interstitial

import app.builder.Builder
import app.builder.BuilderCallback
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.comm.util.AdError
import kotlinx.coroutines.launch
import adconfig.BuilderConfig
import app.ad.local.LocalAdInfo
import log.AppLogger

class GDTInterstitialBuilder(
    override val config: BuilderConfig
) : Builder {

    companion object {
        private val TAG = GDTInterstitialBuilder::class.java.simpleName
    }

    var callback: BuilderCallback? = null
        private set
    private var interstitialAd: UnifiedInterstitialAD? = null
    private var rendered = false

    override fun setCallback(callback: BuilderCallback) {
        this.callback = callback
    }

    override fun isReady2(): Boolean {
        return false
    }

    override fun attach(ad: LocalAdInfo) {
        val id = ad.id
        val activity = config.activity

        // A blank id, a missing activity, or an ad already loaded or rendered skips loading and
        // calls showListener instead.
        if (id.isBlank() || activity == null || rendered || interstitialAd != null) {
            config.scope?.launch {
                config.showListener()
            }
            return
        }

        // This local ad shadows the parameter, so from here on ad means the SDK object.
        val ad = UnifiedInterstitialAD(activity, id, object : UnifiedInterstitialADListener {

            override fun onADClicked() {
                AppLogger.d(TAG, "onADClicked")
                
            }

            override fun onADClosed() {
                AppLogger.d(TAG, "onADClosed")
                config.scope?.launch {
                    config.showListener()
                }

                // Destroying the ad, clearing the field and resetting rendered let the next
                // attach() pass the guard again.
                interstitialAd?.destroy()
                interstitialAd = null
                rendered = false
            }

            override fun onADExposure() {
                AppLogger.d(TAG, "onADExposure")

            }

            override fun onADLeftApplication() {
                AppLogger.d(TAG, "onADLeftApplication")
            }

            override fun onADOpened() {
                AppLogger.d(TAG, "onADOpened")
            }

            // Success is reported as soon as ad data arrives, before rendering finishes.
            override fun onADReceive() {
                AppLogger.d(TAG, "onADReceive")
                callback?.onSuccess()
            }

            // This follows the same cleanup as onADClosed and also reports failure to the
            // callback.
            override fun onNoAD(error: AdError) {
                AppLogger.d(TAG, "onNoAD code = ${error.errorCode} msg = ${error.errorMsg}")
                config.scope?.launch {
                    config.showListener()
                }

                interstitialAd?.destroy()
                interstitialAd = null
                rendered = false
                callback?.onFailure()
            }

            override fun onRenderFail() {
                AppLogger.d(TAG, "onRenderFail")
                config.scope?.launch {
                    config.showListener()
                }

                interstitialAd?.destroy()
                interstitialAd = null
                rendered = false
                callback?.onFailure()
            }

            // Setting rendered stops a further attach() from starting a new load while this ad
            // waits to be shown.
            override fun onRenderSuccess() {
                AppLogger.d(TAG, "onRenderSuccess")
                config.scope?.launch {
                    config.preloadListener()
                }
                rendered = true
            }

            override fun onVideoCached() {
                AppLogger.d(TAG, "onVideoCached")
            }

        })
        // The field is set before loading starts, because the listener callbacks destroy and clear
        // it through this field.
        this.interstitialAd = ad
        ad.loadFullScreenAD()
    }

    /**
     * Nothing is loaded here; attach() does the loading.
     */
    override fun preload(ad: LocalAdInfo) {
        callback?.onSuccess()
    }

    override fun show() {
        val activity = config.activity
        val interstitialAd = interstitialAd

        // If any check fails, the builder reports failure and does not try to show the ad.
        if (activity == null || interstitialAd == null || !interstitialAd.isValid) {
            callback?.onFailure()
            return
        }
        interstitialAd.showFullScreenAD(activity)
    }

}
