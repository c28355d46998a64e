/*
 * Builds an in-house feed ad as a Compose view from the alraNor data of a LocalAdInfo and passes
 * it to the TrackHelper callbacks on show. attach checks the input, creates the view with an event
 * listener, and reports success straight away. The listener reports show and click events, opens
 * the ad link, and drops the view on close, on error or when rendering times out. show reads the
 * same composeView field, so the view is only shown while none of those events has cleared it.
 */
package com.ad.util.feed

import app.ad.local.LocalAdInfo
import androidx.compose.ui.platform.ComposeView
import web.view.BrowserUtils
import app.builder.Builder
import app.builder.BuilderCallback
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import log.AppLogger
import report.AdReporter
import app.alranor.AdEventListener
import alranor.AlraNorLinks
import alranor.AlraNorViewFactory
import app.alranor.AlraNorFeedConfig
import ads3.ComposeAdWrapper
import track.TrackHelper

class SelfFeedBuilder(override val config: TrackHelper) : Builder {
    /**
     * Only attach sets this view. Close, error or the render timeout clear it.
     */
    private var composeView: ComposeView? = null
    var listener: BuilderCallback? = null
        private set

    companion object {
        private val TAG = SelfFeedBuilder::class.java.simpleName
    }

    override fun setCallback(callback: BuilderCallback) {
        listener = callback
    }

    override fun isReady2(): Boolean {
        // preload not implemented.
        return false
    }

    override fun attach(info: LocalAdInfo) {
        AppLogger.log(TAG, "build : ${config.activity}")
        // With no activity the call returns without any callback.
        val context = config.activity ?: return

        val positionId = info.id
        val selfData = info.alraNor
        val dataSource = selfData?.image ?: ""
        val videoUrl = selfData?.video ?: ""
        // Both the position id and at least one of image or video are required. For example, image
        // "" and video "" fails. Rejection goes to config.failCallback only; the BuilderCallback
        // is not told.
        if (positionId.isBlank() || (dataSource.isBlank() && videoUrl.isBlank())) {
            config.scope?.launch { config.failCallback.invoke() }
            return
        }

        // 标记当前广告是否渲染完
        var hasAdRendered = false
        composeView = AlraNorViewFactory.create(context, AlraNorFeedConfig(
            dataSource,
            videoUrl,
            selfData?.logo,
            selfData?.title,
            selfData?.subtitle,
            object : AdEventListener {

                override fun onAdLoaded() {
                    hasAdRendered = true
                }

                override fun onAdShow() {
                    // A null placement is reported as an empty string.
                    val adId = config.placement ?: ""
                    AdReporter.reportShow(positionId, adId)
                    config.scope?.launch {
                        //展示后检查是否渲染成功
                        delay(1000)
                        // If onAdLoaded has not fired within 1000 ms of showing, the view is
                        // dropped and failure is reported. A later render does not undo this.
                        if (!hasAdRendered) {
                            composeView = null
                            listener?.onFailure()
                        }
                    }
                }

                override fun onAdClick() {
                    val adId = config.placement ?: ""
                    AdReporter.reportClick(positionId, adId)
                    // Only a non-blank link opens a browser activity, started from the activity
                    // captured in attach.
                    selfData?.link?.let {
                        if (!it.isBlank()) {
                            BrowserUtils.startActivity(context, AlraNorLinks.intentFor(it))
                        }
                    }
                }

                override fun onAdClose() {
                    // Closing drops the view and signals failCallback, but does not call
                    // listener.onFailure.
                    config.scope?.launch { config.failCallback.invoke() }
                    composeView = null
                }

                override fun onAdError() {
                    composeView = null
                    listener?.onFailure()
                }
            }))
        // Success is reported right after creation, before rendering. Render problems come later
        // through onAdError or the show timeout.
        listener?.onSuccess()
    }

    override fun preload(info: LocalAdInfo) {
        // Reports success without building anything, so a later show fails unless attach has
        // created a view.
        listener?.onSuccess()
    }

    override fun show() {
        // If the scope is null, launch yields null and the elvis branch reports failure, just as
        // when no view is held. Otherwise loadCallback gets the wrapped view before showCallback
        // gets the view itself.
        composeView?.let { view ->
            config.scope?.launch {
                config.loadCallback.invoke(
                    ComposeAdWrapper(view)
                )
                config.showCallback.invoke(view)
            }
        } ?: listener?.onFailure()
    }
}
