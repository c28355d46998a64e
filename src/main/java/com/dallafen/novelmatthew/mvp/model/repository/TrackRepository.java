/*
 * Exposes one method per tracking event. Each Observable method forwards its arguments unchanged,
 * in the same order, to a TrackApi method reached through mManager.a(TrackApi.class), and returns
 * the resulting Observable of BaseModel. Every Observable method applies subscribeOn with RxJava's
 * io scheduler, so callers must pick their own observation thread. trackAd alone returns nothing
 * and hands its work to the TrackRepositoryKt proxy. The constructor builds that proxy around the
 * same manager, so both paths share one manager instance.
 */
package com.dallafen.novelmatthew.mvp.model.repository;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.entity.BaseModel;
import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.c;

import api.TrackApi;

public class TrackRepository implements IModel {

    /**
     * Shared by the proxy and every Observable method; final, so it is fixed once the constructor
     * has run.
     */
    final c mManager;
    private TrackRepositoryKt mProxy;

    public TrackRepository(c manager) {
        mManager = manager;
        // The constructor is the only place mProxy is set, so trackAd depends on this line having
        // run.
        mProxy = new TrackRepositoryKt(mManager);
    }

    @Override
    public void onDestroy() {

    }

    /**
     * No Observable comes back, so callers of this path cannot see its outcome or any error it
     * raises.
     */
    public void trackAd(String bookId, String status, String adsClicked) {
        mProxy.trackAd(bookId, status, adsClicked);
    }

    public Observable<BaseModel> trackAdAction(String userId, String bookId, String chapterNo, String platformNumber, String platform) {
        // a(TrackApi.class) is called again on every invocation. subscribeOn only moves where
        // subscription runs, so results and errors arrive on an io thread unless the caller adds
        // observeOn.
        return mManager.a(TrackApi.class)
                .trackAdEvent(userId, bookId, chapterNo, platformNumber, platform).subscribeOn(Schedulers.io())
                .map(baseModel -> baseModel);
    }

    /**
     * All twelve arguments are Strings passed by position, so swapping two, such as show_count and
     * click_ctr, still compiles but sends the values under the wrong fields.
     */
    public Observable<BaseModel> trackToponAdAction(String placementId, String revenue, String type, String launch_count, String show_count, String click_ctr, String loading_count, String loadfail_count, String loadfail_ctr, String revenue_per, String adsource_plcmtid, String adsource_into) {
        return mManager.a(TrackApi.class)
                .trackAdRevenue(placementId, revenue, type, launch_count, show_count, click_ctr, loading_count, loadfail_count, loadfail_ctr, revenue_per, adsource_plcmtid, adsource_into).subscribeOn(Schedulers.io())
                .map(baseModel -> baseModel);
    }

    /**
     * clickType is the only int here and is passed through with no range check.
     */
    public Observable<BaseModel> trackVisitorMonitorAction(String userId, String key, String type, String link, String tag, int clickType) {
        return mManager.a(TrackApi.class)
                .trackSearch(userId, key, type, link, tag, clickType)
                .subscribeOn(Schedulers.io())
                .map(baseModel -> baseModel);
    }

    public Observable<BaseModel> trackAddBookAction(String userId, String bookId, String status, String activity, String tag) {
        return mManager.a(TrackApi.class)
                .trackBookDetail(userId, bookId, status, activity, tag).subscribeOn(Schedulers.io())
                .map(baseModel -> baseModel);
    }

    public Observable<BaseModel> trackReadChapterAction(String userId, String bookId, String chapterNo, String activity, String tag) {
        return mManager.a(TrackApi.class)
                .trackChapterRead(userId, bookId, chapterNo, activity, tag).subscribeOn(Schedulers.io())
                .map(baseModel -> baseModel);
    }

    public Observable<BaseModel> trackSearchKeyAction(String userId, String key, String tag) {
        return mManager.a(TrackApi.class)
                .trackSearchKey(userId, key, tag).subscribeOn(Schedulers.io())
                .map(baseModel -> baseModel);
    }

    public Observable<BaseModel> trackClickBookAction(String userId, String bookId, String activity, String tag, String link) {
        return mManager.a(TrackApi.class)
                .trackBookOpen(userId, bookId, activity, tag, link).subscribeOn(Schedulers.io())
                .map(baseModel -> baseModel);
    }

    public Observable<BaseModel> trackRequestBookAction(String userId, String bookName, String type, String tag) {
        return mManager.a(TrackApi.class)
                .trackBookRequest(userId, bookName, type, tag).subscribeOn(Schedulers.io())
                .map(baseModel -> baseModel);
    }

    /**
     * time_used is a String, unlike duration in trackAppDurationAction, so the caller decides how
     * the value is formatted.
     */
    public Observable<BaseModel> trackReadTimeAction(String userId, String type, String time_used) {
        return mManager.a(TrackApi.class)
                .trackTimestamp(userId, type, time_used).subscribeOn(Schedulers.io())
                .map(baseModel -> baseModel);
    }

    public Observable<BaseModel> trackDailyActivityAction(String userId, String bookId, String status, String type, String tag) {
        return mManager.a(TrackApi.class)
                .trackBookRead(userId, bookId, status, type, tag).subscribeOn(Schedulers.io())
                .map(baseModel -> baseModel);
    }

    /**
     * duration, like view below, is a primitive int, so callers cannot pass null for it as they
     * can for the String fields.
     */
    public Observable<BaseModel> trackAppDurationAction(String userId, String tag, int duration) {
        return mManager.a(TrackApi.class)
                .trackReadDuration(userId, tag, duration).subscribeOn(Schedulers.io())
                .map(baseModel -> baseModel);
    }

    public Observable<BaseModel> trackAppViewsAction(String userId, String tag, int view) {
        return mManager.a(TrackApi.class)
                .trackBookViews(userId, tag, view).subscribeOn(Schedulers.io())
                .map(baseModel -> baseModel);
    }

    public Observable<BaseModel> trackWithAction(String userId, String tag) {
        return mManager.a(TrackApi.class)
                .trackUserAction(userId, tag).subscribeOn(Schedulers.io())
                .map(baseModel -> baseModel);
    }

    public Observable<BaseModel> trackError(
            String userId,
            String requestTag,
            String android_id,
            String version_code,
            String ads_source_version,
            String error_log,
            String message)
    {
        // As with the other Observable methods, a failed request reaches the caller only through
        // onError of the returned Observable, so a subscriber should supply an error handler.
        return mManager.a(TrackApi.class)
                .trackError(userId, requestTag, android_id, version_code, ads_source_version, error_log, message)
                .subscribeOn(Schedulers.io())
                .map(baseModel -> baseModel);
    }
}
