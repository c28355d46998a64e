/*
 * Shows one banner ad from a list of configured ad sources, reusing preloaded platform builders
 * that are kept in process-wide expiring queues keyed by platform id. The setters fill one
 * AdConfig; build then asks every eligible source's queue for a builder, which is preloaded if
 * none is cached. The first builder to arrive is attached and shown, and any later arrivals are
 * returned to their queue with their remaining lifetime. A show failure drops that source and runs
 * build again, and onRelease is called once no sources remain.
 */
package com.ad.util.banner

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import app.builder.AbstractBuilder
import app.builder.Builder
import app.builder.BuilderCallback
import app.builder.EmptyBuilder
import app.builder.CacheEntry
import com.ad.entry.NetworkAdInfo
import com.ad.util.ExpiringCacheQueue
import com.ad.util.Platform
import coroutine.exceptionHandler
import coroutine.safeLaunch
import display.ScreenUtils
import app.ad.local.LocalAdInfo
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import log.AppLogger
import ads3.AdConfig

class BannerBuilder {

    private val config = AdConfig()
    private val mutex = Mutex()

    companion object {

        private val TAG = BannerBuilder::class.java.simpleName

        // Held in the companion, so cached builders are shared by every BannerBuilder instance and
        // outlive a single banner session.
        private val queueCache = ConcurrentHashMap<String, ExpiringCacheQueue>()

        private val JobScope = SupervisorJob()
        // Runs on the main dispatcher, so show and onRelease callbacks launched here execute on
        // the UI thread.
        private val scope = CoroutineScope(Dispatchers.Main + JobScope + exceptionHandler())
    }

    private fun getOrCreateQueue(
        id: String,
        onRemove: (ExpiringCacheQueue, CacheEntry) -> Unit = { _, _ -> }
    ): ExpiringCacheQueue {
        // computeIfAbsent keeps the first onRemove registered for an id, so later callers'
        // lambdas, including the no-op default used when re-caching, have no effect on an existing
        // queue.
        return queueCache.computeIfAbsent(id) {
            ExpiringCacheQueue(3, onRemove)
        }
    }

    private fun fetchQueue(
        id: String, adConfig: AdConfig, info: LocalAdInfo
    ): ExpiringCacheQueue {
        // Expiry is routed back to this instance so that an expiring entry can trigger a
        // replacement preload into the same queue.
        val queue = getOrCreateQueue(id) { q, v ->
            onExpire(this, id, info, q, v)
        }
        // Preloads only when no cached builder is left for this caller; otherwise it is reused.
        if (!queue.reserve()) {
            createAndPreloadBuilder(id, adConfig, info, queue)
        }
        return queue
    }

    private fun createAndPreloadBuilder(
        id: String,
        adConfig: AdConfig,
        info: LocalAdInfo,
        queue: ExpiringCacheQueue
    ): Builder {
        val builder = createBuilder(id, adConfig)
        builder.setCallback(object : BuilderCallback {
            override fun onSuccess() {
                scope.launch {
                    AppLogger.debug(TAG, "$id cache send")
                    // The lifetime is 100 * 60 * 1000 = 6,000,000 ms, which is 100 minutes.
                    queue.send(builder, 100 * 60 * 1000)
                }
            }

            override fun onFailure() {
                AppLogger.debug(TAG, "Ad preload failed from $id")
                // Preload failures shrink the caller's item list. adConfig.adInfo is only set by
                // build, so before build the ?. skips onRelease.
                adConfig.items.remove(info)
                if (adConfig.items.isEmpty()) {
                    AppLogger.error(TAG, "all ad show failed")
                    adConfig.adInfo?.safeLaunch { adConfig.onRelease() }
                }

            }

        })
        builder.preload(info)
        return builder
    }

    private fun onExpire(
        builder: BannerBuilder,
        id: String,
        info: LocalAdInfo,
        queue: ExpiringCacheQueue,
        c: CacheEntry
    ) {
        AppLogger.debug(TAG, "onExpire")
        (c.value as Builder).apply {
            // The replacement builder reuses the expired builder's own config rather than the
            // caller's.
            if (isReady2()) {
                builder.createAndPreloadBuilder(id, this.config as AdConfig, info, queue)
            }
        }
    }

    private fun createBuilder(
        id: String,
        adConfig: AdConfig
    ): Builder = when (id) {
        // Each platform builder receives adConfig.copy(), and build later writes its per-session
        // fields onto that builder's config.
        Platform.GDT.value -> GDTBannerBuilder(adConfig.copy())
        Platform.GM.value -> TTBannerBuilder(adConfig.copy())
        Platform.SELF.value -> SelfBannerBuilder(adConfig.copy())
        else -> EmptyBuilder(TAG)
    }

    fun setLoadListener(listener: (View) -> Unit): BannerBuilder {
        config.viewFactory = listener
        return this
    }

