/*
 * Builds a self-served banner from the alraNor media attached to a LocalAdInfo and reports the
 * outcome to a BuilderCallback. attach checks the id and media, sizes the banner and creates a
 * ComposeView through AlraNorViewFactory. It passes in an AdEventListener that reports shows and
 * clicks, opens the ad link and releases the config on close. A local preloaded flag is shared
 * between onAdLoaded and a one-second check started in onAdShow, which drops the view if the media
 * never loaded. show passes the stored view to the AdConfig, as the GDT builder does.
 */
package com.ad.util.banner

import ads3.AdConfig
import ads3.ComposeAdWrapper
import androidx.compose.ui.platform.ComposeView
import app.builder.Builder
import app.builder.BuilderCallback
import display.ScreenUtils
import kotlinx.coroutines.delay
import app.ad.local.LocalAdInfo
import log.AppLogger
import app.alranor.AdEventListener
import app.alranor.AlraNorBannerConfig
import alranor.AlraNorLinks
import alranor.AlraNorViewFactory
import report.AdReporter
import util.CoroutineUtils
import web.view.BrowserUtils

/**
 * 旗帜广告构建类
 */
class SelfBannerBuilder(override val config: AdConfig) : Builder {

    companion object {
        private val TAG: String = SelfBannerBuilder::class.java.simpleName
    }

    var listener: BuilderCallback? = null
        private set

    /**
     * 设置回调函数
     *
     * @param callback 回调函数
     */
    override fun setCallback(callback: BuilderCallback) {
        this.listener = callback
    }

    override fun isReady2(): Boolean {
        return false
    }

    private var composeView: ComposeView? = null

    override fun attach(info: LocalAdInfo) {
        AppLogger.info(TAG, "preload : " + config.activity)
        // Both context and activity are required; if either is missing, the method returns with no
        // callback.
        val context = config.context ?: return
        val activity = config.activity ?: return
        val id = info.id
        val selfInfo = info.alraNor
        val image = selfInfo?.image ?: ""
        val video = selfInfo?.video ?: ""
        // The id must be non-blank, and at least one of image or video must be non-blank;
        // otherwise the config is released and no callback is made.
        if (id.isBlank() || (image.isBlank() && video.isBlank())) {
            config.adInfo?.let { CoroutineUtils.launch(it) { config.onRelease() } }
            return
        }
        // The width is slotId dp, or the screen width in dp when slotId is null, converted to
        // pixels. The height keeps a 320:50 ratio, so a 960 px width gives 150 px.
        val width = CoroutineUtils.dpToPx(
            context, config.slotId ?: ScreenUtils.screenWidthDp(context)
        )
        val height = width * 50f / 320f

        // This flag is captured by the listener below: onAdLoaded sets it, and the delayed check
        // in onAdShow reads it.
        var preloaded = false
        val config1 = AlraNorBannerConfig(
            width = width,
            height = height,
            imageUrl = image,
            videoUrl = video,
            text = selfInfo?.title,
            listener = object : AdEventListener {

                // Clearing composeView makes a later show report failure instead of displaying the
                // broken view.
                override fun onAdError() {
                    composeView = null
                    listener?.onFailure()
                }

                // Closing releases the config and clears the view but does not signal failure.
                override fun onAdClose() {
                    config.adInfo?.let { CoroutineUtils.launch(it) { config.onRelease() } }
                    composeView = null
                }

                override fun onAdShow() {
                    AdReporter.reportShow(id, config.label ?: "")
                    config.adInfo?.let {
                        CoroutineUtils.launch(it) {
                            // If the media has not loaded one second after showing, the view is
                            // dropped and onFailure fires, even though onSuccess was already sent
                            // from attach.
                            delay(1000)
                            if (!preloaded) {
                                composeView = null
                                listener?.onFailure()
                            }
                        }
                    }
                }

                override fun onAdClick() {
                    AdReporter.reportClick(id, config.label ?: "")
                    val link = selfInfo?.link
                    // Only a non-blank link opens the browser; a click without a link is still
                    // reported.
                    if (link != null && !link.isBlank()) {
                        // 打开广告链接
                        BrowserUtils.startActivity(activity, AlraNorLinks.intentFor(link))
                    }
                }

                override fun onAdLoaded() {
                    preloaded = true
                }
            },
        )
        this.composeView = AlraNorViewFactory.create(activity, config1, config.backgroundColor)
        // Success is reported as soon as the view exists, before its media loads; load problems
        // arrive later via onAdError or the show timeout.
        listener?.onSuccess()
    }

    override fun preload(info: LocalAdInfo) {
        listener?.onSuccess()
    }

    override fun show() {
        val view = composeView
        // Showing needs a created view and a non-null adInfo scope; otherwise onFailure is called.
        if (view != null) {
            val scope = config.adInfo
            if (scope != null) {
                CoroutineUtils.launch(scope) {
                    config.onBannerCreated(ComposeAdWrapper(view))
                    config.viewFactory(view)
                }
                return
            }
        }
        listener?.onFailure()
    }
}
