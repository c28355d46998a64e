/*
 * Loads a CSJ splash ad through AdSdkManager's native loader and keeps its rendered splash view
 * for showing inside a FullScreenMask. preload builds an AdSlot sized from ScreenUtils and
 * requests a preload-type load with a timeout of 5000. The listener drives the builder. A
 * successful render stores ad.splashView and calls onSuccess, and a failed load calls onFailure. A
 * failed render either fails or closes, depending on whether the session has an activity.
 * closeSplash clears the stored view, removes the mask and launches config.factory() on
 * config.repository, so a later attach loads again.
 */
package com.ad.util.splash

import android.view.View
import app.builder.Builder
import app.builder.BuilderCallback
import com.ad.view.FullScreenMask
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import kotlinx.coroutines.launch
import app.ad.local.LocalAdInfo
import log.AppLogger
import sdk.AdSdkManager
import state.SessionState
import display.ScreenUtils

class TTSplashBuilder(override val config: SessionState) : Builder {
    companion object {
        private val TAG = TTSplashBuilder::class.java.simpleName
    }

    /**
     * Null until a render succeeds, and null again after closeSplash; attach and show both branch
     * on it.
     */
    private var view: View? = null
    var callback: BuilderCallback? = null
        private set


    override fun setCallback(callback: BuilderCallback) {
        this.callback = callback
    }

    override fun attach(item: LocalAdInfo) {
        if (config.activity == null) {
            return
        }
        // view is set only in onSplashRenderSuccess, so attach keeps loading again until a render
        // has succeeded.
        if (view == null) {
            preload(item)
        } else {
            callback?.onSuccess()
        }
    }

    override fun preload(item: LocalAdInfo) {
        // A missing context returns without any callback.
        val context = config.context ?: return
        val adId = item.id
        // A blank id skips the SDK and reports onFailure to the caller.
        if (adId.isBlank()) {
            callback?.onFailure()
            return
        }
        val adSlot = AdSlot.Builder()
            .setCodeId(adId)
            .setImageAcceptedSize(ScreenUtils.getScreenWidth(context), ScreenUtils.screenHeight(context))
            .setExpressViewAcceptedSize(ScreenUtils.expressWidth(context), ScreenUtils.expressHeight(context))
            .setAdLoadType(TTAdLoadType.PRELOAD)
            .build()
        val adNativeLoader = AdSdkManager.adNative(context)
        // Each call gets a new listener, and every event reads callback when it arrives, so
        // results go to whichever callback is set at that moment.
        adNativeLoader.loadSplashAd(adSlot, createListener(), 5000)
    }

    private fun createListener(): TTAdNative.CSJSplashAdListener {
        return object : TTAdNative.CSJSplashAdListener {
            override fun onSplashLoadFail(error: CSJAdError?) {
                AppLogger.info(TAG, "onSplashLoadFail=${error?.msg}")
                // A load failure reports onFailure, while a render failure in a session closes the
                // splash instead.
                callback?.onFailure()
            }

            override fun onSplashLoadSuccess(ad: CSJSplashAd?) {
                AppLogger.info(TAG, "onSplashLoadSuccess")
                if (ad == null) {
                    return
                }
                // The close listener is attached at load time, before rendering, so a close after
                // show goes through closeSplash, which clears view.
                ad.setSplashAdListener(object : CSJSplashAd.SplashAdListener {
                    override fun onSplashAdClick(ad: CSJSplashAd?) {
                    }

                    override fun onSplashAdClose(ad: CSJSplashAd?, closeType: Int) {
                        AppLogger.info(TAG, "onSplashAdClose:$closeType")
                        closeSplash()
                    }

                    override fun onSplashAdShow(ad: CSJSplashAd?) {
                    }

                })
            }

            override fun onSplashRenderFail(ad: CSJSplashAd?, error: CSJAdError?) {
                AppLogger.info(TAG, "onSplashRenderFail=${error?.msg}")
                if (config.activity == null) callback?.onFailure() else closeSplash()
            }

            override fun onSplashRenderSuccess(ad: CSJSplashAd?) {
                AppLogger.info(TAG, "onSplashRenderSuccess")
                if (ad == null) {
                    return
                }
                // Only the view is kept, not the CSJSplashAd itself.
                view = ad.splashView
                callback?.onSuccess()
            }
        }
    }

    private fun closeSplash() {
        // Cleared first, even with no activity, so the next attach starts a new load instead of
        // reusing a closed view.
        view = null
        if (config.activity == null) {
            return
        }
        FullScreenMask.removeMask(config.activity) { config.repository?.launch { config.factory() } }
    }

    override fun show() {
        val adView = view
        // Before a render succeeds, or after a close, show fails instead of adding an empty mask.
        if (adView == null) {
            callback?.onFailure()
            return
        }
        FullScreenMask.addMask(config.activity) { container, params ->
            container.addView(adView, params)
        }
    }
}
