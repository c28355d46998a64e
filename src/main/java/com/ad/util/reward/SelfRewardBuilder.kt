/*
 * Shows an in-house reward ad built from the image, video, title and link in LocalAdInfo, using a
 * view from AlraNorViewFactory placed inside a full-screen mask. attach builds and caches the view
 * and reports success. preload reports success without doing anything, and show adds the cached
 * view to the mask, so attach must run before show. The view's listener reports show and click
 * statistics and opens the link in a browser. On close, or after repeated errors, it removes the
 * mask and runs one of the config's callbacks, depending on whether the reward was earned.
 */
package com.ad.util.reward

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ad.local.LocalAdInfo
import app.builder.Builder
import app.builder.BuilderCallback
import app.dialog.ResourceUtils
import app.alranor.AdEventListener
import alranor.AlraNorLinks
import app.alranor.AlraNorForceConfig
import alranor.AlraNorViewFactory
import config.AdConfig
import com.ad.entry.AdSelfInfo
import com.ad.view.FullScreenMask
import report.AdReporter as AdStatistics
import util.CoroutineUtils as CoroutineRunner
import web.view.BrowserUtils
import text.StringUtils

/**
 * 自研广告视频激励类，依赖页面为全屏Activity。
 */
class SelfRewardBuilder(override val config: AdConfig) : Builder {

    companion object {
        private val TAG = SelfRewardBuilder::class.java.simpleName
    }

    var callback: BuilderCallback? = null
        private set
    override fun setCallback(callback: BuilderCallback) {
        this.callback = callback
    }

    /**
     * Always false, whatever state the cached view is in.
     */
    override fun isReady2(): Boolean {
        return false
    }

    /**
     * Counts view errors across attach calls: two errors rebuild the view, and the third closes
     * it.
     */
    private var retryCount = 0

    /**
     * 缓存view。
     */
    private var rewardView: View? = null

    private var rewarded = false

    /**
     * 标记已获得奖励。
     *
     */
    private fun markRewarded() {
        // The toast is shown before the flag is set; closeReward later reads the flag to choose a
        // callback.
        ResourceUtils.showToast("已获得奖励")
        rewarded = true
    }

    /**
     * 移除全屏遮罩后关闭激励视频
     *
     */
    private fun closeWithMask() {
        // closeReward is handed to removeMask as the lambda to run, rather than being called
        // directly here.
        FullScreenMask.removeMask(config.getActivity()) { closeReward() }
    }

    /**
     * 关闭激励视频，并按是否获得奖励触发配置中的回调
     *
     */
    private fun closeReward() {
        val adInfo = config.scope
        if (adInfo != null)
            // With no scope on the config, neither callback runs.
            CoroutineRunner.launch(adInfo) {
                if (rewarded) {
                    config.closeCallback()
                } else {
                    config.showCallback()
                }
            }
    }

    private fun addViewTo(view: View, group: ViewGroup, params: FrameLayout.LayoutParams) {
        group.addView(view, params)
    }

    override fun attach(info: LocalAdInfo) {
        val context = config.getContext() ?: return
        val activity = config.getActivity() ?: return

        val posId = info.id
        val alraNor: AdSelfInfo? = info.alraNor
        val image = alraNor?.image ?: ""
        val video = alraNor?.video ?: ""
        // Needs a position id plus at least an image or a video. Because && binds tighter than ||,
        // an empty id, or both media empty, ends here. For example, an id with an empty image and
        // a set video continues.
        if (StringUtils.isEmpty(posId) || StringUtils.isEmpty(image) && StringUtils.isEmpty(video)) {
            val adInfo = config.scope
            if (adInfo != null)
                // Runs the config's showCallback instead of reporting failure to the
                // BuilderCallback, and leaves rewardView unchanged.
                CoroutineRunner.launch(adInfo) { config.showCallback.invoke() }
            return
        }

        rewardView = AlraNorViewFactory.createView(
            context, AlraNorForceConfig(image, video, alraNor?.title, object : AdEventListener {
                override fun onAdShow() {
                    // Statistics use an empty placement id when the config has none.
                    AdStatistics.reportShow(posId, config.placementId ?: "")
                }

                override fun onAdClick() {
                    AdStatistics.reportClick(posId, config.placementId ?: "")

                    // 打开网页
                    val link = alraNor?.link
                    // A missing or empty link only skips opening the browser; the click is still
                    // reported above.
                    if (link != null && !StringUtils.isEmpty(link)) {
                        BrowserUtils.startActivity(activity, AlraNorLinks.intentFor(link))
                    }
                }

                override fun onAdClose() {
                    closeWithMask()
                }

                override fun onAdSkipped() {
                }

                override fun onAdError() {
                    // Each of the first two errors clears the cached view and runs attach again,
                    // which builds a new view and reports success again. The third error closes
                    // through the mask.
                    if (++retryCount < 3) {
                        rewardView = null
                        attach(info)
                    } else {
                        closeWithMask()
                    }
                }
            }, { markRewarded() })
        )

        // Success is reported as soon as the view is built. Media errors arrive later through
        // onAdError.
        callback?.onSuccess()
    }

    override fun preload(info: LocalAdInfo) {
        // Reports success without loading anything; only attach builds the view.
        callback?.onSuccess()
    }

    override fun show() {
        // Reads the cache once, so the lambda adds the view captured here.
        val view = rewardView
        if (view != null) {
            FullScreenMask.addMask(config.getActivity()) { group, params ->
                addViewTo(
                    view,
                    group,
                    params
                )
            }
        } else {
            // Without a view built by attach, show reports failure.
            callback?.onFailure()
        }
    }

}
