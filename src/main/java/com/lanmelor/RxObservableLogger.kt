/*
 * Subscribes to requests whose results are ignored and gives each subscription an error handler,
 * so a failure is logged or dropped instead of reaching RxJava's global error handler.
 */
package com.lanmelor

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import log.AppLogger

/**
 * 订阅不关心结果的请求，失败只记日志。
 */
object RxObservableLogger {

    private const val TAG = "RxObservableLogger"

    @JvmStatic
    fun subscribe(observable: Observable<*>): Disposable =
        observable.subscribe({ }, { AppLogger.error(TAG, it.toString()) })
}

/**
 * 订阅，失败只记日志
 */
fun Observable<*>.subscribeLog(): Disposable = RxObservableLogger.subscribe(this)

/**
 * 订阅，忽略结果与失败
 */
fun Observable<*>.subscribeSilently(): Disposable = subscribe({ }, { })

/**
 * Logs the same way as subscribe, for a Completable. The tag is written out because TAG is private
 * to the object.
 */
fun Completable.subscribeLogCompletable(): Disposable =
    subscribe({ }, { AppLogger.error("RxObservableLogger", it.toString()) })
