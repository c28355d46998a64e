/*
 * Runs splash-ad loading for one session. Callers fill a SessionState through the chained setters
 * and addAdInfo, then call build(lifecycle). Builders are preloaded for each platform and parked
 * in ExpiringCacheQueue instances keyed by platform. Those queues live in the companion, so every
 * SplashBuilder shares them. build takes one builder for each usable platform in parallel: the
 * first to arrive is attached and shown when it reports success, and later ones go back to their
 * queue with the time they have left. When every ad info has failed, the session callback runs
 * instead.
 */
package com.ad.util.splash

import android.app.Activity
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import com.ad.entry.NetworkAdInfo
import com.ad.util.ExpiringCacheQueue
import com.ad.util.Platform
import state.SessionState
import app.builder.Builder
import app.builder.BuilderCallback
import app.builder.CacheEntry
import app.builder.EmptyBuilder
import app.ad.local.LocalAdInfo
import log.AppLogger
import coroutine.exceptionHandler
import coroutine.safeLaunch as launchSafely
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

class SplashBuilder {
    companion object {
        private val TAG = SplashBuilder::class.java.simpleName

        /**
         * One queue per platform key, shared across instances, so a builder preloaded in one
         * session can be taken in a later one.
         */
        private val queues = ConcurrentHashMap<String, ExpiringCacheQueue>()
        private val job = SupervisorJob()
        /**
         * The SupervisorJob keeps one failing child from cancelling the other sends and relaunches
         * started here.
         */
        private val scope = CoroutineScope(Dispatchers.Default + job + exceptionHandler())

        private fun createQueue(factory: (ExpiringCacheQueue, CacheEntry) -> Unit, key: String): ExpiringCacheQueue {
            return ExpiringCacheQueue(1, factory)
        }
    }
    /**
     * Held while each received builder is handled in build.
     */
    private val mutex = Mutex()

    /**
     * Holds the session settings, the remaining LocalAdInfo set in tags, and the session callback
     * in factory.
     */
    private val state : SessionState = SessionState()

    /**
     * Because of computeIfAbsent, only the first caller's factory is kept for a key; later calls,
     * such as the no-op default used in build, keep the earlier expiry callback.
     */
    private fun queueFor(key: String, factory: (ExpiringCacheQueue, CacheEntry) -> Unit = { _, _ -> }): ExpiringCacheQueue =
        queues.computeIfAbsent(key) { createQueue(factory, it) }

    /**
     * A platform value with no match gets an EmptyBuilder. Each platform builder gets
     * factory.copy() rather than the session state itself.
     */
    private fun createBuilder(key: String, factory: SessionState): Builder {
        return when (key) {
            Platform.GDT.value -> GDTSplashBuilder(factory.copy())
            Platform.GM.value -> TTSplashBuilder(factory.copy())
            Platform.SELF.value -> SelfSplashBuilder(factory.copy())
            else -> EmptyBuilder(TAG)
        }
    }

    /**
     * Success pushes the builder into the queue. Failure drops info from tags, and the callback
     * fires only if that very removal emptied the set, so a second failure for an info already
     * removed does nothing.
     */
    private fun createAndPreloadBuilder(
        key: String,
        factory: SessionState,
        info: LocalAdInfo,
        queue: ExpiringCacheQueue
    ): Builder {
        val builder = createBuilder(key, factory)
        builder.setCallback(object : BuilderCallback {
            override fun onSuccess() {
                // The send runs in the shared scope, not in the caller's coroutine.
                scope.launch {
                    AppLogger.info(TAG, "${key} cache send")
                    queue.send(builder)
                }
            }

            override fun onFailure() {
                AppLogger.info(TAG, "Ad preload failed from ${key}")
                if (factory.tags.remove(info) && factory.tags.isEmpty()) {
                    AppLogger.error(TAG, "all ad show failed")
                    factory.repository?.launchSafely {
                        factory.factory.invoke()
                    }
                }
            }
        })
        builder.preload(info)
        return builder
    }

    private fun obtainQueue(key: String, factory: SessionState, info: LocalAdInfo): ExpiringCacheQueue {
        // The expiry callback captures this instance, key and info, and it stays only if this call
        // creates the queue.
        val queue = queueFor(key) { q, entry ->
            onQueueExpired(this, key, info, q, entry)
        }
        // A new builder is preloaded only when no cached one is left for this caller, so a ready
        // builder from an earlier session is reused instead.
        if (!queue.reserve())
            createAndPreloadBuilder(key, factory, info, queue)
        return queue
    }

