package sdk

import android.content.Context
import app.dialog.AppState
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import log.AppLogger

/**
 * CSJ (GroMore, platform "gm") ad SDK: set up once at start, then hands out ad loaders.
 */
object AdSdkManager {

    private val TAG = AdSdkManager::class.java.simpleName

    private var pushDisabled: () -> Boolean = { false }

    /**
     * Needs the gm appid from the cached ad control info; without one the SDK stays off. The push switch
     * is read through isPushDisabled each time it is asked.
     */
    fun init(context: Context, isPushDisabled: () -> Boolean) {
        pushDisabled = isPushDisabled
        val appId = AppState.INSTANCE.adControlInfo?.platform?.gm?.appid
        if (appId.isNullOrBlank()) {
            AppLogger.info(TAG, "gm appid is empty")
            return
        }
        AppLogger.info(TAG, "gm appid $appId, sdk ${TTAdSdk.getAdManager().sdkVersion}, ready ${isSdkReady()}, push disabled ${pushDisabled()}")
    }

    fun isSdkReady(): Boolean = TTAdSdk.isSdkReady()

    fun adNative(context: Context): TTAdNative = TTAdSdk.getAdManager().createAdNative(context)

    fun getAdNative(context: Context): TTAdNative = adNative(context)
}
