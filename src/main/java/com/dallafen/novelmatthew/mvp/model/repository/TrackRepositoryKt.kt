/*
 * Reports an ad event (action, ad id, position) to the tracking service, along with one device
 * identifier and the device's brand, model and OS release.
 */
package com.dallafen.novelmatthew.mvp.model.repository

import android.os.Build
import api.TrackApi
import com.dallafen.novelmatthew.app.ArtApplication
import com.dallafen.novelmatthew.utils.DeviceUtils
import me.jessyan.art.mvp.IModel
import me.jessyan.art.mvp.IRepositoryManager
import com.lanmelor.RxObservableLogger
import text.StringUtils

class TrackRepositoryKt(private var manager: IRepositoryManager) : IModel {

    override fun onDestroy() {}

    fun trackAd(action: String, adId: String, position: String) {
        val context = ArtApplication.getAppContext()
        var imei: String? = DeviceUtils.getImei(context)
        // An empty IMEI becomes null so the elvis below falls back to the Android ID; the IMEI is
        // sent whenever it is non-empty.
        if (StringUtils.isEmpty(imei)){
            imei = null
        }
        var androidId: String? = imei ?: DeviceUtils.getAndroidId(context)
        // The request goes to RxObservableLogger.subscribe; trackAd returns Unit, so callers see
        // no result of the call.
        val resultApi = RxObservableLogger.subscribe(manager.obtainRetrofitService(TrackApi::class.java)
                .trackAdClick(action, adId, androidId, position, "self", Build.BRAND,
                        Build.MODEL, Build.VERSION.RELEASE))

    }
}
