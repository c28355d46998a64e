/*
 * Loads and shows a feed template ad from LanmeLorSDK. build reuses an ad that is already loaded,
 * or calls preload, which works out a width in dp, creates a new ConstraintLayout and requests the
 * template. The listener stores the ad in onLoad and tells the callback. show needs the stored ad,
 * the container and a scope from the config; it then runs the show hooks and marks the builder as
 * shown. Failures before showing go to the callback's onFailed, while errors or closes after
 * showing clear state through finishAd.
 */
package com.ad.util.feed

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.ad.util.Platform
import com.core.pxToDpFloat
import com.lanmelor.AdLoadCallback
import com.lanmelor.AdReporter
import com.lanmelor.AdSlot
import com.lanmelor.BaseAdBuilder
import com.lanmelor.FeedAdConfig
import com.lanmelor.LogWriter
import com.lanmelor.NativeAdWrapper
import display.ScreenUtils
import com.lanmelor.interfaces.OnNativeExpressAdListener
import com.lanmelor.launchTask
import com.lanmelor.sdk.LanmeLorSDK

class MGFeedBuilder(
    params: FeedAdConfig
) : BaseAdBuilder<FeedAdConfig, AdLoadCallback, NativeAdWrapper>(params) {
    /**
     * Created anew by each preload, passed to onContainerReady in show, and cleared by finishAd.
     */
    private var container: ConstraintLayout? = null
    /**
     * Set only in onLoad; while it is non-null, build skips loading.
     */
    private var ad: OnNativeExpressAdListener.MgNativeExpressAd? = null
    private var callback: AdLoadCallback? = null

    override fun getCallback(): AdLoadCallback? {
        return callback
    }

    override fun setCallback(callback: AdLoadCallback?) {
        this.callback = callback
    }

    override fun build(jt: AdSlot) {
        LogWriter.info(getTag(), "build")
        // An ad that is already loaded is reported again without a new SDK request.
        if (this.ad != null) {
            getCallback()?.onLoaded()
        } else {
            preload(jt)
        }
    }

    override fun preload(jt: AdSlot) {
        LogWriter.info(getTag(), "preload")
        val activity = getParams().getActivity()
        val templateId = jt.getUnitId()

        // A missing activity or a blank unit id fails at once, without calling the SDK.
        if (activity == null || templateId.isBlank()) {
            getCallback()?.onFailed()
        } else {
            // The configured width is in px and is converted to dp; when it is absent, the full
            // screen width is converted instead.
            val marginWidth = getParams().getAdWidth()

            // 获取广告尺寸
            val width = if (marginWidth != null) {
                activity.pxToDpFloat(marginWidth.toInt())
            } else {
                activity.pxToDpFloat(ScreenUtils.getScreenWidth(activity))
            }

            container = ConstraintLayout(activity)

            // The dp width is truncated to an Int for the request.
            LanmeLorSDK.getInstance().onTemplate(
                activity,
                templateId,
                null,
                width.toInt(),
                0,
                object : OnNativeExpressAdListener {
                    override fun onClose() {
                        LogWriter.debug(getTag(), "onClose")
                        finishAd()
                    }

                    override fun onError(message: String?) {
                        LogWriter.debug(getTag(), "onError: $message")
                        // Before showing, an error means the load failed; after showing, finishAd
                        // runs with isError set to true.
                        if (isShown()) finishAd(true) else getCallback()?.onFailed()
                    }

                    override fun onClick() {
                        LogWriter.debug(getTag(), "onClick")
                        val slotId = getParams().getPosition()
                        // A missing position is reported as an empty string.
                        AdReporter.reportClick(templateId, slotId ?: "", Platform.MG)
                    }

                    override fun onShow() {
                        LogWriter.debug(getTag(), "onShow")
                        val slotId = getParams().getPosition()
                        AdReporter.reportShow(templateId, slotId ?: "", Platform.MG)
                    }

                    override fun onLoad(nativeAd: OnNativeExpressAdListener.MgNativeExpressAd) {
                        LogWriter.debug(getTag(), "onLoad")
                        ad = nativeAd
                        getCallback()?.onLoaded()
                    }

                    override fun onRenderSuccess(view: View?) {
                        LogWriter.debug(getTag(), "onRenderSuccess")
                    }

                    override fun onPlayFinished() {
                        LogWriter.debug(getTag(), "onPlayFinished")
                    }

                    override fun onLeftApplication() {
                        LogWriter.debug(getTag(), "onLeftApplication")
                    }

                    override fun onRenderFail() {
                        LogWriter.debug(getTag(), "onRenderFail")
                        // After showing, a render failure is handled like a close, so finishAd
                        // runs with isError set to false.
                        if (isShown()) onClose() else getCallback()?.onFailed()
                    }

                    // Runs onFinish only when a scope exists; the container and ad are dropped either
                    // way, so the next build loads a new ad.
                    fun finishAd(isError: Boolean = false) {
                        getParams().getScope()?.launchTask { getParams().getOnFinish().invoke(isError) }
                        container?.removeAllViews()
                        container = null
                        ad = null
                    }
                }
            )
        }
    }

    override fun show() {
        val ad = this.ad
        val container = this.container
        // Copying the fields to locals keeps the non-null values for the launched task, even if
        // finishAd later nulls the fields.
        if (ad != null && container != null) {
            val scope = getParams().getScope()
            if (scope != null) {
                // The order is onAdShow, then onContainerReady, then ad.show into the container,
                // and only then is the shown flag set.
                scope.launchTask {
                    getParams().getOnAdShow().invoke(NativeAdWrapper(ad))
                    getParams().getOnContainerReady().invoke(container)
                    ad.show(container)
                    setShown(true)
                }
                // Returning here skips onFailed, which runs only when the ad, the container or the
                // scope is missing.
                return
            }
        }
        getCallback()?.onFailed()
    }
}
