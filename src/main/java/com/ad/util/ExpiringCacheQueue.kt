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

class ExpiringCacheQueue(
    capacity: Int,
    private val onRemove: (queue: ExpiringCacheQueue, item: CacheEntry) -> Unit,
) {
    private val channel = Channel<CacheEntry>(capacity)
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    private val jobs: ConcurrentHashMap<CacheEntry, Job> = ConcurrentHashMap()

    fun isEmpty(): Boolean {
        return channel.isEmpty
    }

    //从队列中取值
    suspend fun receive(): CacheEntry {
        // Items past expireAt are dropped and the loop keeps waiting. A live item's timer is
        // cancelled so onRemove is not called for it.
        while (true) {
            val item = channel.receive()
            val now = System.currentTimeMillis()
            if (item.expireAt > now) {
                val job = jobs.remove(item)
                job?.cancel()
                return item
            }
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
        // Suspends while the channel already holds capacity items.
        channel.send(item)
    }
}
