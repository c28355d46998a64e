package com.ad.util

import app.builder.CacheEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.cancellation.CancellationException

class ExpiringCacheQueue(
    capacity: Int,
    private val onRemove: (queue: ExpiringCacheQueue, item: CacheEntry) -> Unit,
) {
    private val channel = Channel<CacheEntry>(capacity)
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    private val jobs: ConcurrentHashMap<CacheEntry, Job> = ConcurrentHashMap()
    // Items sent less the callers that have reserved one, so two callers never wait on one item.
    private val free = AtomicInteger()

    /**
     * Counts the caller as taking the next item; false when none is left for it, so it must
     * preload one.
     */
    fun reserve(): Boolean {
        return free.getAndDecrement() > 0
    }

    //从队列中取值
    suspend fun receive(): CacheEntry {
        // Items past expireAt are dropped and the loop keeps waiting. A live item's timer is
        // cancelled so onRemove is not called for it.
        while (true) {
            val item = try {
                channel.receive()
            } catch (e: CancellationException) {
                free.incrementAndGet()
                throw e
            }
            val now = System.currentTimeMillis()
            if (item.expireAt > now) {
                val job = jobs.remove(item)
                job?.cancel()
                return item
            }
            // The dropped item was this caller's; it now waits for the next one.
            free.decrementAndGet()
        }
    }

    //往队列中添加值
    suspend fun send(value: Any?, ttl: Long = 30 * 60 * 1000L) {
        val expireTime = System.currentTimeMillis() + ttl
        val item = CacheEntry(value, expireTime)
        // After ttl, onRemove runs even though the item may still be in the channel. receive()
        // skips it later.
        val job = scope.launch {
            delay(ttl)
            onRemove.invoke(this@ExpiringCacheQueue, item)
            jobs.remove(item)
        }
        jobs[item] = job
        free.incrementAndGet()
        // Suspends while the channel already holds capacity items.
        channel.send(item)
    }
}
