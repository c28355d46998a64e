/*
 * Loads and shows ads across several platforms, keeping one expiring cache queue of preloaded
 * builders per platform. build and preload both hand groups of ad infos to batchHandleWithTimeout,
 * which handles the groups one at a time under one overall timeout. build drives batchBuild, which
 * shows the first builder that loads and returns the rest to the cache; preload drives
 * batchPreload, which puts cached builders back with fresh params. The building flag, set by
 * build, makes preloading stop, and the reCaching flag, set when a build times out, turns a late
 * load into a re-cache instead of a show.
 */
package com.ad.util.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.coroutineScope
import com.ad.util.ExpiringCacheQueue
import com.lanmelor.AdBuilder
import com.lanmelor.AdInfo
import com.lanmelor.AdInfoQueue
import com.lanmelor.AdListener
import com.lanmelor.AdParams
import com.lanmelor.CoroutineErrorHandler
import com.lanmelor.LogWriter
import com.lanmelor.RxObservableLogger
import com.lanmelor.TimeItem
import com.lanmelor.gf1
import java.util.HashSet
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

abstract class BaseBuilder {
    companion object {
        /**
         * Shared by every instance; because the job is a SupervisorJob, one failing child
         * coroutine does not cancel the others launched in scope.
         */
        private val supervisorJob = SupervisorJob()
        val scope = CoroutineScope(gf1.a() + supervisorJob + CoroutineErrorHandler.get())
    }

    /**
     * Set to true only when a build runs into its timeout or error path, or through setReCaching;
     * once set, a builder that finishes loading in batchBuild is put back in the cache instead of
     * being shown.
     */
    private var reCaching: Boolean = false
    private val tag = javaClass.simpleName


    /**
     * Set by build and never cleared here; while true, preload ends its loop and batchPreload
     * drops what it takes.
     */
    private val building = AtomicBoolean(false)
    fun getBuilding() = building

    abstract val cacheMap: MutableMap<String, ExpiringCacheQueue>
    abstract val queueCapacity: Int


    abstract val buildTimeoutMillis: Long
    abstract val preloadTimeoutMillis: Long

    /**
     * computeIfAbsent runs the factory only for a platform with no queue yet, so onExpire takes
     * effect only on the call that creates the queue, and later callers get the existing queue
     * with its first handler.
     */
    fun getCache(
        platform: String,
        onExpire: (ExpiringCacheQueue, TimeItem) -> Unit = { _, _ -> }
    ): ExpiringCacheQueue {
        return cacheMap.computeIfAbsent(platform) { ExpiringCacheQueue(queueCapacity, onExpire) }
    }


    abstract fun getAdParams(): AdParams

    abstract fun createBuilder(platform: String, adParams: AdParams): AdBuilder
    abstract fun prepareAd(adParams: AdParams)

    /**
     * On expiry the handler creates and preloads a replacement builder into the same queue,
     * reusing the expired builder's params, but only if the expired builder is still valid.
     * onShowFailed is likewise bound only when this call creates the queue.
     */
    fun getCache(platform: String, adParams: AdParams, adInfo: AdInfo, onShowFailed: () -> Unit) =
        getCache(platform) { queue, expireItem ->
            LogWriter.d(tag, "onExpire")
            val b = expireItem.value() as AdBuilder
            if (b.isValid()) {
                createAndPreloadBuilder(
                    platform,
                    b.params() as AdParams,
                    adInfo,
                    queue,
                    onShowFailed
                )
            }
        }.also {
            // An empty queue gets a new builder preloaded into it
            if (it.isEmpty()) createAndPreloadBuilder(platform, adParams, adInfo, it, onShowFailed)
        }

    /**
     * The listener is set before preload is called, so a load that completes puts this builder
     * into cache, and a show failure runs onShowFailed and then empties the whole queue.
     */
    fun createAndPreloadBuilder(
        platform: String,
        adParams: AdParams,
        adInfo: AdInfo,
        cache: ExpiringCacheQueue,
        onShowFailed: () -> Unit
    ) = createBuilder(platform, adParams).apply {
        setListener(object : AdListener {
            override fun onBuildedOrLoaded() {
                scope.launch {
                    LogWriter.d(tag, "$platform cache send")
                    cache.put(this@apply)
                }
            }

            override fun onShowFailed() {
                scope.launch {
                    onShowFailed.invoke()
                    cache.clear()
                }
            }

        });
        preload(adInfo)
    }


