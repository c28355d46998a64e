/*
 * Gathers ad entries and display settings into a GridConfig through chained setters, then build()
 * races the entries and shows the first builder that becomes ready. Preloaded builders wait in one
 * ExpiringCacheQueue per platform, kept in a companion map shared by every GridBuilder, so a
 * builder loaded for one caller can be handed to a later one. In build(), a produce block launches
 * one coroutine per entry: it takes or preloads a builder from its platform queue, copies this
 * caller's settings onto it and sends it to the channel. The consumer attaches the first builder
 * and puts later ready ones back into their queue. Once every entry has failed, adListener runs.
 */
package com.ad.util.grid

import app.builder.Builder
import app.builder.BuilderCallback
import app.builder.CacheEntry
import app.builder.EmptyBuilder
import adconfig.GridConfig
import app.ad.local.LocalAdInfo
import android.app.Activity
import android.content.Context
import android.view.View
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import com.ad.entry.NetworkAdInfo
import com.ad.util.ExpiringCacheQueue
import com.ad.util.Platform
import coroutine.exceptionHandler
import coroutine.safeLaunch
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
import log.AppLogger
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

class GridBuilder {
    /**
     * Settings gathered by the setters; builders created in createBuilder get config.copy(), so
     * they do not hold this object.
     */
    private val config = GridConfig()

    /**
     * Consumers of this instance share this lock, including the extra session started by
     * build(lifecycle) after a show failure, so their attach-or-requeue steps do not interleave.
     */
    private val mutex = Mutex()

    fun setCallback(callback: (View) -> Unit): GridBuilder {
        config.callback = callback
        return this
    }

    fun setPlacement(placement: String?): GridBuilder {
        config.placement = placement
        return this
    }

    fun addAdInfo(adInfo: NetworkAdInfo): GridBuilder {
        // Entries that LocalAdInfo.from cannot convert (null) are skipped and add nothing.
        val localAdInfo = LocalAdInfo.from(adInfo)
        localAdInfo?.let {
            config.adInfos.add(localAdInfo)
        }
        return this
    }

    fun addAdInfos(adInfoList: List<NetworkAdInfo>): GridBuilder {
        adInfoList.forEach { addAdInfo(it) }
        return this
    }

    fun setContext(context: Context): GridBuilder {
        config.context = context
        // Activity contexts are refused with IllegalArgumentException; they go through setActivity
        // instead.
        if (context is Activity) {
            throw IllegalArgumentException("context must not be Activity")
        }
        return this
    }

    fun setActivity(activity: Activity): GridBuilder {
        config.activity = activity
        return this
    }

    fun setColor(color: Int): GridBuilder {
        config.color = Color(color)
        return this
    }

    fun setColorValue(color: Long): GridBuilder {
        // The Long is reinterpreted bitwise as the packed ULong that Compose Color wraps, unlike
        // the Int overload above, which takes ARGB.
        config.color = Color(color.toULong())
        return this
    }

    fun setAdListener(adListener: () -> Unit): GridBuilder {
        config.adListener = adListener
        return this
    }

    private fun createBuilder(platform: String, config: GridConfig): Builder {
        // Only Platform.SELF yields a working SelfGridBuilder; any other platform string gets an
        // EmptyBuilder tagged with TAG.
        return when (platform) {
            Platform.SELF.value -> {
                SelfGridBuilder(config.copy())
            }

            else -> {
                EmptyBuilder(TAG)
            }
        }
    }

    private fun createAndPreloadBuilder(
        platform: String,
        config: GridConfig,
        localAdInfo: LocalAdInfo,
        cacheQueue: ExpiringCacheQueue
    ): Builder {
        val builder = createBuilder(platform, config)

        // The callback is set before preload() so no result is missed. On failure, remove()
        // returns true only the first time for an entry, so adListener fires at most once from
        // this path, when the list becomes empty.
        builder.setCallback(object : BuilderCallback {
            override fun onSuccess() {
                // send() may suspend, so it runs on the shared scope rather than in the callback.
                scope.launch {
                    AppLogger.debug(TAG, "$platform cache send")
                    cacheQueue.send(builder)
                }
            }

            override fun onFailure() {
                AppLogger.debug(TAG, "Ad preload failed from $platform")
                if (config.adInfos.remove(localAdInfo) && config.adInfos.isEmpty()) {
                    AppLogger.error(TAG, "all ad show failed")
                    config.scope?.safeLaunch { config.adListener.invoke() }
                }
            }
        })
        builder.preload(localAdInfo)

        return builder
    }

    private fun getOrCreateQueue(
        platform: String,
        onExpire: (cacheQueue: ExpiringCacheQueue, entry: CacheEntry) -> Unit = { _, _ -> }
    ): ExpiringCacheQueue {
        // computeIfAbsent keeps only the onExpire of the first caller for a platform; lambdas
        // passed by later calls are discarded, so expiry refills use that first caller's
        // localAdInfo.
        return builderCache.computeIfAbsent(platform) {
            ExpiringCacheQueue(1, onExpire)
        }
    }

