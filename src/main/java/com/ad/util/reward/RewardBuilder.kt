/*
 * Preloads reward ads per platform into shared expiring queues and shows whichever preloaded ad
 * reaches the current caller first. build() starts a lifecycle-bound coroutine that picks the ad
 * sources and gets or creates each platform's queue, which may start a preload. It receives a
 * cached builder from each queue, rebinds that builder to this caller's activity and callbacks,
 * and sends it into a channel. The consumer shows only the first builder it gets and puts the
 * others back into their queues. The queues live in the companion object, so every RewardBuilder
 * instance shares them, keyed by platform string.
 */
package com.ad.util.reward

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import config.AdConfig
import com.ad.entry.NetworkAdInfo
import com.ad.util.ExpiringCacheQueue
import com.ad.util.Platform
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
import coroutine.exceptionHandler
import coroutine.safeLaunch as launchTask
import app.ad.local.LocalAdInfo
import app.builder.Builder
import app.builder.BuilderCallback
import app.builder.EmptyBuilder
import app.builder.CacheEntry as QueueItem
import log.AppLogger
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

class RewardBuilder {
    /**
     * Per-instance settings filled by the setters and addAdInfo. Each preloaded builder gets
     * g.copy() of it rather than the object itself.
     */
    private val config: AdConfig = AdConfig()
    /**
     * Wraps the consumer's choice between showing a builder and re-caching it.
     */
    private val mutex : Mutex = Mutex()

