/*
 * Wraps the LanmeLorSDK reward video. a() starts the SDK request, while b() only reports ready
 * through the listener. onLoad stores the video in loadedVideo and calls a() on the listener set
 * by j(). onReward marks the reward, and finishAd, run on close or on an error when g() is true,
 * picks the processor's h() or d() callback from that mark. show() plays the stored video
 * directly, without the block passed to c() that the interstitial uses.
 */
package com.ad.util.reward

import com.ad.util.Platform
import com.lanmelor.a94
import com.lanmelor.g4
import com.lanmelor.interfaces.OnRewardVideoListener
import com.lanmelor.j
import com.lanmelor.jt2
import com.lanmelor.ld0
import com.lanmelor.m1
import com.lanmelor.n0
import com.lanmelor.sdk.LanmeLorSDK
import com.lanmelor.sk1

class MGRewardBuilder(processor: a94) : m1(processor) {

    /**
     * Set only by onReward and read by finishAd to choose h() over d().
     */
    private var rewarded = false
    private var listener: ld0? = null
    /**
     * Set by onLoad; it may be null, and show() then reports b() to the listener.
     */
    private var loadedVideo: OnRewardVideoListener.MgRewardVideo? = null

    override fun a(adItem: jt2) {
        sk1.g(e(), "build")
        val activity = (c() as a94).activity
        val unitId = adItem.a()
        // A null activity or a true n0() result skips the SDK and reports b().
        if (activity != null && !unitId.n0()) {
            LanmeLorSDK.getInstance().lanmelorRewardVideo(activity, unitId, "", "", object : OnRewardVideoListener {
                override fun onClick() {
                    sk1.c(e(), "onClick")
                    g4.a(unitId, (c() as a94).i().orEmpty(), Platform.MG)
                }

                override fun onClose() {
                    sk1.c(e(), "onClose")
                    finishAd()
                }

                override fun onError(s: String?) {
                    sk1.c(e(), "onError: $s")
                    // With g() true this ends the ad; otherwise the listener gets b() and neither
                    // processor callback runs.
                    if (g()) {
                        finishAd(true)
                    } else {
                        d()?.b()
                    }
                }

                override fun onLoad(mgRewardVideo: OnRewardVideoListener.MgRewardVideo?) {
                    sk1.c(e(), "onLoad")
                    loadedVideo = mgRewardVideo
                    d()?.a()
                }

                override fun onPlayFinished() {
                    sk1.c(e(), "onPlayFinished")
                }

                override fun onReward(i: Int) {
                    sk1.c(e(), "onReward")
                    rewarded = true
                }

                override fun onShow() {
                    sk1.c(e(), "onShow")
                    g4.c(unitId, (c() as a94).i().orEmpty(), Platform.MG)
                }

                override fun onVideoCheckReward(result: String?) {
                    sk1.c(e(), "onVideoCheckReward: $result")
                }

                // Reports the reward if it was granted, otherwise a close carrying the error flag
                fun finishAd(isError: Boolean = false) {
                    (c() as a94).c()?.j {
                        // For example, if onReward ran before onError, h() is called even though
                        // isError is true; a close with no reward calls d() with false.
                        if (rewarded) (c() as a94).h().invoke()
                        else (c() as a94).d().invoke(isError)
                    }
                }
            })
        } else {
            d()?.b()
        }
    }

    /**
     * Requests nothing and reports ready to the listener at once; the actual request is made in
     * a().
     */
    override fun b(adItem: jt2) {
        d()?.a()
    }

    override fun j(listener: ld0?) {
        this.listener = listener
    }

    override fun d(): ld0? {
        return listener
    }

    override fun l(): Boolean = false

    override fun show() {
        sk1.g(e(), "show")
        val video = loadedVideo
        var isShown = false
        if (video != null) {
            val activity = (c() as a94).activity
            if (activity != null) {
                isShown = true
                // Called directly on the caller's thread, unlike the interstitial, which shows
                // inside the block passed to j.
                video.show(activity)
                k(true)
            }
        }
        if (!isShown) d()?.b()
    }
}
