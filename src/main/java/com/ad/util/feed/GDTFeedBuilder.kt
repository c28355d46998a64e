/*
 * Loads a GDT native express ad through the SDK and hands it to the TrackHelper callbacks when
 * shown. attach either reuses an ad already held or starts preload. The SDK listener stores the
 * first loaded ad in adView and reports success to the BuilderCallback. It releases and clears
 * that ad on no-ad, render failure or close. show reads the same adView field, so it can only
 * succeed after onADLoaded has run and before any of those clearing events.
 */
package com.ad.util.feed

import app.ad.local.LocalAdInfo
import app.builder.Builder
import app.builder.BuilderCallback
import com.qq.e.ads.nativ.ADSize
import com.qq.e.ads.nativ.NativeExpressAD
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.comm.util.AdError
import kotlinx.coroutines.launch
import log.AppLogger
import track.ExpressAdWrapper
import track.TrackHelper

class GDTFeedBuilder(override val config: TrackHelper) : Builder {
    /**
     * Holds at most one loaded ad. Only onADLoaded sets it, and onNoAD, onRenderFail and
     * onADClosed clear it.
     */
    private var adView: ExpressAdWrapper? = null
    var listener: BuilderCallback? = null
        private set

    companion object {
        private val TAG = GDTFeedBuilder::class.java.simpleName
    }

    override fun setCallback(callback: BuilderCallback) {
        listener = callback
    }

    override fun attach(info: LocalAdInfo) {
        // A held ad is reported ready at once without a new request; otherwise preload issues one
        // and the SDK listener reports the outcome later.
        if (adView != null) {
            listener?.onSuccess()
        } else {
            preload(info)
        }
    }

    override fun preload(info: LocalAdInfo) {
        val id = info.id
        // A blank id, or a missing context below, ends the call without telling the listener, so
        // the caller gets neither success nor failure.
        if (id.isBlank()) {
            return
        }

        val ctx = config.context ?: return
        // A null width falls back to -1, and the height is left to the SDK through AUTO_HEIGHT.
        val w = config.width ?: -1
        NativeExpressAD(
            ctx,
            ADSize(w, ADSize.AUTO_HEIGHT),
            id,
            object : NativeExpressAD.NativeExpressADListener {
                override fun onNoAD(error: AdError) {
                    AppLogger.log(
                        TAG, "onNoAD errorCode:${error.errorCode} errorMsg:${error.errorMsg}"
                    )
                    // Cleanup runs only when an ad is still held: failCallback is launched on the
                    // scope, the wrapper is released and the field is cleared. The listener
                    // failure below fires in either case.
                    adView?.let {
                        config.scope?.launch { config.failCallback.invoke() }
                        it.release()
                        adView = null
                    }
                    listener?.onFailure()
                }

                override fun onADLoaded(list: MutableList<NativeExpressADView>) {
                    // Only the first ad is wrapped; an empty list leaves adView unchanged and
                    // calls no listener method.
                    if (list.isNotEmpty()) {
                        adView = ExpressAdWrapper(list[0])
                        listener?.onSuccess()
                    }
                }

                override fun onRenderSuccess(adView: NativeExpressADView?) {
                    AppLogger.log(TAG, "onRenderSuccess")
                }

                override fun onRenderFail(view: NativeExpressADView?) {
                    AppLogger.log(TAG, "onRenderFail")
                    adView?.let {
                        config.scope?.launch { config.failCallback.invoke() }
                        it.release()
                        adView = null
                    }
                    listener?.onFailure()
                }

                override fun onADExposure(adView: NativeExpressADView?) {
                    AppLogger.log(TAG, "onADExposure")
                }

                override fun onADClicked(adView: NativeExpressADView?) {
                    AppLogger.log(TAG, "onADClicked")
                }

                // Closing cleans up like the failure paths but does not call listener.onFailure.
                override fun onADClosed(view: NativeExpressADView?) {
                    AppLogger.log(TAG, "onADClosed")
                    adView?.let {
                        config.scope?.launch { config.failCallback.invoke() }
                        it.release()
                        this@GDTFeedBuilder.adView = null
                    }
                }

                override fun onADLeftApplication(adView: NativeExpressADView?) {
                    AppLogger.log(TAG, "onADLeftApplication")
                }

            }).loadAD(1)
    }

    override fun show() {
        val ad = adView
        if (ad != null) {
            // Render is started before the load and show callbacks receive the ad.
            ad.view.render()
            // Load runs before show inside one coroutine. With no scope neither callback runs,
            // even though render was already started, and no failure is reported.
            config.scope?.launch {
                config.loadCallback.invoke(ad)
                config.showCallback.invoke(ad.view)
            }
        } else {
            listener?.onFailure()
        }
    }
}
