/*
 * Starts the GDT ad SDK with the app id from the app-wide ad control info, and does nothing if any
 * link in that chain is null. On a successful start, the platform is reported as started to the ad
 * platform manager after a 5000 ms delay on the app-wide scope. A failed start is only logged.
 */
package com.ad.sdkmanager

import android.content.Context

import app.dialog.AppState
import com.ad.util.Platform
import com.lanmelor.AdPlatformManager
import com.lanmelor.AppScope
import com.qq.e.comm.managers.GDTAdSdk
import log.AppLogger

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object GDTAdSdkManager {
    private val TAG: String = GDTAdSdkManager::class.java.simpleName

    fun init(context: Context) {
        AppState.INSTANCE.adControlInfo?.platform?.gdt?.appid?.let { appid ->
            GDTAdSdk.initWithoutStart(context, appid)
            GDTAdSdk.start(object : GDTAdSdk.OnStartListener {
                override fun onStartFailed(exception: Exception) {
                    AppLogger.error(TAG, "gdt onStartFailed:$exception")
                }

                override fun onStartSuccess() {
                    AppLogger.info(TAG, "success")
                    AppScope.INSTANCE.launch {
                        delay(5000)
                        AdPlatformManager.INSTANCE.onPlatformStarted(Platform.GDT)
                    }

                }
            })
        }
    }
}
