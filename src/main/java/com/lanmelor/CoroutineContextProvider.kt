package com.lanmelor

import coroutine.exceptionHandler
import kotlin.coroutines.CoroutineContext

/**
 * The context every app-wide coroutine scope adds: uncaught exceptions are logged.
 */
object CoroutineContextProvider {
    fun provide(): CoroutineContext = exceptionHandler()
}
