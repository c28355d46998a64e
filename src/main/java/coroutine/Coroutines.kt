package coroutine

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import log.AppLogger

/**
 * Logs an uncaught exception of a coroutine instead of letting it reach the thread.
 */
fun exceptionHandler(): CoroutineExceptionHandler = CoroutineExceptionHandler { context, throwable ->
    AppLogger.error("Coroutine", "uncaught in $context: $throwable")
}

/**
 * Launches block in this scope; an exception it throws is logged and does not cancel the scope's other work
 * when the scope has a SupervisorJob.
 */
fun CoroutineScope.safeLaunch(block: suspend CoroutineScope.() -> Unit): Job =
    launch(exceptionHandler(), block = block)

/**
 * Launches block in scope, as scope.safeLaunch(block).
 */
fun runInScope(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.safeLaunch(block)
