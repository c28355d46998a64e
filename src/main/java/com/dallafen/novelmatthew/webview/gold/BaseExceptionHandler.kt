package com.dallafen.novelmatthew.webview.gold

import com.lanmelor.ClipboardUtils
import com.lanmelor.LogWriter
import com.lanmelor.stackTraceOf
import kotlinx.coroutines.CoroutineExceptionHandler
import me.jessyan.art.base.convert.ApiException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class BaseExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        LogWriter.error("baseExceptionHandler", exception.stackTraceOf())

        when (exception) {
            is ApiException -> {
                ClipboardUtils.showToast(exception.errorMsg)
            }
        }
    }
}
