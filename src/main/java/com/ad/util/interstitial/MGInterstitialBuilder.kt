/*
 * Wraps the LanmeLorSDK interstitial ad. b() requests an ad for the item's unit id, and onLoad
 * keeps it in loadedAd and calls a() on the listener set through j(). a() skips a new request
 * while an ad is already held. show() takes the held ad and queues it to be shown in the block
 * passed to j on the result of c(). Any path that cannot proceed calls b() on the listener
 * instead, while close, error and show callbacks reach the processor cast to je2.
 */
package com.ad.util.interstitial

import com.ad.util.Platform
import com.lanmelor.g4
import com.lanmelor.interfaces.OnInterstitialAdListener
import com.lanmelor.j
import com.lanmelor.je2
import com.lanmelor.jt2
import com.lanmelor.ld0
import com.lanmelor.m1
import com.lanmelor.n0
import com.lanmelor.sdk.LanmeLorSDK
import com.lanmelor.sk1

class MGInterstitialBuilder(processor: je2) : m1(processor) {

    /**
     * Stored by j() and returned by d(); outcomes reach it through a() or b(), and while it is
     * null those calls are skipped by the safe call.
     */
    private var listener: ld0? = null
    /**
     * Set by onLoad and held until show() takes it; while it is non-null, a() reports ready
     * without a new SDK request.
     */
    private var loadedAd: OnInterstitialAdListener.MgInterstitialAd? = null

    override fun a(adItem: jt2) {
        sk1.g(e(), "build")
        val ad = loadedAd
        if (ad != null) {
            d()?.a()
        } else {
            b(adItem)
        }
    }

    override fun b(adItem: jt2) {
        sk1.g(e(), "preload")
        val activity = (c() as je2).activity
        val unitId = adItem.a()
        // Both a non-null activity and a false n0() result are needed; otherwise b() is reported
        // at once and the SDK is not called.
        if (activity != null && !unitId.n0()) {
            LanmeLorSDK.getInstance().lanmelorInterstitialAd(activity, unitId, object : OnInterstitialAdListener {
                override fun onClick() {
                    sk1.c(e(), "onClick")
                    g4.a(unitId, (c() as je2).j().orEmpty(), Platform.MG)
                }

                override fun onClose() {
                    sk1.c(e(), "onClose")
                    (c() as je2).c()?.j {
                        (c() as je2).d().invoke(false)
                    }
                }

                override fun onError(s: String?) {
                    sk1.c(e(), "onError: $s")
                    // When g() is true, the error reaches the processor's d() callback with true;
                    // otherwise the listener gets b().
                    if (g()) {
                        (c() as je2).c()?.j {
                            (c() as je2).d().invoke(true)
                        }
                    } else {
                        d()?.b()
                    }
                }

                override fun onLeftApplication() {
                    sk1.c(e(), "onLeftApplication")
                }

                override fun onLoad(mgInterstitialAd: OnInterstitialAdListener.MgInterstitialAd?) {
                    // onLoad may deliver null, which leaves loadedAd null so a later show() falls
                    // through to b().
                    loadedAd = mgInterstitialAd
                    d()?.a()
                }

                override fun onPlayFinished() {
                    sk1.c(e(), "onPlayFinished")
                }

                override fun onShow() {
                    sk1.c(e(), "onShow")
                    (c() as je2).c()?.j {
                        (c() as je2).h().invoke()
                    }
                    g4.c(unitId, (c() as je2).j().orEmpty(), Platform.MG)
                }
            })
        } else {
            d()?.b()
        }
    }

    override fun j(listener: ld0?) {
        this.listener = listener
    }

    override fun d(): ld0? {
        return listener
    }

    override fun l(): Boolean = false

    override fun show() {
        val ad = loadedAd
        // Stays false if the ad, the activity or the result of c() is missing, and b() is then
        // reported.
        var isShown = false
        if (ad != null) {
            val activity = (c() as je2).activity
            if (activity != null) {
                val scope = (c() as je2).c()
                if (scope != null) {
                    isShown = true
                    // Cleared before the block is queued, so a second show() cannot reuse this ad
                    // and a later a() makes a new request.
                    loadedAd = null
                    scope.j {
                        ad.show(activity)
                        k(true)
                    }
                }
            }
        }
        if (!isShown) d()?.b()
    }
}
