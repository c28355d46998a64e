package report

import android.content.Context
import api.TrackApi
import app.util.ModelFactory
import com.ad.util.Platform
import com.anythink.core.api.ATAdInfo
import com.dallafen.novelmatthew.app.ArtApplication
import com.dallafen.novelmatthew.mvp.model.entity.other.NewApiAd
import com.dallafen.novelmatthew.utils.AppUtils
import io.reactivex.schedulers.Schedulers
import log.AppLogger

/**
 * Reports shows, exposures (a grid cell seen) and clicks of self-rendered and TopOn ads as ad events of the
 * tracking API (adName carries the position, msg the platform). Nothing is read back; a failed post is logged.
 */
object AdReporter {

    private val TAG = AdReporter::class.java.simpleName

    @JvmStatic
    fun reportShow(adId: String, position: String) {
        send("show", adId, position, Platform.SELF.value)
    }

    @JvmStatic
    fun reportExposure(adId: String, position: String) {
        send("exposure", adId, position, Platform.SELF.value)
    }

    @JvmStatic
    fun reportClick(adId: String, position: String) {
        send("click", adId, position, Platform.SELF.value)
    }

    /**
     * A show of a TopOn ad of placementId (adFormat e.g. "RewardedVideo", "Native"; source its scenario).
     */
    @JvmStatic
    fun report(context: Context, adInfo: ATAdInfo?, adFormat: String, source: String?, placementId: String?) {
        send("show", placementId.orEmpty(), source.orEmpty(), adFormat)
    }

    @JvmStatic
    fun reportClick(context: Context, adInfo: ATAdInfo?, adFormat: String, source: String?, placementId: String?) {
        send("click", placementId.orEmpty(), source.orEmpty(), adFormat)
    }

    /**
     * An event (e.g. "OWNADSHOW") of one of the app's own ads shown at location.
     */
    @JvmStatic
    fun report(context: Context, event: String, ad: NewApiAd, location: String?, ownerType: String?) {
        send(event, ad.name.orEmpty(), location.orEmpty(), ownerType.orEmpty())
    }

    private fun send(action: String, adId: String, position: String, platform: String) {
        ModelFactory.obtainAppComponent(ArtApplication.getAppContext()).repositoryManager()
            .obtainRetrofitService(TrackApi::class.java)
            .trackAdEvent(action, AppUtils.getUserId(), adId, position, platform)
            .subscribeOn(Schedulers.io())
            .subscribe({}, { AppLogger.error(TAG, "ad $action $adId not reported: $it") })
    }
}
