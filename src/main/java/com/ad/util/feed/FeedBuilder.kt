/*
 * Builds a feed ad request through chained setters, then shows an ad from whichever ad source
 * delivers a ready builder first. Each source gets a per-platform ExpiringCacheQueue, which is
 * shared through the companion across all FeedBuilder instances. A source either receives a
 * builder already waiting in its queue or starts a preload that sends one into the queue on
 * success. In build, one async per source waits on its queue and forwards the builder into a
 * channel. The consumer attaches only the first builder it reads and sends later ones back to
 * their queues, so all setters must be called before build.
 */
package com.ad.util.feed

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import app.ad.local.LocalAdInfo
import app.builder.AbstractBuilder
import app.builder.Builder
import app.builder.BuilderCallback
import app.builder.CacheEntry
import app.builder.EmptyBuilder
import com.ad.entry.NetworkAdInfo
import com.ad.util.ExpiringCacheQueue
import com.ad.util.Platform
import coroutine.exceptionHandler as commonContext
import coroutine.runInScope
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.channels.consume
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import log.AppLogger
import track.TrackHelper

class FeedBuilder {
    /**
     * Holds every setter's value; build copies the activity, callbacks and placement from here
     * onto each dequeued builder's own TrackHelper.
     */
    private val config = TrackHelper()
    /**
     * Per-instance lock so that channel results are attached or re-cached one at a time.
     */
    private val mutex = Mutex()

    companion object {
        private val TAG = FeedBuilder::class.java.simpleName
        const val MAX_PRELOAD_COUNT = 8
        // Shared by every FeedBuilder, keyed by platform string, so a builder preloaded for one
        // request can be received by another.
        private val builderCache = ConcurrentHashMap<String, ExpiringCacheQueue>()
        private val job = SupervisorJob()
        // Main-thread scope for callbacks, show and queue sends; it is not tied to any lifecycle,
        // and the SupervisorJob keeps one failing child from cancelling the others.
        private val scope = CoroutineScope(Dispatchers.Main + job + commonContext())
    }

    fun setCount(count: Int): FeedBuilder {
        config.setCount(count)
        return this
    }

    fun setPlacement(placement: String?): FeedBuilder {
        config.setPlacement(placement)
        return this
    }

    fun addAdInfo(adInfo: NetworkAdInfo): FeedBuilder {
        // Entries for which LocalAdInfo.from returns null are dropped, so adInfos can stay empty
        // and build then goes straight to failCallback.
        val localAdInfo = LocalAdInfo.from(adInfo)
        localAdInfo?.let {
            config.adInfos.add(it)
        }
        return this
    }

    fun addAdInfos(adInfos: List<NetworkAdInfo>): FeedBuilder {
        adInfos.forEach { adInfo -> addAdInfo(adInfo) }
        return this
    }

    fun setContext(ctx: Context): FeedBuilder {
        config.setContext(ctx)
        // The check runs after config.setContext, so setContext has already been called with the
        // Activity when the exception is thrown.
        require(ctx !is Activity) { "context must not be Activity" }
        return this
    }

    fun setActivity(ctx: Activity): FeedBuilder {
        config.setActivity(ctx)
        return this
    }

    fun setLoadCallback(callback: (AbstractBuilder) -> Unit): FeedBuilder {
        config.setLoadCallback(callback)
        return this
    }

    fun setFailCallback(callback: () -> Unit): FeedBuilder {
        config.setFailCallback(callback)
        return this
    }

    fun setShowCallback(callback: (View) -> Unit): FeedBuilder {
        config.setShowCallback(callback)
        return this
    }

