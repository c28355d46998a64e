/*
 * Builds a splash view from item.alraNor through AlraNorViewFactory during attach, and shows it
 * later by adding it to a FullScreenMask container. attach needs both context and activity. It
 * goes straight to config.factory() when the id is blank or the item has neither an image nor a
 * video URL. The listener wired into the view reports show and click events with the ad id and
 * config.tag, opens the item's link on click, and closes the mask on onAdClose. Closing removes
 * the mask and then launches config.factory() on config.repository.
 */
package com.ad.util.splash

import android.view.View
import app.builder.Builder
import app.builder.BuilderCallback
import com.ad.view.FullScreenMask
import kotlinx.coroutines.launch
import app.ad.local.LocalAdInfo
import log.AppLogger
import report.AdReporter
import app.alranor.AdEventListener
import alranor.AlraNorLinks
import app.alranor.AlraNorSplashConfig
import alranor.AlraNorViewFactory
import state.SessionState
import web.view.BrowserUtils

/**
 * In-house splash built from item.alraNor, showing its image or video URL inside a FullScreenMask.
 */
class SelfSplashBuilder(override val config: SessionState) : Builder {
    companion object {
        private val TAG = SelfSplashBuilder::class.java.simpleName
    }

    /**
     * Kept after the splash closes; only another attach replaces it.
     */
    private var view: View? = null
    var callback: BuilderCallback? = null
        private set


    override fun setCallback(callback: BuilderCallback) {
        this.callback = callback
    }

    override fun isReady2(): Boolean {
        return false
    }

    override fun attach(item: LocalAdInfo) {
        AppLogger.debug(TAG, "build ${config.context}, ${config.activity}")
        // A missing context or activity returns with no callback at all.
        val context = config.context ?: return
        val activity = config.activity ?: return
        val adId = item.id
        val alraNor = item.alraNor
        // A null alraNor or null URLs turn into blank strings, so the single check below covers
        // every case.
        val imageUrl = alraNor?.image ?: ""
        val videoUrl = alraNor?.video ?: ""
        // For example, id "42" with a blank image and a blank video creates no view and starts
        // config.factory() directly, calling neither onSuccess nor onFailure.
        if (adId.isBlank() || (imageUrl.isBlank() && videoUrl.isBlank())) {
            config.repository?.launch { config.factory() }
            return
        }
        view = AlraNorViewFactory.createView(
            context,
            AlraNorSplashConfig(
                imageUrl = imageUrl,
                videoUrl = videoUrl,
                title = alraNor?.title,
                listener = object : AdEventListener {
                    // A media error is ignored here, so it does not close the splash; the view still closes
                    // an image splash after its timer.
                    override fun onAdError() {
                    }

                    override fun onAdClose() {
                        closeSplash()
                    }

                    override fun onAdClick() {
                        AdReporter.reportClick(adId, config.tag.orEmpty())
                        val link = alraNor?.link
                        // A null or blank link is still reported as a click, but nothing is
                        // opened.
                        if (link == null || link.isBlank()) {
                            return
                        }
                        val intent = AlraNorLinks.intentFor(link)
                        BrowserUtils.startActivity(activity, intent)
                    }

                    override fun onAdShow() {
                        AdReporter.reportShow(adId, config.tag.orEmpty())
                    }
                }
            )
        )
        // Success is reported as soon as the factory returns the view.
        callback?.onSuccess()
    }

    /**
     * Reports success without creating anything. The view exists only after attach, so show()
     * before attach calls onFailure.
     */
    override fun preload(item: LocalAdInfo) {
        callback?.onSuccess()
    }

    private fun closeSplash() {
        if (config.activity == null) {
            return
        }
        FullScreenMask.removeMask(config.activity) { config.repository?.launch { config.factory() } }
    }

    override fun show() {
        val adView = view
        if (adView == null) {
            callback?.onFailure()
            return
        }
        FullScreenMask.addMask(config.activity) { container, params ->
            container.addView(adView, params)
        }
    }
}
