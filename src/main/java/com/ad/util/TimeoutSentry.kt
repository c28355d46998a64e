/*
 * Runs a resettable countdown that calls onTimeout once timeoutMillis pass without a reset or
 * cancel. Each reset or cancel launches on a main-dispatcher supervisor scope and swaps timeoutJob
 * under a mutex, so those swaps never overlap. The countdown runs as a child of the coroutine that
 * started it. Cancelling the scope, directly or when the optional lifecycle is destroyed, stops
 * any pending countdown.
 */
package com.ad.util

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import coroutine.exceptionHandler
import log.AppLogger

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class TimeoutSentry(
    lifecycle: Lifecycle? = null,
    private val timeoutMillis: Long = 10000,
    private val onTimeout: suspend () -> Unit,
) {
    private val tag = TimeoutSentry::class.java.simpleName
    private var timeoutJob: Job? = null
    private val scope = CoroutineScope(
        SupervisorJob() + Dispatchers.Main + exceptionHandler()
    )
    private val mutex = Mutex()

    init {
        // 监听生命周期状态
        lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                destroy()
            }
        })
    }

    fun destroy() {
        // 销毁时取消作用域
        scope.cancel()
    }

    // 取消
    fun cancelTimeout() {
        // timeoutJob is read and cancelled only under the lock, after any earlier reset has
        // assigned it.
        AppLogger.debug(tag, "取消")
        scope.launch {
            mutex.withLock {
                timeoutJob?.cancel()
                timeoutJob = null
            }
        }
    }

    // 设置超时回调
    fun resetTimeout() {
        // The null check is made outside the lock, so it only chooses the log message and may see
        // a value that is about to change.
        if (timeoutJob == null) {
            AppLogger.debug(tag, "启动")
        } else {
            AppLogger.debug(tag, "重置")
        }
        scope.launch {
            mutex.withLock {
                // 取消之前的超时任务
                timeoutJob?.cancel()
                // 启动新的超时任务
                timeoutJob = launch {
                    // A cancelled delay throws CancellationException, which is swallowed here, so
                    // a superseded countdown ends without calling onTimeout.
                    try {
                        delay(timeoutMillis)
                        // Cleared before onTimeout runs and without the lock, so the next reset
                        // logs a fresh start.
                        timeoutJob = null  // 任务执行完毕后清理
                        onTimeout()
                    } catch (_: CancellationException) {
                    }
                }
            }
        }
    }
}
