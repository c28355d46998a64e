/*
 * Sends reading, search, ad and error events to a remote tracking service, which the repository
 * manager supplies on first use. Most methods pass the service's observable to
 * RxObservableLogger.log and return nothing. trackReadTime instead returns its observable to the
 * caller. Page counts and durations at or below zero are dropped before any request. Error reports
 * get the session user and device build fields added and are retried. The companion holds one
 * shared instance.
 */
package com.dallafen.novelmatthew.track

import android.os.Build
import com.ad.util.Platform
import com.dallafen.novelmatthew.app.ArtApplication
import com.dallafen.novelmatthew.mvp.model.entity.enums.ErrorCodeEnum
import com.lanmelor.DeviceInfo
import com.lanmelor.RepositoryLifecycle
import com.lanmelor.RepositoryManager
import com.lanmelor.RxObservableLogger
import app.util.ModelFactory
import com.lanmelor.TrackService
import com.lanmelor.UnitValue
import com.lanmelor.UserSessions
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import java.util.concurrent.TimeUnit

class TrackRepository
constructor(private var manager: RepositoryManager) : RepositoryLifecycle {
    // Lazy, so the manager is only asked for the service when the first event is tracked.
    private val trackService: TrackService by lazy {
        manager.obtainService(TrackService::class.java)
    }

    fun trackAddBookAction(userId: String, bookId: String, bookName: String, bookAuthor: String) {
        RxObservableLogger.log(trackService.addBook(TrackAction.addBook.toString(), userId, bookId, bookName, bookAuthor))
    }

    fun trackSearchKeyAction(userId: String, searchKey: String) {
        RxObservableLogger.log(trackService.search(TrackAction.search.toString(), userId, searchKey))
    }

    fun trackClickBookAction(userId: String, bookId: String, bookName: String, bookAuthor: String) {
        RxObservableLogger.log(trackService.clickBook(TrackAction.clickBook.toString(), userId, bookId, bookName, bookAuthor))
    }

    fun trackReadChapterAction(userId: String, bookId: String, bookName: String, chapter: String) {
        RxObservableLogger.log(trackService.readChapter(TrackAction.readChapter.toString(), userId, bookId, bookName, chapter))
    }

    // The service's response is replaced by UnitValue.INSTANCE, so the caller learns only success
    // or failure and must handle the observable itself.
    fun trackReadTime(bookId: Int, duration: Int): Observable<UnitValue> {
        val observable = trackService.readDuration(TrackAction.readDuration.toString(), bookId.toString(), duration)
        return observable.map { UnitValue.INSTANCE }
    }

    fun trackPageCount(bookId: Int, count: Int) {
        // A count of 0 or less sends no request.
        if (count <= 0) {
            return
        }
        RxObservableLogger.log(trackService.readPage(TrackAction.readPage.toString(), bookId.toString(), count))
    }

    fun trackPageDuration(page: String, duration: Int) {
        if (duration <= 0) {
            return
        }
        RxObservableLogger.log(trackService.pageDuration(TrackAction.pageDuration.toString(), page, duration))
    }

    // The action string is sent unchanged. The device id and the Build brand, model and OS release
    // are added here rather than by callers.
    fun trackAd(action: String, adId: String, position: String, platform: Platform) {
        val deviceId = DeviceInfo.INSTANCE.deviceId()
        RxObservableLogger.log(trackService.trackAd(action, adId, deviceId, position, platform.value, Build.BRAND, Build.MODEL, Build.VERSION.RELEASE))
    }

    // With extraInfo "timeout" the message becomes errorMessage, a newline, then "Extra Info:
    // timeout". An empty extraInfo sends errorMessage alone.
    fun trackError(errorCode: ErrorCodeEnum, extraInfo: String) {
        trackError(
                UserSessions.currentUserId(),
                errorCode.errorCode,
                (if (extraInfo.isEmpty()) errorCode.errorMessage
                    else "${errorCode.errorMessage}\nExtra Info: $extraInfo"),
                Build.BRAND,
                Build.MODEL,
                Build.VERSION.RELEASE)
    }

    // Sends all six strings as given, together with the errorTrack action name.
    fun trackError(userId: String, errCode: String, errMsg: String, deviceType: String, deviceModel: String, deviceOSVersion: String) {
        RxObservableLogger.log(
                trackService.errorTrack(
                TrackAction.errorTrack.toString(), userId, errCode, errMsg, deviceType, deviceModel, deviceOSVersion).retryWhen {
            // Retry at most three times, waiting one minute before each attempt.
            it.zipWith(
                    Observable.range(1, 3), BiFunction<Throwable, Int, Int>{ _: Throwable, t2: Int -> t2 }
            ).flatMap {
                // Each timer emission resubscribes to the request. Once the three range values are
                // used up, the zip completes and failures stop being retried.
                Observable.timer(1, TimeUnit.MINUTES)
            }
        })
    }

    // Nothing is held that needs releasing.
    override fun onDestroy() {

    }

    companion object {
        /**
         * Built on first access through the application context's repository manager. The cast
         * assumes createRepository returns a TrackRepository.
         */
        val instance: TrackRepository by lazy {
            ModelFactory.get(ArtApplication.getAppContext()).repositoryManager().createRepository(TrackRepository::class.java) as TrackRepository
        }
    }
}
