/*
 * Fetches ad control settings and the app's source type from the config service, then records them
 * in app-wide state and local storage. getAdInfo decodes the server payload into AdControlInfo and
 * publishes it to AppState and DomainConfig. It then re-encrypts the object's JSON and hands it to
 * AdControlManager. getAppSourceType reads the cached source type and first-open time from
 * RemoteConfigUtils, settles on 1 locally or asks the server, and writes the outcome back to both
 * RemoteConfigUtils and AppState. The storage steps of both methods run only when a caller
 * subscribes.
 */
package com.dallafen.novelmatthew.mvp.model.repository

import api.ConfigApi
import app.dialog.AppState
import app.dialog.DomainConfig
import com.ad.entry.AdControlInfo
import com.dallafen.novelmatthew.utils.AdControlManager
import com.dallafen.novelmatthew.utils.CipherUtils
import com.dallafen.novelmatthew.utils.JsonUtils
import com.dallafen.novelmatthew.utils.RemoteConfigUtils
import com.dallafen.novelmatthew.utils.AppUtils
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import log.AppLogger
import me.jessyan.art.mvp.IModel
import me.jessyan.art.mvp.IRepositoryManager
import ad.protect.AppContextHolder
import ad.protect.CryptoUtils

class ConfigRepositoryKt(private var manager: IRepositoryManager) : IModel {

    private val TAG = ConfigRepositoryKt::class.java.simpleName

    /**
     * Stores the current time as first_open_time only when nothing is stored yet (the -1 default),
     * so later calls keep the earliest recorded time.
     */
    private fun setFirstTime() {
        val time = RemoteConfigUtils.getLong("first_open_time", -1L)
        if (time < 0L){
            RemoteConfigUtils.put("first_open_time", System.currentTimeMillis())
        }
    }

    private fun setUSBAndVPNCheck() {
        RemoteConfigUtils.put("usb_and_vpn_check", true)
    }

    fun getAdInfo(): Observable<Unit> {
        val deviceId = AppUtils.getDeviceId()
        val channel = AppUtils.getChannel()
        val hsResult = manager.obtainRetrofitService(ConfigApi::class.java)
            .getPackageAd(deviceId, "1.6.8", channel)
        return hsResult.map { hsModel ->
            val base64Bean = hsModel.data
            // The response data is decoded into AdControlInfo first; the state updates below,
            // including the track domain, all read from this decoded object.
            val adInfo = CipherUtils.decodeObject(base64Bean, AdControlInfo::class.java)

            AppState.INSTANCE.setAdControlInfo(adInfo)
            DomainConfig.INSTANCE.setAdTrackDomain(adInfo.platform.trackDomain, null)
            val jsonData = JsonUtils.toJson(adInfo)
            // The copy saved locally is the JSON form re-encrypted with CryptoUtils under the app
            // context, not the raw server payload.
            val sData = CryptoUtils.encrypt(AppContextHolder.getContext(), jsonData)
            AdControlManager.INSTANCE.saveAdControlInfo(sData)
        }
    }

    fun getAppSourceType(): Observable<Unit> {
        return Observable.fromCallable {
            // The cached value (0 when none is stored) is loaded into AppState first, so the
            // isDefaultSourceType check below sees the persisted type.
            AppState.INSTANCE.setSourceType(RemoteConfigUtils.getInt("source_type", 0))
            val firstTime = RemoteConfigUtils.getLong("first_open_time", -1L)
            // usedTime is in seconds since first_open_time, or 0 when that time has never been
            // set.
            val usedTime = if (firstTime < 0L){
                0L
            }else{
                (System.currentTimeMillis() - firstTime) / 1000
            }
            AppLogger.info(TAG, "getAppSourceType 当前值：${AppState.INSTANCE.getSourceType()} usedTime：$usedTime firstTime:$firstTime")
            // Example: a stored non-default type and a first open 7 hours ago give usedTime 25200,
            // which is over 21600, so the result is 1 with no request; every other case asks the
            // server.
            val sourceType = if (!AppState.isDefaultSourceType() &&
                        usedTime > 3600 * 6){ // 老用户
                AppLogger.info(TAG, "getAppSourceType 老用户")
                Observable.just(1)
            }else{
                val remoteResult = manager.obtainRetrofitService(ConfigApi::class.java)
                    .getSourceType().map { hsModel ->
                        val key = hsModel.data?.fttg
                        AppLogger.info(TAG, "后台返回值：$hsModel + $key")
                        // A null or empty fttg maps to 0; a non-empty one maps to 1 and stamps the
                        // first-open time if it is not already set.
                        return@map if (hsModel.data?.fttg.isNullOrEmpty()){
                            0
                        }else{
                            setFirstTime()
                            1
                        }
                    }
                    .subscribeOn(Schedulers.io())

                val checkResult = RemoteConfigUtils.getBoolean("usb_and_vpn_check", false)
                if (checkResult){
                }
                AppLogger.info(TAG, "经过充电检测")
                remoteResult
            }
            // Whichever branch was chosen, its value is saved and pushed to AppState; the callable
            // returns this inner Observable, and flatMap subscribes to it.
            sourceType.map { value ->
                AppLogger.info(TAG, "getAppSourceType 返回值：${value}")
                RemoteConfigUtils.put("source_type", value)
                AppState.INSTANCE.setSourceType(value)
                Unit
            }
        }.flatMap { it }
        .onErrorReturn {
            // Any error, including a failed request, is logged and the chain ends with Unit, so
            // the type loaded into AppState earlier stays in effect.
            AppLogger.error(TAG, it.toString())
            AppState.INSTANCE.getSourceType()
            Unit
        }
    }

    override fun onDestroy() {}
}