    /**
     * A builder leaving the queue that still reports isReady2 is replaced by a fresh preload into
     * the same queue. The new one is built from the old builder's config, cast to SessionState.
     */
    private fun onQueueExpired(
        self: SplashBuilder,
        key: String,
        info: LocalAdInfo,
        queue: ExpiringCacheQueue,
        entry: CacheEntry
    ) {
        AppLogger.info(TAG, "onExpire")
        val b = entry.value as Builder
        if (b.isReady2()) {
            self.createAndPreloadBuilder(key, b.config as SessionState, info, queue)
        }
    }

    fun addAdInfo(info: NetworkAdInfo): SplashBuilder {
        // Infos for which LocalAdInfo.from returns null are skipped.
        LocalAdInfo.from(info)?.let { state.tags.add(it) }
        return this
    }

    fun addAdInfos(list: List<NetworkAdInfo>): SplashBuilder {
        list.forEach { addAdInfo(it) }
        return this
    }

    fun build(lifecycle: Lifecycle) {
        // Every state.repository?.launchSafely call below runs in the shared scope set here, not
        // in the lifecycle scope.
        state.repository = scope
        // Bound to the activity's lifecycle: a session whose activity is gone stops waiting on the shared queues, so it
        // takes no builder from a later session.
        lifecycle.coroutineScope.launch(Dispatchers.IO + SupervisorJob(lifecycle.coroutineScope.coroutineContext[Job]) + exceptionHandler()) {
            // With no ad infos, nothing is loaded and the session callback runs at once.
            if (state.tags.isEmpty()) {
                AppLogger.info(TAG, "adInfos is empty")
                state.repository?.launchSafely {
                    state.factory.invoke()
                }
                return@launch
            }

            // A new flag for each build call, so exactly one received builder per call takes the
            // attach path.
            val reBuildFlag = AtomicBoolean(false)
            // Loads every usable platform in parallel and emits each builder as soon as it is ready
            val channel = produce {
                val hasNonSelf = state.tags.any { it.platform != Platform.SELF.value }
                // SELF infos load only when no other platform is present. For example, tags {GDT,
                // SELF} load GDT alone, while tags {SELF} load SELF.
                state.tags.filter { hasNonSelf && it.platform != Platform.SELF.value || !hasNonSelf }
                    .map { info ->
                        launch(SupervisorJob(coroutineContext[Job]) + exceptionHandler()) {
                            val queue = obtainQueue(info.platform, state, info)
                            // Suspends until the queue holds a builder, whether cached or from the
                            // preload above.
                            val entry = queue.receive()
                            val config = (entry.value as Builder).config as SessionState
                            // The builder may have been preloaded by another session, so this
                            // session's activity, callback and placement id are written onto its
                            // config.
                            config.activity = state.activity
                            config.factory = state.factory
                            config.tag = state.tag
                            send(entry to info)
                        }
                    }.joinAll()
            }
            channel.consumeEach { (entry, info) ->
                mutex.withLock {
                    val b = entry.value as Builder
                    if (reBuildFlag.compareAndSet(false, true)) {
                        b.setCallback(object : BuilderCallback {
                            override fun onSuccess() {
                                scope.launch(Dispatchers.Main) {
                                    b.show()
                                }
                            }

                            override fun onFailure() {
                                AppLogger.info(TAG, "Ad show failed from ${info}")
                                state.tags.remove(info)
                                if (state.tags.isEmpty()) {
                                    AppLogger.error(TAG, "all ad show failed")
                                    state.repository?.launchSafely {
                                        state.factory.invoke()
                                    }
                                } else {
                                    // Retries with the infos that remain. For example, tags {GDT,
                                    // GM} with a failed GDT show rebuild with GM only.
                                    build(lifecycle)
                                }
                            }
                        })
                        b.attach(info)
                    } else {
                        AppLogger.info(TAG, "Ad reCache ${info}")
                        // Builders that arrive later are re-queued with their remaining lifetime,
                        // expireAt minus now. A builder that is not isReady2 is not put back.
                        if (b.isReady2()) {
                            val reQueue = queueFor(info.platform)
                            reQueue.send(
                                b,
                                (entry.expireAt - System.currentTimeMillis())
                            )
                        }
                    }
                }
            }
        }
    }

    fun setContext(context: Context): SplashBuilder {
        state.context = context
        // An Activity has to be given through setActivity; passing one here throws
        // IllegalArgumentException.
        if (context is Activity) {
            throw IllegalArgumentException("context must not be Activity")
        }
        return this
    }

    fun setActivity(activity: Activity): SplashBuilder {
        state.activity = activity
        return this
    }

    fun setCallback(callback: () -> Unit): SplashBuilder {
        // Invoked when the session has no ad infos or when every info has failed.
        state.factory = callback
        return this
    }

    fun setPlacementId(id: String): SplashBuilder {
        // Copied onto the config of each builder received in build.
        state.tag = id
        return this
    }
}