    /**
     * Each group's result decides the loop: false stops it (an ad was shown, or every group has
     * failed), true moves on to the next group.
     */
    open fun build(lifecycle: Lifecycle) {
        building.set(true)
        batchHandleWithTimeout(
            getAdParams().adInfoQueue(),
            buildTimeoutMillis,
            { reCaching = true }
        ) { adInfos,cont ->
            batchBuild(adInfos, lifecycle.coroutineScope, {
                if (cont.isActive) cont.resume(false) {}
            }) {
                // Reached once every ad info in the current group has failed; if no group is left,
                // the finish callback gets true and the loop stops.
                if (getAdParams().adInfoQueue().isExhausted()) {
                    LogWriter.d(tag, "all ad show failed")
                    getAdParams().callbackScope()?.let {
                        RxObservableLogger.runOn(it) {
                            getAdParams().finishCallback().invoke(true)
                        }
                    }
                    if (cont.isActive) cont.resume(false) {}
                } else {
                    if (cont.isActive) cont.resume(true) {}
                }
            }
        };

    }

    /**
     * Same group-by-group loop as build, but it stops at once when a build has begun and never
     * marks re-caching on timeout.
     */
    open fun preload(lifecycle: Lifecycle) {
        batchHandleWithTimeout(
            getAdParams().adInfoQueue().preloadQueue(),
            preloadTimeoutMillis,
            {
                //nothing
            }
        ) { adInfos,cont ->
            if (building.get()) {
                cont.resume(false) {}
                return@batchHandleWithTimeout
            }
            batchPreload(adInfos, lifecycle.coroutineScope, {
                // Every group that finishes receiving moves the loop on, so preloading continues
                // until the queue runs out or the timeout fires.
                if (cont.isActive) cont.resume(true) {}
            }) {
                if (getAdParams().adInfoQueue().isExhausted()) {
                    LogWriter.d(tag, "all ad preload failed")
                    if (cont.isActive) cont.resume(false) {}
                } else {
                    if (cont.isActive) cont.resume(true) {}
                }
            }
        }
    }

    /**
     * The callback passed to getCache only fires if the queue is created here, and it calls
     * onAllFailed once, on the removal that leaves the set empty; for {A, B}, A failing leaves
     * {B}, B failing calls it, and a repeat failure of A removes nothing.
     */
    fun batchPreload(
        adInfos: HashSet<AdInfo>,
        lifecycleScope: LifecycleCoroutineScope,
        onAllReceived: () -> Unit,
        onAllFailed: () -> Unit
    ) {
        lifecycleScope.launch(gf1.b() + CoroutineErrorHandler.get()) {
            supervisorScope {
                val results = adInfos.map { adInfo ->
                    async {
                        // runCatching with getOrNull turns any failure of one ad info into null,
                        // and supervisorScope keeps it from cancelling the other async calls.
                        runCatching {
                            ensureActive()
                            if (building.get()) return@async null

                            val cache = getCache(adInfo.platform(), getAdParams(), adInfo) {
                                LogWriter.d(tag, "Ad preload failed from $adInfo")
                                if (adInfos.remove(adInfo) && adInfos.isEmpty()) onAllFailed()
                            }
                            val timeItem = cache.take()
                            ensureActive()
                            // building is checked again after take, so an item taken just as a
                            // build began is dropped.
                            if (!building.get() && timeItem != null) timeItem to adInfo else return@async null
                        }.getOrNull()
                    }
                }.awaitAll().filterNotNull()
                // Each valid builder taken is marked cached, gets a deep copy of the current
                // params and goes back into its platform queue with its remaining lifetime; an
                // item expiring 30000 ms from now is put with 30000.
                results.forEach { (timeItem, adInfo) ->
                    if ((timeItem.value() as AdBuilder).isValid()) {
                        LogWriter.d(tag, "Ad preload and cache ${adInfo.id()}")
                        (timeItem.value() as AdBuilder).setCached(true)
                        (timeItem.value() as AdBuilder).setParams(getAdParams().deepCopy())
                        scope.launch(gf1.a()) {
                            val cache = getCache(adInfo.platform())
                            cache.put(timeItem.value(), timeItem.expireAt() - System.currentTimeMillis())
                        }
                    }
                }
                // Runs once every async has finished, whether or not any item was put back.
                onAllReceived()
            }
        }
    }