    companion object {
        private val TAG = RewardBuilder::class.java.simpleName

        // One queue per platform string. computeIfAbsent keeps the expiry handler of whichever
        // call creates a queue first.
        private val queues = ConcurrentHashMap<String, ExpiringCacheQueue>()

        /**
         * 主作用域、用于在必要的时候调用show
         */
        private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob() + exceptionHandler())
    }


    /**
     * Expiry handler for queues created without one, as on the re-cache path; it does nothing.
     */
    private fun ignoreExpire(queue: ExpiringCacheQueue, item: QueueItem) {}

    private fun onQueueExpired(
        s: String,
        adInfo: LocalAdInfo,
        queue: ExpiringCacheQueue,
        item: QueueItem
    ) {
        AppLogger.log(TAG,"onExpire")
        // Only an expired builder that isReady2 triggers a refill: a fresh builder is preloaded
        // from the expired builder's config into the same queue.
        if ((item.value as  Builder).isReady2()) {
            createAndPreloadBuilder(s, (item.value as Builder).config as AdConfig, adInfo, queue)
        }
    }


    private fun computeQueue(
        s: String,
        p: (ExpiringCacheQueue, QueueItem) -> Unit = ::ignoreExpire
    ): ExpiringCacheQueue {
        val l = ::createQueue
        // The handler p is used only when the queue for s does not exist yet; an existing queue
        // keeps its own handler.
        return queues.computeIfAbsent(s) { key -> l.invoke(p, key) }
    }

    private fun createQueue(
        p: (ExpiringCacheQueue, QueueItem) -> Unit,
        s: String
    ): ExpiringCacheQueue {
        return ExpiringCacheQueue(1, p)
    }

    private fun getOrCreateQueue(
        s: String,
        g: AdConfig,
        a: LocalAdInfo
    ): ExpiringCacheQueue {
        val queue = computeQueue(s) { q, e -> onQueueExpired(s, a, q, e) }
        // A new builder is preloaded only when no cached one is left for this caller, so a cached
        // item is reused instead of loading another.
        if (!queue.reserve() ) {
            createAndPreloadBuilder(s, g, a, queue)
        }
        return queue
    }

    private fun createBuilder(s: String, g: AdConfig): Builder {
        return when {
            // Unknown platform strings get an EmptyBuilder.
            s == Platform.GDT.value -> GDTRewardBuilder(g.copy())
            s == Platform.GM.value -> TTRewardBuilder(g.copy())
            s == Platform.SELF.value -> SelfRewardBuilder(g.copy())
            else -> EmptyBuilder(TAG)
        }
    }

    private fun createAndPreloadBuilder(
        s: String,
        g: AdConfig,
        a: LocalAdInfo,
        queue: ExpiringCacheQueue
    ): Builder {
        val b : Builder = createBuilder(s, g)
        // The callback is set before preload() so that any result from preload() reaches it.
        b.setCallback(object : BuilderCallback {
            override fun onSuccess() {
                scope.launch {
                    AppLogger.log(TAG,"$s cache send")
                    // Runs on the shared companion scope, so the send is not cancelled when the
                    // caller's lifecycle ends.
                    queue.send(b)
                }
            }
            override fun onFailure() {
                AppLogger.log(TAG, "Ad preload failed from $s")
                // g is the caller's config, not the builder's copy. With sources {A, B}, A failing
                // leaves {B} and does nothing; B failing then empties the set and fires
                // showCallback. A repeated failure for A finds nothing to remove, so it fires no
                // second callback.
                if (g.adInfos.remove(a) && g.adInfos.isEmpty()) {
                    AppLogger.error(TAG,"all ad show failed")
                    g.scope?.launchTask {
                        g.showCallback.invoke()
                    }
                }
            }
        })
        b.preload(a)
        return b
    }
    fun addAdInfo(info: NetworkAdInfo): RewardBuilder {
        // Infos that the factory maps to null are dropped without notice.
        LocalAdInfo.factory.from(info)?.let {
            config.adInfos.add(it)
        }
        return this
    }
    fun addAdInfos(adInfos: List<NetworkAdInfo>) : RewardBuilder {
        for (info in adInfos){
            addAdInfo(info)
        }
        return this
    }
    fun build(lifecycle: Lifecycle) {
        AppLogger.log(TAG,"build call")
        // Lets the failure paths launch showCallback on the shared scope.
        config.scope = scope
        val buildWorkScope = lifecycle.coroutineScope
        // Bound to the activity's lifecycle, as SplashBuilder's sessions are: a session whose activity is gone stops
        // waiting on the shared queues.
        buildWorkScope.launch(Dispatchers.IO + SupervisorJob(buildWorkScope.coroutineContext[Job]) + exceptionHandler()) {
            if (config.adInfos.isEmpty()) {
                AppLogger.log(TAG, "adInfos is empty")
                config.scope?.launchTask {
                    config.showCallback.invoke()
                }
                return@launch
            }

            val ab = AtomicBoolean(false)

            //接收每个广告源的广告队列信息
            val channel = produce {
                // SELF sources are used only when no other platform is present. Example: {GDT,
                // SELF} becomes [GDT], while {SELF} stays [SELF].
                val adInfoList = config.adInfos.let {set->
                    if (set.any { it.platform != Platform.SELF.value }) {
                        set.filter { it.platform != Platform.SELF.value }
                    } else {
                        set.toList()
                    }
                }

                // One child coroutine per source. joinAll keeps the producer open until every
                // child has sent its item; the channel then closes, which ends consumeEach.
                adInfoList.map { a ->
                    launch(SupervisorJob(coroutineContext[Job])  + exceptionHandler()) {
                        val queue = getOrCreateQueue(a.platform, config, a)
                        val item = queue.receive()
                        //缓存的广告使用当前调用方的Activity与回调
                        val itemConfig = (item.value as Builder).config as AdConfig
                        itemConfig.activity = config.activity
                        itemConfig.closeCallback = config.closeCallback
                        itemConfig.showCallback = config.showCallback
                        itemConfig.placementId = config.placementId
                        send(item to a)
                    }
                }.joinAll()

            }

            //循环处理
            channel.consumeEach { (w, x) ->
                val b = w.value as Builder
                mutex.withLock {
                    // Only the first item is shown. If GDT and GM both arrive, GDT sets the flag
                    // and is attached, and GM takes the else branch and is re-cached.
                    if (ab.compareAndSet(false, true)) {
                        b.setCallback(object : BuilderCallback {
                            override fun onSuccess() {
                                scope.launch(Dispatchers.Main) {
                                    b.show()
                                }
                            }

                            // Drops the failed source and calls build again with the remaining
                            // sources. That call starts a new session with a fresh flag.
                            override fun onFailure() {
                                AppLogger.log(TAG, "Ad show failed from $x")
                                config.adInfos.remove(x)
                                if (config.adInfos.isEmpty()) {
                                    AppLogger.error(TAG,"all ad show failed")
                                    config.scope?.launchTask {
                                        config.showCallback.invoke()
                                    }
                                } else {
                                    build(lifecycle)
                                }
                            }
                        })
                        // Called after the show callback replaces the preload callback.
                        b.attach(x)
                    } else {
                        AppLogger.log(TAG, "Ad reCache $x")
                        if (b.isReady2()) {
                            // The builder is re-queued with its remaining lifetime. For example,
                            // an expireAt 5 s ahead sends it with about 5000 ms left. If expireAt
                            // has already passed, the value is negative.
                            computeQueue(x.platform).send(b, w.expireAt - System.currentTimeMillis())
                        }
                    }
                }
            }
        }
    }

    fun setContext(context: Context) : RewardBuilder {
        config.context = context
        if (context is Activity){
            // Activity contexts are rejected with IllegalArgumentException; setActivity is the
            // setter for activities.
            throw IllegalArgumentException("context must not be Activity")
        }
        return this
    }
    fun setActivity(activity : AppCompatActivity) : RewardBuilder {
        // This value is copied onto each cached builder's config when that builder is received in
        // build.
        config.activity = activity
        return this
    }
    fun setShowCallback(a : () -> Unit) : RewardBuilder{
        config.showCallback = a
        return this
    }
    fun setCloseCallback(a : () -> Unit) : RewardBuilder{
        config.closeCallback = a
        return this
    }
    fun setPlacementId(s : String?): RewardBuilder{
        // May be null; it is copied onto the received builder's config in the same way as the
        // activity.
        config.placementId = s
        return this
    }
}
