/*
 * Wraps a GDT SplashAD as a Builder that fetches a full-screen splash, reports results through the
 * stored BuilderCallback and later draws the ad inside a FullScreenMask. preload creates the
 * SplashAD, keeps it in splashAd and starts the fetch. The SDK listener then calls onSuccess from
 * onADLoaded, or onFailure or closeSplash from onNoAD depending on whether config has an activity.
 * show needs splashAd to be set and valid. Every close path removes the mask and then launches
 * config.factory() on config.repository.
 */
package com.ad.util.splash

import app.builder.Builder
import app.builder.BuilderCallback
import com.ad.view.FullScreenMask
import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.util.AdError
import kotlinx.coroutines.launch
import app.ad.local.LocalAdInfo
import log.AppLogger
import state.SessionState

class GDTSplashBuilder(override val config: SessionState) : Builder {
    companion object {
        private val TAG = GDTSplashBuilder::class.java.simpleName
    }

    /**
     * Never cleared, so a later preload replaces it with a new SplashAD and listener.
     */
    private var splashAd: SplashAD? = null
    var callback: BuilderCallback? = null
        private set


    override fun setCallback(callback: BuilderCallback) {
        this.callback = callback
    }

    override fun attach(item: LocalAdInfo) {
        // Without an activity, attach returns silently with no callback.
        if (config.activity == null) {
            return
        }
        // Once preload has created the ad, later attaches report success at once. The first success
        // comes from onADLoaded.
        if (splashAd == null) {
            preload(item)
        } else {
            callback?.onSuccess()
        }
    }

    override fun preload(item: LocalAdInfo) {
        // A missing context also returns without any callback.
        val context = config.context ?: return
        val adId = item.id
        // A blank id never reaches the SDK. The builder reports onFailure to the caller
        // instead.
        if (adId.isBlank()) {
            callback?.onFailure()
            return
        }
        val splashAd = SplashAD(context, adId, createListener())
        this.splashAd = splashAd
        // This only fetches; the ad is drawn later, when show passes a container.
        splashAd.fetchFullScreenAdOnly()
    }

    private fun createListener(): SplashADListener {
        return object : SplashADListener {
            override fun onADClicked() {
                AppLogger.debug(TAG, "onADClicked")
            }

            override fun onADDismissed() {
                AppLogger.debug(TAG, "SplashADDismissed")
                closeSplash()
            }

            override fun onADExposure() {
                AppLogger.debug(TAG, "onADExposure")
            }

            override fun onADLoaded(expireTimestamp: Long) {
                AppLogger.debug(TAG, "onADLoaded :$expireTimestamp")
                callback?.onSuccess()
            }

            override fun onADPresent() {
                AppLogger.debug(TAG, "onADPresent")
            }

            override fun onADTick(millisUntilFinished: Long) {
            }

            /**
             * While preloading (no activity yet) a missing ad is reported through onFailure; once a
             * session holds the builder it closes the splash, mask included.
             */
            override fun onNoAD(error: AdError) {
                AppLogger.debug(TAG, "LoadSplashADFail, eCode=${error.errorCode}, errorMsg=${error.errorMsg}")
                if (config.activity == null) callback?.onFailure() else closeSplash()
            }
        }
    }

    fun closeSplash() {
        if (config.activity == null) {
            return
        }
        // removeMask gets a lambda that launches config.factory() in config.repository; a null
        // repository launches nothing.
        FullScreenMask.removeMask(config.activity) { config.repository?.launch { config.factory() } }
    }

    override fun show() {
        val ad = splashAd
        // A null ad means preload never created one; an ad failing isValid is reported as
        // onFailure rather than shown.
        if (ad == null || !ad.isValid) {
            callback?.onFailure()
            return
        }
        FullScreenMask.addMask(config.activity) { container, params ->
            ad.showFullScreenAd(container)
        }
    }
}