    private fun getOrPreloadQueue(
        platform: String,
        config: GridConfig,
        localAdInfo: LocalAdInfo
    ): ExpiringCacheQueue {
        val cacheQueue =
            getOrCreateQueue(platform) { q, entry -> onQueueExpired(platform, localAdInfo, q, entry) }
        // A new preload starts only when no cached builder is left for this caller, so a waiting
        // builder is reused instead of loading again.
        if (!cacheQueue.reserve()) {
            createAndPreloadBuilder(platform, config, localAdInfo, cacheQueue)
        }
        return cacheQueue
    }

    private fun onQueueExpired(
        platform: String,
        localAdInfo: LocalAdInfo,
        cacheQueue: ExpiringCacheQueue,
        entry: CacheEntry
    ) {
        AppLogger.debug(TAG, "onExpire")
        val builder = entry.value as Builder
        // An expired builder that is still ready is replaced by a fresh preload built from its own
        // config into the same queue; otherwise the slot stays empty.
        if (builder.isReady2()) {
            createAndPreloadBuilder(platform, builder.config as GridConfig, localAdInfo, cacheQueue)
        }
    }

    fun build(lifecycle: Lifecycle) {
        // adListener calls go through config.scope, so they run on the shared main scope.
        config.scope = scope
        // Bound to the activity's lifecycle, as SplashBuilder's sessions are: a session whose activity is gone stops
        // waiting on the shared queues.
        lifecycle.coroutineScope.launch(Dispatchers.IO + SupervisorJob(lifecycle.coroutineScope.coroutineContext[Job]) + exceptionHandler()) {
            // With no usable entries, the listener is told right away and no queue is touched.
            if (config.adInfos.isEmpty()) {
                AppLogger.debug(TAG, "adInfos is empty")
                config.scope?.safeLaunch { config.adListener.invoke() }
                return@launch
            }

            // Local to one session, so a retry started from onFailure gets its own first-show
            // flag.
            val alreadyShow = AtomicBoolean(false)
            val channel = produce {
                // Self ads are only used when no other platform is configured
                config.adInfos.filterNot {
                    it.platform == Platform.SELF.value && config.adInfos
                        .find { info -> info.platform != Platform.SELF.value } != null
                }.map { localAdInfo ->
                    launch(SupervisorJob(coroutineContext[Job]) + exceptionHandler()) {
                        val cacheQueue = getOrPreloadQueue(
                            localAdInfo.platform,
                            config,
                            localAdInfo
                        )
                        // Entries on the same platform wait on one shared queue, so each receives
                        // a different builder.
                        val entry = cacheQueue.receive()
                        val builder = entry.value as Builder
                        (builder.config as GridConfig).also {
                            it.activity = config.activity
                            it.adListener = config.adListener
                            it.callback = config.callback
                            it.placement = config.placement
                        }
                        // joinAll keeps the producer open until every entry has sent; the channel
                        // then closes and consumeEach ends.
                        send(Pair(entry, localAdInfo))
                    }
                }.joinAll()
            }
            channel.consumeEach { (entry, localAdInfo) ->
                mutex.withLock {
                    val builder = entry.value as Builder

                    // Only the first ready builder is shown; the rest go back to the cache
                    if (alreadyShow.compareAndSet(false, true)) {
                        builder.setCallback(object : BuilderCallback {
                            override fun onSuccess() {
                                // show() runs on the main thread only after attach reports
                                // success.
                                scope.launch(Dispatchers.Main) {
                                    builder.show()
                                }
                            }

                            override fun onFailure() {
                                AppLogger.debug(TAG, "Ad show failed from $localAdInfo")
                                // The failed entry is dropped, and the remaining ones get a fresh
                                // build session with the same lifecycle.
                                config.adInfos.remove(localAdInfo)
                                if (config.adInfos.isEmpty()) {
                                    AppLogger.error(TAG, "all ad show failed")
                                    config.scope?.safeLaunch { config.adListener.invoke() }
                                } else {
                                    build(lifecycle)
                                }
                            }
                        })
                        builder.attach(localAdInfo)
                    } else {
                        AppLogger.debug(TAG, "Ad reCache $localAdInfo")
                        // Builders that are not ready are dropped. Ready ones are re-queued for
                        // their remaining lifetime: expireAt 10000, now 7000 gives 3000 ms.
                        if (builder.isReady2()) {
                            getOrCreateQueue(localAdInfo.platform).send(
                                builder, entry.expireAt - System.currentTimeMillis()
                            )
                        }
                    }
                }
            }
        }
    }

    companion object {
        private val TAG = GridBuilder::class.java.simpleName
        /**
         * Keyed by platform string and shared across all instances for the life of the process.
         */
        private val builderCache = ConcurrentHashMap<String, ExpiringCacheQueue>()
        /**
         * A supervisor, so one failed child does not cancel the shared scope.
         */
        private val job = SupervisorJob()
        // On the main thread, as the feed and banner builders' scopes are: the grid's view is added to and removed from
        // its screen in this scope.
        private val scope = CoroutineScope(Dispatchers.Main + job + exceptionHandler())
    }
}
