/*
 * Loads and shows a reward video from the com.bytedance.sdk.openadsdk SDK through AdSdkManager,
 * behind the Builder interface. preload requests a vertical, preload-type ad. The load listener
 * stores the ad, reports success to the BuilderCallback once the ad is cached, and retries failed
 * loads. show attaches a fresh interaction listener and plays the ad in the config's activity.
 * That listener sets the reward flag; on close, finishAd destroys the ad's mediation manager and
 * runs one of the config's callbacks. The stored ad, reward flag and retry counter are shared
 * between these paths.
 */
package com.ad.util.reward

import android.content.Context
import android.os.Bundle
import app.ad.local.LocalAdInfo
import local.RewardBundle
import app.builder.Builder
import app.builder.BuilderCallback
import config.AdConfig
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import util.CoroutineUtils as CoroutineRunner
import sdk.AdSdkManager
import log.AppLogger
import text.StringUtils

class TTRewardBuilder(override val config: AdConfig) : Builder {

    companion object {
        private val TAG = TTRewardBuilder::class.java.simpleName
    }

    var callback: BuilderCallback? = null
        private set
    override fun setCallback(callback: BuilderCallback) {
        this.callback = callback
    }

    override fun isReady2(): Boolean {
        return super.isReady2()
    }

    /**
     * Counts load errors for the life of the builder; nothing in this class resets it.
     */
    private var retryCount = 0
    /**
     * Set by both the load and the cache callbacks. A non-null value makes attach skip loading.
     */
    private var rewardVideoAd: TTRewardVideoAd? = null

    private var rewarded = false

    override fun attach(info: LocalAdInfo) {
        AppLogger.debug(TAG, "build : ${config.getActivity()}")
        if (config.getActivity() == null) {
            return
        }
        // Any stored ad counts as ready here, with no validity check, and success is reported at
        // once.
        if (rewardVideoAd != null) {
            callback?.onSuccess()
        } else {
            preload(info)
        }
    }

    override fun preload(info: LocalAdInfo) {
        val posId = info.id
        val context = config.getContext()
        // Fails when the position id is empty, there is no context, or AdSdkManager reports the
        // SDK is not ready.
        if (StringUtils.isEmpty(posId) || context == null || !AdSdkManager.isSdkReady()) {
            callback?.onFailure()
        } else {
            loadAd(context, posId)
        }
    }

    private fun loadAd(context: Context, posId: String) {
        // The slot is rebuilt on every attempt, so each retry sends the same request for the same
        // code id.
        val rewardAdSlot = AdSlot.Builder()
            .setCodeId(posId)
            .setOrientation(TTAdConstant.VERTICAL)
            .setAdLoadType(TTAdLoadType.PRELOAD) //用于标注此次的广告请求为预加载的广告请求
            .build()
        AdSdkManager.getAdNative(context)
            .loadRewardVideoAd(rewardAdSlot, object : TTAdNative.RewardVideoAdListener {
                // The no-argument cached callback only logs; success comes from the overload that
                // receives the ad.
                override fun onRewardVideoCached() {
                    AppLogger.info(TAG, "reward cached success")
                }

                /**
                 * loadRewardAd：广告物料加载结果的回调函数
                 * onRewardVideoAdLoad：广告物料加载成功
                 * onError：广告物料加载失败
                 * rewardVideoAd：得到的是TTRewardVideoAd类型的返回值
                 */
                override fun onError(code: Int, message: String?) {
                    AppLogger.info(TAG, "reward load fail: errCode: ${code}, errMsg: ${message}")
                    // The first and second errors retry (counts 1 and 2). The third goes to
                    // finishAd rather than onFailure, so the BuilderCallback hears nothing, and
                    // the config's showCallback runs unless a reward was flagged.
                    if (++retryCount < 3) {
                        loadAd(context, posId)
                    } else {
                        finishAd()
                    }
                }

                override fun onRewardVideoAdLoad(ad: TTRewardVideoAd) {
                    AppLogger.info(TAG, "reward load success")
                    // Stored as soon as it loads, but success waits for the cached callback.
                    rewardVideoAd = ad
                }

                override fun onRewardVideoCached(ad: TTRewardVideoAd) {
                    AppLogger.info(TAG, "reward cached success with ttRewardVideoAd")
                    rewardVideoAd = ad
                    // Success is reported only after caching, so callers are told once the video
                    // is cached rather than merely loaded.
                    callback?.onSuccess()

                }
            })
    }

    private fun finishAd() {
        // Releases the mediation manager before the callbacks. The ad reference itself stays set,
        // so a later attach still finds it non-null.
        rewardVideoAd?.mediationManager?.destroy()
        val adInfo = config.scope
        if (adInfo != null)
            CoroutineRunner.launch(adInfo) {
                // closeCallback runs after a valid reward, and showCallback runs otherwise; both
                // need a scope on the config.
                if (rewarded) {
                    config.closeCallback()
                } else {
                    config.showCallback()
                }
            }
    }

    /**
     * Builds a new listener object on every call, so each show gets its own instance bound to this
     * builder's state.
     */
    private fun createInteractionListener() =
        object : TTRewardVideoAd.RewardAdInteractionListener {
            /**
             * isRewardValid -- 是否有效的奖励
             */
            override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, rewardBundle: Bundle?) {
                // The bundle is wrapped only to read the reward name, amount and suggested
                // percentage for the log.
                val rewardBundleModel = RewardBundle(rewardBundle)

                AppLogger.info(
                    TAG,
                    "Callback --> rewardVideoAd has onRewardArrived " +
                        "\n奖励是否有效：" + isRewardValid +
                        "\n奖励类型：" + rewardType +
                        "\n奖励名称：" + rewardBundleModel.rewardName +
                        "\n奖励数量：" + rewardBundleModel.rewardAmount +
                        "\n建议奖励百分比：" + rewardBundleModel.suggestPercent
                )

                AppLogger.info(TAG, "reward onRewardArrived,isRewardValid:$isRewardValid,rewardType:$rewardType")
                //用户是否获取奖励
                if (isRewardValid) {
                    rewarded = true
                }
            }

            // Empty, so reward state comes only from onRewardArrived.
            override fun onRewardVerify(
                rewardVerify: Boolean,
                rewardAmount: Int,
                rewardName: String?,
                errorCode: Int,
                errorMsg: String?
            ) {
            }

            override fun onSkippedVideo() {
                AppLogger.info(TAG, "reward onSkippedVideo")
            }

            override fun onVideoComplete() {
                AppLogger.info(TAG, "reward onVideoComplete")
            }

            override fun onVideoError() {
                AppLogger.info(TAG, "reward onVideoError")
            }

            override fun onAdShow() {
                AppLogger.info(TAG, "reward show")
            }

            override fun onAdVideoBarClick() {
                AppLogger.info(TAG, "reward click")

            }

            override fun onAdClose() {
                AppLogger.info(TAG, "reward close")

                // Close, not completion or skip, is what triggers finishAd and the config's
                // callbacks.
                finishAd()
            }
        }

    override fun show() {
        AppLogger.info(TAG, "show")
        // The listener is set before showing so reward and close events reach this builder. With
        // no stored ad, both calls are skipped and no failure is reported.
        rewardVideoAd?.setRewardAdInteractionListener(createInteractionListener())
        rewardVideoAd?.showRewardVideoAd(config.getActivity())
    }

}