    // Runs block on each group of ad infos in turn until it resumes with false or the time runs out
    fun batchHandleWithTimeout(
        adInfos: AdInfoQueue,
        timeMillis: Long,
        onTimeout: () -> Unit,
        block: (HashSet<AdInfo>,CancellableContinuation<Boolean>) -> Unit
    ) {
        // The params are bound to the shared scope before any group is handled.
        getAdParams().bindScope(scope)
        scope.launch(gf1.a() + CoroutineErrorHandler.get()) {
            try {
                // The limit covers the whole loop, not each group; three groups that take 4 s each
                // exceed a 10 s limit during the third.
                withTimeout(timeMillis) {
                    while (adInfos.hasNext()) {
                        val adInfos = adInfos.next() ?: error("adInfos is empty")
                        // block must resume cont with a result; if it never does, the loop waits
                        // here until the timeout cancels it.
                        val result = suspendCancellableCoroutine {cont->
                            block(adInfos,cont)
                        }
                        if (!result) break
                    }
                }
            } catch (e: Exception) {
                // TimeoutCancellationException is an Exception, so a timeout lands here along with
                // the error from a null group and any failure raised by block; each of them runs
                // onTimeout and sends true to the finish callback.
                onTimeout()
                LogWriter.e(tag, "广告构建异常:$e")
                getAdParams().callbackScope()?.let {
                    RxObservableLogger.runOn(it) {
                        getAdParams().finishCallback().invoke(true)
                    }
                }
            }
        }
    }


    fun batchBuild(
        adInfos: HashSet<AdInfo>,
        lifecycleScope: LifecycleCoroutineScope,
        onShow: () -> Unit,
        onAllFailed: () -> Unit
    ) {
        // Calls onAllFailed only for the removal that empties the set, so a duplicate failure of
        // the same ad info cannot trigger it twice.
        val onShowFailed = { adInfo: AdInfo ->
            LogWriter.d(tag, "Ad show failed from $adInfo")
            if (adInfos.remove(adInfo) && adInfos.isEmpty()) onAllFailed()
        }

        // Puts a valid builder back into its platform queue for the time it has left, with fresh
        // params; an invalid builder is dropped.
        val reCache: (TimeItem, AdInfo) -> Unit = { timeItem, adInfo ->
            LogWriter.d(tag, "Ad reCache ${adInfo.id()}")
            (timeItem.value() as AdBuilder).apply {
                if (isValid()) {
                    setParams(
                        getAdParams().deepCopy()
                    )
                    setCached(true)
                    scope.launch(gf1.a()) {
                        val cache = getCache(adInfo.platform())
                        cache.put(timeItem.value(), timeItem.expireAt() - System.currentTimeMillis())
                    }
                }
            }
        }


        lifecycleScope.launch(gf1.b() + CoroutineErrorHandler.get()) {
            // Each ad info's queue is taken from in its own coroutine, and pairs are sent in the
            // order they arrive; the channel closes after joinAll, once all of them are done.
            val resultStream = produce {
                supervisorScope {
                    val producers = adInfos.map { adInfo ->
                        launch {
                            val cache = getCache(adInfo.platform(), getAdParams(), adInfo) {
                                onShowFailed(adInfo)
                            }
                            cache.take()?.let {
                                send(it to adInfo)
                            }
                        }
                    }
                    producers.joinAll()
                }
            }

            // The first ad that loads is shown; the ones after it go back into the cache
            var hasShown = false
            resultStream.consumeEach { (timeItem, adInfo) ->
                ensureActive()
                val builder = timeItem.value() as AdBuilder
                if (!hasShown) {
                    // The builder's own params, not the current ones, are passed to prepareAd.
                    if (builder.needsPrepare()) prepareAd(builder.params() as AdParams)
                    // The stream waits here until this builder either loads or fails, so only one
                    // item is tried at a time.
                    val result = suspendCancellableCoroutine<Boolean> { cont ->
                        builder.setListener(object : AdListener {
                            override fun onBuildedOrLoaded() {
                                // Whether to show or re-cache is decided when the launched
                                // coroutine runs, so a timeout that sets reCaching first sends
                                // even this first load back to the cache.
                                scope.launch(gf1.c()) {
                                    if (!reCaching) {
                                        builder.show()
                                    } else {
                                        reCache(timeItem, adInfo)
                                    }
                                }
                                if (cont.isActive) cont.resume(true) {}
                                // Lets build resume with false and so stop handling further
                                // groups.
                                onShow()
                            }

                            override fun onShowFailed() {
                                onShowFailed.invoke(adInfo)
                                if (cont.isActive) cont.resume(false) {}
                            }
                        })
                        builder.load(adInfo)
                    }
                    // After a failure hasShown stays false, so the next item from the stream is
                    // tried in the same way.
                    if (result) hasShown = true
                } else {
                    reCache(timeItem, adInfo)
                }
            }
        }
    }

    fun getTag(): String = tag
    fun isReCaching(): Boolean = reCaching
    fun setReCaching(reCaching: Boolean) {
        this.reCaching = reCaching
    }
}
