/*
 * Catches exceptions that escape coroutines in any scope it is installed into, and logs each one
 * with its full stack trace.
 */
package com.dallafen.novelmatthew.webview.gold

import app.dialog.ResourceUtils
import log.AppLogger
import kotlinx.coroutines.CoroutineExceptionHandler
import me.jessyan.art.base.convert.ApiException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class BaseExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        AppLogger.error("baseExceptionHandler", exception.stackTraceToString())

        // Only an ApiException also shows a toast with its error message; any other exception is
        // logged and nothing else happens.
        when (exception) {
            is ApiException -> {
                ResourceUtils.showToast(exception.errorMsg)
            }
        }
    }
}
