/*
 * Shows a self-served interstitial. attach builds a view from the ad's image or video URL and an
 * event listener, and show puts that view inside a full-screen mask. The listener reports show and
 * click events, opens the ad link on click, and on close or finish removes the mask before
 * launching config.showListener. attach has to run before show, or view stays null and show
 * reports failure.
 */
package com.ad.util.interstitial

import app.ad.local.LocalAdInfo
import android.view.View
import app.builder.Builder
import app.builder.BuilderCallback
import adconfig.BuilderConfig
import web.view.BrowserUtils
import com.ad.view.FullScreenMask
import kotlinx.coroutines.launch
import app.alranor.AdEventListener
import alranor.AlraNorLinks
import app.alranor.AlraNorForceConfig
import alranor.AlraNorViewFactory
import report.AdReporter.reportClick as trackClick
import report.AdReporter.reportShow as trackShow

class SelfInterstitialBuilder(override val config: BuilderConfig) : Builder {
    /**
     * Set only by attach, and only once the id and a media URL pass the check below. show reads
     * it, and nothing here clears it.
     */
    private var view: View? = null
    var listener: BuilderCallback? = null
        private set

    override fun setCallback(listener: BuilderCallback) {
        this.listener = listener
    }

    /**
     * Always false here, unlike the TT builder. Readiness is signalled through listener.onSuccess
     * from attach and preload instead.
     */
    override fun isReady2(): Boolean = false
    override fun attach(info: LocalAdInfo) {
        val context = config.context ?: return
        val activity = config.activity ?: return
        val id = info.id
        val alraNor = info.alraNor
        val image = alraNor?.image ?: ""
        val video = alraNor?.video ?: ""
        // Parsed as a blank id, or both media blank; a missing alraNor leaves both empty, so it
        // dismisses here.
        if (id.isBlank() || image.isBlank() && video.isBlank()) {
            config.scope?.launch { config.showListener() }
            return
        }
        // The title may be null and is passed to the factory as is.
        val title = alraNor?.title
        view = AlraNorViewFactory.createView(context, AlraNorForceConfig(
            imageUrl = image,
            videoUrl = video,
            title = title,
            listener = object : AdEventListener {
                override fun onAdShow() {
                    // A missing placementId is reported as an empty string. preloadListener is
                    // called directly on this callback's thread, not launched on config.scope.
                    trackShow(id, config.placementId ?: "")
                    config.preloadListener()
                }

                override fun onAdClick() {
                    trackClick(id, config.placementId ?: "")
                    if (alraNor != null) {
                        val link = alraNor.link
                        if (link != null) {
                            // The browser opens only for a non-null, non-blank link, while the
                            // click was already reported either way.
                            if (!link.isBlank()) BrowserUtils.startActivity(activity, AlraNorLinks.intentFor(link))
                        }
                    }
                }

                override fun onReward() {}
                override fun onAdClose() {
                    // showListener is launched only from the removeMask completion block, so it
                    // runs after the mask is taken down.
                    FullScreenMask.removeMask(config.activity) {
                        config.scope?.launch { config.showListener() }
                    }
                }

                override fun onFinish() {
                    // Finishing is handled like closing, so both paths remove the mask and launch
                    // showListener.
                    onAdClose()
                }
            },
            showCloseDelay = 5
        ))
        // Success is reported once the view is created, before anything is on screen.
        listener?.onSuccess()
    }

    override fun preload(info: LocalAdInfo) {
        // Nothing is fetched ahead of time, and all the real work happens in attach.
        listener?.onSuccess()
    }

    override fun show() {
        view?.let {
            // The mask supplies the parent and layout params, and the stored view is added into
            // it.
            FullScreenMask.addMask(config.activity) { parent, params -> parent.addView(it, params) }
        } ?: kotlin.run { listener?.onFailure() }
    }

    companion object {
        private val TAG = SelfInterstitialBuilder::class.java.simpleName
    }
}
