/*
 * Wraps a com.qq.e RewardVideoAD behind the Builder interface. attach or preload starts a load,
 * the SDK listener reports success or failure through the BuilderCallback, and show plays the
 * loaded ad. The ad object, the reward flag and the retry counter are shared between these calls
 * and the listener. attach needs an activity, and show needs a load that produced a valid ad. When
 * the ad closes, finishAd picks one of two AdConfig callbacks, depending on whether a reward
 * arrived during that showing.
 */
package com.ad.util.reward

import android.content.Context
import app.ad.local.LocalAdInfo
import app.builder.Builder
import app.builder.BuilderCallback
import config.AdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.qq.e.ads.rewardvideo.RewardVideoADListener
import com.qq.e.comm.util.AdError
import util.CoroutineUtils as CoroutineRunner
import log.AppLogger
import text.StringUtils

class GDTRewardBuilder(override val config: AdConfig) : Builder {

    companion object {
        private val TAG = com.ad.util.reward.GDTRewardBuilder::class.java.simpleName
    }

    /**
     * Receives load results. It is null until setCallback runs, and every report is skipped while
     * it is null.
     */
    var callback: BuilderCallback? = null
        private set
    override fun setCallback(callback: BuilderCallback) {
        this.callback = callback
    }

    override fun isReady2(): Boolean {
        return super.isReady2()
    }


    /**
     * Counted across all loads of this builder; nothing in this class sets it back to zero.
     */
    private var retryCount = 0
    private var rewardVideoAd: RewardVideoAD? = null

    private var rewarded = false

    override fun attach(info: LocalAdInfo) {
        AppLogger.debug(TAG, "build : ${config.getActivity()}")
        if (config.getActivity() == null) {
            return
        }
        // An ad already loaded and still valid is reused and reported as ready without another load.
        if (rewardVideoAd?.isValid == true) {
            callback?.onSuccess()
        } else {
            preload(info)
        }
    }

    override fun preload(info: LocalAdInfo) {
        val posId = info.id
        val context = config.getContext()
        // Fails at once when the position id is empty, no context is available, or TTAdSdk reports
        // it is not ready; otherwise a new load starts.
        if (StringUtils.isEmpty(posId) || context == null || !TTAdSdk.isSdkReady()) {
            callback?.onFailure()
        } else {
            loadAd(context, posId)
        }
    }

    private fun loadAd(context: Context, posId: String) {
        // Each call replaces the stored ad with a new RewardVideoAD, so a retry drops the instance
        // that failed.
        rewardVideoAd = RewardVideoAD(context, posId, object : RewardVideoADListener {
            override fun onADClick() {
                AppLogger.info(TAG, "onADClick")
            }

            override fun onADClose() {
                AppLogger.info(TAG, "onADClose")
                finishAd()
            }

            override fun onADExpose() {
                AppLogger.info(TAG, "onADExpose")
            }

            override fun onADLoad() {
                AppLogger.info(TAG, "onADLoad")
                // Success is reported only when the SDK reports the ad loaded, not when loadAD is
                // called.
                callback?.onSuccess()
            }

            override fun onADShow() {
                AppLogger.info(TAG, "onADShow")
            }

            override fun onError(adError: AdError) {
                AppLogger.info(TAG, "onError errorCode:" + adError.errorCode + ", errorMsg:" + adError.errorMsg)
                // The pre-increment makes the first and second errors retry and the third report
                // failure: counts 1 and 2 pass the check, and 3 does not.
                if (++retryCount < 3) {
                    loadAd(context, posId)
                } else {
                    callback?.onFailure()
                }
            }

            override fun onReward(map: Map<String, Any>?) {
                AppLogger.info(TAG, "onReward")
                // finishAd reads this flag on close, and show clears it.
                rewarded = true
            }

            override fun onVideoCached() {
                AppLogger.info(TAG, "onVideoCached")
            }

            override fun onVideoComplete() {
                AppLogger.info(TAG, "onVideoComplete")
            }
        })
        rewardVideoAd?.loadAD()
        AppLogger.info(TAG, "initAd")
    }

    private fun finishAd() {
        val adInfo = config.scope
        // Without a coroutine scope on the config, closing runs neither callback.
        if (adInfo != null)
            CoroutineRunner.launch(adInfo) {
                // closeCallback runs when a reward arrived during this showing, and showCallback
                // runs when the ad closed without one.
                if (rewarded) {
                    config.closeCallback()
                } else {
                    config.showCallback()
                }
            }
    }

    override fun show() {
        val ad = rewardVideoAd
        AppLogger.info(TAG, "show isValid:${ad?.isValid}")
        // A missing ad, or one the SDK no longer reports as valid, is reported as a failure
        // instead of being shown.
        if (ad == null || ad.isValid == false) {
            callback?.onFailure()
        } else {
            // Cleared before each showing, so a reward from an earlier showing cannot select
            // closeCallback.
            rewarded = false
            ad.showAD()

        }
    }

}
