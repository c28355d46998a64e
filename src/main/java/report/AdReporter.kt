package report

import com.ad.util.Platform
import com.dallafen.novelmatthew.track.TrackRepository

/**
 * Reports shows, exposures (a grid cell seen) and clicks of self-rendered ads to the tracking service.
 */
object AdReporter {

    @JvmStatic
    fun reportShow(adId: String, position: String) {
        TrackRepository.instance.trackAd("show", adId, position, Platform.SELF)
    }

    @JvmStatic
    fun reportExposure(adId: String, position: String) {
        TrackRepository.instance.trackAd("exposure", adId, position, Platform.SELF)
    }

    @JvmStatic
    fun reportClick(adId: String, position: String) {
        TrackRepository.instance.trackAd("click", adId, position, Platform.SELF)
    }
}
