package adsdk

import android.app.Application
import com.ad.sdkmanager.GDTAdSdkManager

/**
 * Starts the ad modules that come after the CSJ SDK: the GDT SDK.
 */
object ModuleInitializer {

    fun init(app: Application) {
        GDTAdSdkManager.init(app)
    }
}
