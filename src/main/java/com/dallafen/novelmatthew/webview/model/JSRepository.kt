/*
 * Turns JavaScript-side request calls into network requests and returns only the data field of
 * each response. Every suspend method hands its url or path and maps to the matching JSService
 * call, runs the subscription on the io scheduler, and suspends until the Rx stream gives its
 * first item. Some methods also send AppState.INSTANCE.commonParams, read when the call is made,
 * and some do not. One shared instance comes from the app component's repository manager, and the
 * service is obtained from that manager on first use.
 */
package com.dallafen.novelmatthew.webview.model

import com.dallafen.novelmatthew.app.ArtApplication
import com.lanmelor.JSService
import app.dialog.AppState
import app.util.ModelFactory
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.rx2.awaitFirst
import me.jessyan.art.mvp.IModel
import me.jessyan.art.mvp.IRepositoryManager

/**
 * js 数据拉取方法集合
 */
class JSRepository(private var manager: IRepositoryManager) : IModel {

    companion object {
        private val TAG: String = JSRepository::class.java.simpleName

        /**
         * @return Single instance of this class
         */
        val instance: JSRepository by lazy {
            // The lazy delegate builds the repository on the first read of instance and returns
            // that same object on every later read.
            ModelFactory.obtainAppComponent(ArtApplication.getAppContext())
                .appManager
                .createRepository(JSRepository::class.java)
        }
    }

    /**
     * The service is obtained on the first request, not when the repository is built, so the
     * manager must be able to give it by then.
     */
    private val jsService: JSService by lazy { manager.obtainRetrofitService(JSService::class.java) }

    /**
     * Nothing is released here, because the class holds only the manager and the lazily obtained
     * service.
     */
    override fun onDestroy() {}

    /**
     * 说明：get 请求的 func 操作
     * */
    suspend fun getCatalog(url: String, map: Map<String, Any>): Any? {
        // Only the response's data field is returned. A null data field is returned as null.
        // subscribeOn runs the request subscription on the io scheduler, not the caller's thread.
        return jsService.getCatalog(url, map)
            .subscribeOn(Schedulers.io()).awaitFirst().data
    }

    /**
     * 说明：get 请求的 func 操作
     * */
    suspend fun getBook(url: String, map: Map<String, Any>): Any? {
        // Unlike getCatalog, this call also sends the common parameters, read fresh from AppState
        // on each call.
        return jsService.getBook(url, map, AppState.INSTANCE.commonParams)
            .subscribeOn(Schedulers.io()).awaitFirst().data
    }

    suspend fun getChapter(url: String, map: Map<String, Any>): Any? {
        // Like getCatalog, this sends no common parameters, only the caller's map.
        return jsService.getChapter(url, map)
            .subscribeOn(Schedulers.io()).awaitFirst().data
    }

    suspend fun getYou(url: String, map: Map<String, Any>): Any? {
        return jsService.getYou(url, map, AppState.INSTANCE.commonParams)
            .subscribeOn(Schedulers.io()).awaitFirst().data
    }

    suspend fun getMy(url: String, map: Map<String, Any>): Any? {
        // This sends only the caller's map, with no common parameters.
        return jsService.getMy(url, map)
            .subscribeOn(Schedulers.io()).awaitFirst().data
    }

    suspend fun getConf(url: String, map: Map<String, Any>): Any? {
        // This sends the common parameters as a separate argument from the caller's map.
        return jsService.getConf(url, map, AppState.INSTANCE.commonParams)
            .subscribeOn(Schedulers.io()).awaitFirst().data
    }

    suspend fun getS(url: String, map: Map<String, Any>): Any? {
        return jsService.getS(url, map, AppState.INSTANCE.commonParams)
            .subscribeOn(Schedulers.io()).awaitFirst().data
    }

    /**
     * 说明：ad get 请求的 func 操作
     * */
    suspend fun getAdTrack(url: String, map: Map<String, Any>): Any? {
        // awaitFirst rethrows a failed request as an exception, and it throws
        // NoSuchElementException if the stream completes with no item, so callers must catch both.
        return jsService.getAdTrack(url, map, AppState.INSTANCE.commonParams)
            .subscribeOn(Schedulers.io()).awaitFirst().data
    }

    /**
     * 说明：post 请求的 func 操作
     * */
    suspend fun postCatalog(path: String, fieldMap: Map<String, Any>, queryMap: Map<String, Any>): Any? {
        // Post variants take a path and keep form fields and query values in separate maps.
        return jsService.postCatalog(path, fieldMap, queryMap)
            .subscribeOn(Schedulers.io()).awaitFirst().data
    }

    /**
     * 说明：post 请求的 func 操作
     * */
    suspend fun postBook(path: String, fieldMap: Map<String, Any>, queryMap: Map<String, Any>): Any? {
        // This post variant adds the common parameters after both maps.
        return jsService.postBook(path, fieldMap, queryMap, AppState.INSTANCE.commonParams)
            .subscribeOn(Schedulers.io()).awaitFirst().data
    }

    suspend fun postChapter(path: String, fieldMap: Map<String, Any>, queryMap: Map<String, Any>): Any? {
        // This post variant sends only the two maps, with no common parameters.
        return jsService.postChapter(path, fieldMap, queryMap)
            .subscribeOn(Schedulers.io()).awaitFirst().data
    }

    suspend fun postYou(path: String, fieldMap: Map<String, Any>, queryMap: Map<String, Any>): Any? {
        return jsService.postYou(path, fieldMap, queryMap, AppState.INSTANCE.commonParams)
            .subscribeOn(Schedulers.io()).awaitFirst().data
    }

    suspend fun postMy(path: String, fieldMap: Map<String, Any>, queryMap: Map<String, Any>): Any? {
        return jsService.postMy(path, fieldMap, queryMap)
            .subscribeOn(Schedulers.io()).awaitFirst().data
    }

    suspend fun postConf(path: String, fieldMap: Map<String, Any>, queryMap: Map<String, Any>): Any? {
        return jsService.postConf(path, fieldMap, queryMap, AppState.INSTANCE.commonParams)
            .subscribeOn(Schedulers.io()).awaitFirst().data
    }

    suspend fun postS(path: String, fieldMap: Map<String, Any>, queryMap: Map<String, Any>): Any? {
        return jsService.postS(path, fieldMap, queryMap, AppState.INSTANCE.commonParams)
            .subscribeOn(Schedulers.io()).awaitFirst().data
    }

    /**
     * 说明：ad track post 请求的 func 操作
     * */
    suspend fun postAdTrack(path: String, fieldMap: Map<String, Any>, queryMap: Map<String, Any>): Any? {
        // If the calling coroutine is cancelled while suspended here, awaitFirst disposes the Rx
        // subscription.
        return jsService.postAdTrack(path, fieldMap, queryMap, AppState.INSTANCE.commonParams)
            .subscribeOn(Schedulers.io()).awaitFirst().data
    }
}