    fun setPosId(posId: String?): BannerBuilder {
        config.label = posId
        return this
    }

    fun setRadius(radius: Float): BannerBuilder {
        // Conversion uses config.context, so setContext must be called before setRadius.
        config.radius = ScreenUtils.dpToPx(config.context, radius)
        return this
    }

    fun build(lifecycle: Lifecycle) {
        config.adInfo = scope
        // Bound to the activity's lifecycle, as SplashBuilder's sessions are: a session whose activity is gone stops
        // waiting on the shared queues.
        lifecycle.coroutineScope.launch(Dispatchers.IO + SupervisorJob(lifecycle.coroutineScope.coroutineContext[Job]) + exceptionHandler()) {
            if (config.items.isEmpty()) {
                scope.safeLaunch { config.onRelease() }
                return@launch
            }

            val flag = AtomicBoolean(false)
            val channel = produce {
                // Non-SELF sources are preferred; SELF ones are used only when nothing else is configured
                val isSelf = config.items.none { it.platform != Platform.SELF.value }
                config.items.filter {
                    if (isSelf) it.platform == Platform.SELF.value else it.platform != Platform.SELF.value
                }
                    .forEach { item ->
                        launch(SupervisorJob(coroutineContext[Job]) + exceptionHandler()) {
                            // There is one child coroutine per source, so sources race to deliver
                            // and whichever sends first is shown.
                            val queue = fetchQueue(item.platform, config, item)
                            val entry = queue.receive()
                            val b = (entry.value as Builder).config as AdConfig
                            // A cached builder may have been preloaded by another session, so this
                            // session's activity, callbacks and label are written onto it before
                            // it is offered.
                            b.activity = config.activity
                            b.viewFactory = config.viewFactory
                            b.onBannerCreated = config.onBannerCreated
                            b.onRelease = config.onRelease
                            b.label = config.label
                            send(Pair(entry, item))
                        }
                    }
                // The producer polls every 20 ms until the consumer has claimed a builder, which
                // keeps the channel open while slower sources are still fetching.
                while (!flag.get()) {
                    delay(20)
                }
            }
            channel.consumeEach { (entry, info) ->
                mutex.withLock {
                    val b = entry.value as Builder
                    // The first ready builder is shown; later ones go back into their cache
                    if (flag.compareAndSet(false, true)) {
                        b.setCallback(object : BuilderCallback {
                            override fun onSuccess() {
                                scope.safeLaunch { b.show() }
                            }

                            override fun onFailure() {
                                AppLogger.debug(TAG, "Ad show failed from $info")
                                config.items.remove(info)
                                if (config.items.isEmpty()) {
                                    AppLogger.error(TAG, "all ad show failed")
                                    scope.safeLaunch { config.onRelease() }
                                } else {
                                    // Retries with the same lifecycle. The failed info was removed
                                    // just above, so the next round races only the remaining
                                    // sources.
                                    build(lifecycle)
                                }
                            }

                        })
                        b.attach(info)
                    } else {
                        AppLogger.debug(TAG, "Ad reCache $info")
                        if (b.isReady2()) {
                            val queue = getOrCreateQueue(info.platform)
                            // The remaining lifetime keeps the original deadline. For example,
                            // expireAt 30,000 ms ahead gives l = 30,000 instead of a fresh 100
                            // minutes.
                            val l = entry.expireAt - System.currentTimeMillis()
                            queue.send(b, l)
                        }
                    }
                }
            }
        }
    }

    fun setContext(context: Context): BannerBuilder {
        config.context = context
        // The context is stored before the check. An Activity makes require throw
        // IllegalArgumentException, and isEnabled is then never cleared.
        require(context !is Activity) { "context must not be Activity" }
        config.isEnabled = false
        return this
    }

    fun setActivity(mActivity: Activity): BannerBuilder {
        config.activity = mActivity
        return this
    }

    fun setBackgroundColor(backgroundColor: Long): BannerBuilder {
        // Interprets the Long as ARGB and stores Compose's packed colour value, not the original
        // integer.
        config.backgroundColor = Color(backgroundColor).value.toLong()
        return this
    }

    fun setOnShow(listener: (AbstractBuilder) -> Unit): BannerBuilder {
        config.onBannerCreated = listener
        return this
    }

    fun setOnError(listener: () -> Unit): BannerBuilder {
        config.onRelease = listener
        return this
    }

    fun addAd(adInfo: NetworkAdInfo?): BannerBuilder {
        val info = LocalAdInfo.factory.from(adInfo)
        // Entries the factory cannot convert come back null and are skipped silently.
        info?.also { config.items.add(it) }
        return this
    }

    fun addAds(list: List<NetworkAdInfo?>): BannerBuilder {
        list.forEach { addAd(it) }
        return this
    }

}
