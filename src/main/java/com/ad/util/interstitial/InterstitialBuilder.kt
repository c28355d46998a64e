/*
 * Builds one interstitial ad request and serves it from per-platform caches that every instance of
 * this class shares. Callers fill one BuilderConfig through the setters, then call build with a
 * Lifecycle. build drops SELF entries whenever another platform is listed, takes one builder per
 * remaining entry from that platform's queue (a cached one, or one preloaded for this request),
 * and sends them through a produced channel. The first builder to arrive is attached and shown on
 * success, and later ones go back to their queues if still ready. A failed show removes that entry
 * and reruns build until the list is empty, then the show listener runs through the config's
 * scope.
 */
package com.ad.util.interstitial

import app.builder.Builder
import app.builder.BuilderCallback
import app.builder.CacheEntry
import app.builder.EmptyBuilder
import adconfig.BuilderConfig
import app.ad.local.LocalAdInfo
import android.app.Activity
import android.content.Context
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

/**
 * 插屏广告构造器
 * 通过建造者模式封装用户配置信息。
 */
class InterstitialBuilder {
    /**
     * Its adInfos list is shrunk by failure callbacks, so a retried build sees only the entries
     * that remain.
     */
    private val config = BuilderConfig()
    /**
     * Held while each produced pair is handled, so the attach-or-recache decision for one pair
     * finishes before the next one starts.
     */
    private val mutex = Mutex()

    /**
     * The context is bound before the check, and an Activity makes this throw
     * IllegalArgumentException.
     */
    private fun checkContext(context: Context): InterstitialBuilder {
        config.bindContext(context)
        if (context is Activity) {
            throw IllegalArgumentException("context must not be Activity")
        }
        return this
    }

    /**
     * Each platform builder gets cfg.getConfig(), and any unknown platform string gets an
     * EmptyBuilder tagged with TAG.
     */
    private fun createBuilder(key: String, cfg: BuilderConfig): Builder {
        return when (key) {
            Platform.GDT.value -> GDTInterstitialBuilder(cfg.getConfig())
            Platform.GM.value -> TTInterstitialBuilder(cfg.getConfig())
            Platform.SELF.value -> SelfInterstitialBuilder(cfg.getConfig())
            else -> EmptyBuilder(TAG)
        }
    }

    /**
     * 设置广告位ID
     * @param placementId 广告位ID
     */
    fun setPlacementId(placementId: String?) = this.apply {
        config.setPlacementId(placementId)
    }

    /**
     * 添加广告信息
     * @param adInfo 广告信息
     */
    fun addAdInfo(adInfo: NetworkAdInfo) = this.apply {
        // Infos that LocalAdInfo.from maps to null are skipped, so addAdInfos can add fewer
        // entries than it was given.
        LocalAdInfo.from(adInfo)?.let {
            config.adInfos.add(it)
        }
    }

    /**
     * 添加广告信息
     * @param adInfos 广告信息
     */
    fun addAdInfos(adInfos: List<NetworkAdInfo>) = this.apply {
        adInfos.forEach {
            addAdInfo(it)
        }
    }