    /**
     * Starts the execution of the feed builder.
     *
     * This method initiates the process of managing and showing ads from different platforms.
     * It uses Kotlin coroutines to handle asynchronous operations.
     *
     * @param lifecycle The lifecycle to be used for the operation.
     */
    fun build(lifecycle: Lifecycle) {
        config.setScope(scope)
        // The child SupervisorJob of the lifecycle's job cancels this work with the lifecycle,
        // while a failing async child does not cancel its siblings.
        lifecycle.coroutineScope.launch(Dispatchers.Default + SupervisorJob(lifecycle.coroutineScope.coroutineContext[Job]) + commonContext()) {
            if (config.adInfos.isEmpty()) {
                AppLogger.d(TAG, "adInfos is empty")
                runInScope(scope) { config.failCallback() }
                return@launch
            }

            // A new flag per build call; its compareAndSet below succeeds for exactly one channel
            // result.
            val isReuse = AtomicBoolean(false)
            // 创建Channel
            val channel = produce {
                val selfInfo = config.adInfos
                // SELF entries act only as a fallback: [GDT, SELF] requests only GDT, while [SELF]
                // alone keeps SELF.
                val anyOtherPlatform = selfInfo.any { it.platform != Platform.SELF.value }
                val infos = selfInfo
                    .filter {
                        if (anyOtherPlatform) {
                            it.platform != Platform.SELF.value
                        } else {
                            true
                        }
                    }

                // Each async suspends on receive and sends when a builder arrives, so the channel
                // yields builders in arrival order; awaitAll keeps the producer open until every
                // send is done.
                infos.map { adInfo ->
                    async(SupervisorJob(coroutineContext[Job]) + commonContext()) {
                        val queue = getOrCreateQueue(adInfo.platform, config, adInfo)
                        val entry = queue.receive()
                        ((entry.value as Builder).config as TrackHelper).apply {
                            setActivity(config.activity)
                            setLoadCallback(config.loadCallback)
                            setShowCallback(config.showCallback)
                            setFailCallback(config.failCallback)
                            setPlacement(this@FeedBuilder.config.placement)
                        }
                        send(entry to adInfo)
                    }
                }.awaitAll()
            }

            // 使用for循环消费Channel
            channel.consume {
                for (result in this) {
                    val (entry, adInfo) = result
                    mutex.lock()
                    try {
                        val show = entry.value as Builder
                        // Only the first builder read from the channel is attached; every later
                        // one takes the re-cache branch.
                        if (isReuse.compareAndSet(false, true)) {
                            show.setCallback(object : BuilderCallback {
                                override fun onSuccess() {
                                    runInScope(scope) { show.show() }
                                }

                                override fun onFailure() {
                                    AppLogger.d(TAG, "Ad show failed from $adInfo")
                                    // The failing source is dropped and build runs again with the
                                    // rest, e.g. [GDT, GM] with GDT failing rebuilds with [GM];
                                    // once the list is empty, failCallback is called instead.
                                    config.adInfos.remove(adInfo)
                                    if (config.adInfos.isEmpty()) {
                                        AppLogger.e(TAG, "all ad show failed")
                                        runInScope(scope) { config.failCallback() }
                                    } else {
                                        build(lifecycle)
                                    }
                                }
                            })
                            show.attach(adInfo)
                        } else {
                            AppLogger.d(TAG, "Ad reCache $adInfo")

                            //若仍可用则回缓
                            if (show.isReady2()) {
                                // The remaining lifetime keeps the original expiry, e.g. an
                                // expireAt 10_000 ms ahead is re-sent with 10_000.
                                val recycler = getOrComputeQueue(adInfo.platform)
                                recycler.send(
                                    show, entry.expireAt - System.currentTimeMillis()
                                )
                            }
                        }
                    } finally {
                        mutex.unlock()
                    }
                }
            }
        }
    }

    private fun getOrComputeQueue(
        platform: String,
        onExpire: (ExpiringCacheQueue, CacheEntry) -> Unit = { _, _ -> }
    ): ExpiringCacheQueue {
        // computeIfAbsent keeps the onExpire of whichever caller first creates a platform's queue;
        // lambdas passed by later callers are ignored.
        return builderCache.computeIfAbsent(platform) {
            ExpiringCacheQueue(3, onExpire)
        }
    }

    private fun getOrCreateQueue(
        platform: String, h: TrackHelper, localAdInfo: LocalAdInfo
    ): ExpiringCacheQueue {
        // The expiry handler captures this call's localAdInfo and runs on a fresh FeedBuilder, so
        // it never touches this request's config or mutex.
        val queue = getOrComputeQueue(platform) { q, e ->
            AppLogger.d(TAG, "onExpire")
            FeedBuilder().onQueueExpired(platform, localAdInfo, q, e)
        }

        // A new builder is preloaded only when no queued one is left for this caller; the receive
        // below suspends until one is sent.
        if (!queue.reserve()) {
            createAndPreloadBuilder(platform, h, localAdInfo, queue)
        }

        return queue
    }

    private fun onQueueExpired(
        platform: String,
        localAdInfo: LocalAdInfo,
        queue: ExpiringCacheQueue,
        e: CacheEntry
    ) {
        val builder = e.value as Builder
        // An expired entry is replaced by a new preload only if the expired builder still reports
        // ready; the new preload reuses that builder's TrackHelper.
        if (builder.isReady2()) {
            createAndPreloadBuilder(platform, builder.config as TrackHelper, localAdInfo, queue)
        }
    }

    private fun createAndPreloadBuilder(
        platform: String,
        h: TrackHelper,
        localAdInfo: LocalAdInfo,
        queue: ExpiringCacheQueue
    ) {
        val builder = createBuilder(platform, h)
        builder.setCallback(object : BuilderCallback {
            override fun onSuccess() {
                scope.launch {
                    AppLogger.d(TAG, "$platform cache send")
                    // Read as milliseconds, as at the re-cache send, 6_000_000 is 100 minutes.
                    queue.send(builder, 6_000_000L)
                }
            }

            override fun onFailure() {
                AppLogger.d(TAG, "Ad preload failed from $platform")
                // remove returns true only when the entry was present, so failCallback fires once,
                // when the last source of this TrackHelper is removed.
                if (h.adInfos.remove(localAdInfo) && h.adInfos.isEmpty()) {
                    AppLogger.e(TAG, "all ad show failed")
                    runInScope(scope) { h.failCallback() }
                }
            }
        })
        builder.preload(localAdInfo)
    }

    private fun createBuilder(platform: String, h: TrackHelper): Builder {
        return when (platform) {
            Platform.GDT.value -> GDTFeedBuilder(h.getAdConfig())
            Platform.GM.value -> TTFeedBuilder(h.getAdConfig())
            Platform.SELF.value -> SelfFeedBuilder(h.getAdConfig())
            else -> EmptyBuilder(TAG)
        }
    }
}
