package app.builder

/**
 * A cached value and the time (ms since the epoch) after which it is no longer handed out. Compared by identity.
 */
class CacheEntry(val value: Any?, val expireAt: Long)