    /**
     * 构建
     * @param lifecycle 传递进来的生命周期
     */
    fun build(lifecycle: Lifecycle) {
        // Listener calls made through config.scope run in the companion scope, which the lifecycle
        // does not cancel.
        config.setScope(scope)
        // Bound to the activity's lifecycle, as SplashBuilder's sessions are: a session whose activity is gone stops
        // waiting on the shared queues.
        lifecycle.coroutineScope.launch(Dispatchers.IO + SupervisorJob(lifecycle.coroutineScope.coroutineContext[Job]) + exceptionHandler()) {
            val adInfos = config.adInfos

            // With nothing to request, the show listener fires at once, the same signal sent when
            // every ad has failed.
            if (adInfos.isEmpty()) {
                AppLogger.d(TAG, "adInfos is empty")
                config.scope?.safeLaunch {
                    config.showListener()
                }
                return@launch
            }
            // 第一个取到的广告用于展示，其余的重新放回缓存
            val attached = AtomicBoolean(false)
            // The channel closes after joinAll, so consumeEach ends only after every platform
            // child has sent its pair.
            produce<Pair<CacheEntry, LocalAdInfo>> {
                // 检查是否存在非自有广告
                val hasOther = adInfos.any { it.platform != Platform.SELF.value }
                // 如果存在非自有广告，则排除自有广告，否则保持原样
                val filteredAdInfos = if (hasOther) {
                    // For example, [GDT, SELF, GM] becomes [GDT, GM], while [SELF, SELF] is kept
                    // as it is.
                    adInfos.filter { it.platform != Platform.SELF.value }
                } else {
                    adInfos.toList()
                }
                filteredAdInfos.map { info ->
                    launch(SupervisorJob(coroutineContext[Job]) + exceptionHandler()) {
                        // Entries with the same platform share one queue, and each one reserves a
                        // cached builder or starts its own preload.
                        val queue = getOrCreateQueue(info.platform, config, info)
                        // Suspends until the queue hands over an entry, either one already cached
                        // or the builder preloaded above.
                        val entry = queue.receive()
                        // 把最新的activity、监听和广告位ID设置到配置中
                        val builderConfig = (entry.value as Builder).config as BuilderConfig
                        builderConfig.setActivity(config.activity)
                        builderConfig.setShowListener(config.showListener)
                        builderConfig.setPreloadListener(config.preloadListener)
                        builderConfig.setPlacementId(config.placementId)
                        send(entry to info)
                    }
                }.joinAll()
            }.consumeEach { pair ->
                val (entry, localAdInfo) = pair
                // 使用互斥锁来确保同一时间只有一个协程能执行被锁定的代码块，
                // 这样可以防止数据混乱或不一致的情况发生
                mutex.withLock {
                    val builder = entry.value as Builder
                    // If GDT's pair arrives first it is attached here, and GM's later pair takes
                    // the recache branch.
                    if (attached.compareAndSet(false, true)) {
                        builder.setCallback(object : BuilderCallback {
                            override fun onSuccess() {
                                // Shown on the main dispatcher through the companion scope, not
                                // the lifecycle scope.
                                scope.launch(Dispatchers.Main) {
                                    builder.show()
                                }
                            }

                            override fun onFailure() {
                                AppLogger.d(TAG, "Ad show failed from $localAdInfo")
                                // For example, with [GDT, GM] a GDT failure leaves [GM], and build
                                // runs again with only GM.
                                config.adInfos.remove(localAdInfo)
                                // 无广告
                                if (config.adInfos.isEmpty()) {
                                    AppLogger.e(TAG, "all ad show failed")
                                    config.scope?.safeLaunch {
                                        config.showListener()
                                    }
                                } else {
                                    build(lifecycle)
                                }
                            }
                        })
                        builder.attach(localAdInfo)
                    } else {
                        AppLogger.d(TAG, "Ad reCache $localAdInfo")
                        // Builders that are not ready are dropped instead of being cached again.
                        if (builder.isReady2()) {
                            computeQueue(localAdInfo.platform).let { queue ->
                                val delay = entry.expireAt - System.currentTimeMillis()
                                queue.send(builder, delay)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 设置上下文
     * @param context 上下文
     */
    fun setContext(context: Context) = this.apply {
        config.setAdType(1)
        checkContext(context)
    }

    /**
     * 设置Activity
     * @param activity Activity
     */
    fun setActivity(activity: Activity) = this.apply {
        config.setActivity(activity)
    }

    /**
     * 设置预加载回调监听
     * @param listener 监听
     */
    fun setPreloadListener(listener: () -> Unit) = this.apply {
        config.setPreloadListener(listener)
    }

    /**
     * 设置展示回调监听
     * @param listener 监听
     */
    fun setShowListener(listener: () -> Unit) = this.apply {
        config.setShowListener(listener)
    }

    private fun getOrCreateQueue(
        key: String,
        cfg: BuilderConfig,
        info: LocalAdInfo
    ): ExpiringCacheQueue {
        // computeIfAbsent uses this lambda only when it creates the queue, so expiry refills use
        // the key and info captured by that first caller. An expiring builder that is still ready
        // causes a fresh preload with that builder's own config.
        val queue = computeQueue(key) { q, e ->
            AppLogger.d(TAG, "onExpire")
            if ((e.value as Builder).isReady2()) {
                createAndPreloadBuilder(key, (e.value as Builder).config as BuilderConfig, info, q)
            }
        }
        // 队列中没有留给本次请求的构建器，创建新的构建器并开启预加载
        if (!queue.reserve()) {
            createAndPreloadBuilder(key, cfg, info, queue)
        }
        return queue
    }

    private fun createAndPreloadBuilder(
        key: String,
        cfg: BuilderConfig,
        info: LocalAdInfo,
        queue: ExpiringCacheQueue
    ): Builder {
        val builder = createBuilder(key, cfg)
        // 设置预加载回调，加载成功后放入缓存队列
        builder.setCallback(object : BuilderCallback {
            override fun onSuccess() {
                // The builder is sent from the companion scope, so the cached builder does not
                // depend on the requesting lifecycle.
                scope.launch {
                    AppLogger.d(TAG, "$key cache send")
                    queue.send(builder)
                }
            }

            override fun onFailure() {
                AppLogger.d(TAG, "Ad preload failed from $key")
                // 无广告
                if (cfg.adInfos.remove(info) && cfg.adInfos.isEmpty()) {
                    AppLogger.e(TAG, "all ad show failed")
                    cfg.scope?.safeLaunch {
                        cfg.showListener()
                    }
                }
            }
        })
        // Preload starts only after the callback is set, so both outcomes reach it.
        builder.preload(info)
        return builder
    }

    companion object {
        private val TAG = InterstitialBuilder::class.java.simpleName

        /**
         * One queue per platform string for the whole process, kept across all InterstitialBuilder
         * instances.
         */
        private val queues = ConcurrentHashMap<String, ExpiringCacheQueue>()

        private val job = SupervisorJob()
        /**
         * SupervisorJob keeps one failed launch from cancelling the others in this scope.
         */
        private val scope = CoroutineScope(Dispatchers.Default + job + exceptionHandler())

        private fun computeQueue(
            key: String,
            onRemove: (ExpiringCacheQueue, CacheEntry) -> Unit = { _, _ -> }
        ): ExpiringCacheQueue {
            return queues.computeIfAbsent(key) {
                createQueue(onRemove)
            }
        }

        private fun createQueue(
            onRemove: (ExpiringCacheQueue, CacheEntry) -> Unit
        ): ExpiringCacheQueue {
            // 创建一个容量为1的队列
            val queue = ExpiringCacheQueue(capacity = 1, onRemove = onRemove)
            return queue
        }
    }
}
