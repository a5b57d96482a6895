package com.taltedex.pulse.sdk.internal

import java.util.concurrent.Executor
import java.util.concurrent.Future
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit

/**
 * Warms images off the calling thread: [warm] starts a background download and returns at once;
 * the next [preload] for the same url takes it, waiting only for whatever's left. Warming again the
 * same url is a no-op.
 *
 * Downloads run on [warmer].
 */
internal class WarmImagePreloader(
    private val inner: ImagePreloading,
    private val warmer: Executor,
) : ImagePreloading {

    private companion object {
        /**
         * The prefixes keep an image warm and an animation warm of the same url in separate
         * entries.
         */
        const val IMAGE = "img:"
        const val ANIMATION = "anim:"

        /** At most this many un-taken warms; access-ordered so the least recently used is evicted. */
        const val MAX_ENTRIES = 4
    }

    /**
     * Access order (third argument true) makes a lookup count as use, so eviction drops the least
     * recently touched warm. An evicted download keeps running, but its bytes are never taken.
     */
    private val memo = object : LinkedHashMap<String, Future<ByteArray?>>(MAX_ENTRIES, 0.75f, true) {
        override fun removeEldestEntry(e: MutableMap.MutableEntry<String, Future<ByteArray?>>) =
            size > MAX_ENTRIES
    }

    /** The result, but never blocks longer than [timeoutMs]; past that — or on a failed load — `null`. */
    private fun result(future: Future<ByteArray?>, timeoutMs: Long): ByteArray? = try {
        future.get(timeoutMs, TimeUnit.MILLISECONDS)
    } catch (_: InterruptedException) {
        Thread.currentThread().interrupt(); null
    } catch (_: Exception) {
        null
    }

    /**
     * Starts warming [loader] under [key], unless it's already warming or warmed. The check-and-store is
     * atomic: two callers can't both pass it and start two downloads.
     */
    private fun start(key: String, loader: () -> ByteArray?) {
        // Built before the lock so only the map check runs under it; a task that loses the check
        // is dropped without ever running.
        val task = FutureTask { loader() }
        synchronized(memo) {
            if (memo[key] != null) return // already warming/warmed → no-op
            memo[key] = task
        }
        // Run outside the lock, so an executor that runs the task inline doesn't download while
        // holding memo.
        warmer.execute(task)
    }

    /**
     * The warmed bytes if any; if nothing was warmed, [loader]. A warm still running is awaited up to
     * [timeoutMs]; a finished one that failed falls back to [loader]. The warmed entry is removed as it's used.
     */
    private fun take(key: String, timeoutMs: Long, loader: () -> ByteArray?): ByteArray? {
        // Removing under the lock hands each warm to exactly one preload; a later preload of the
        // same url loads afresh.
        val future = synchronized(memo) { memo.remove(key) }
        if (future == null) return loader()
        if (future.isDone) return result(future, 0) ?: loader()
        // A still-running warm gets the full timeout and no fallback on null, so the caller waits
        // at most timeoutMs.
        return result(future, timeoutMs)
    }

    override fun preload(url: String, timeoutMs: Long): ByteArray? =
        take("$IMAGE$url", timeoutMs) { inner.preload(url, timeoutMs) }

    /** Keyed apart from plain images. */
    override fun preloadAnimation(url: String, timeoutMs: Long): ByteArray? =
        take("$ANIMATION$url", timeoutMs) { inner.preloadAnimation(url, timeoutMs) }

    /** Starts warming [url] in the background; returns at once. */
    fun warm(url: String, timeoutMs: Long) = start("$IMAGE$url") { inner.preload(url, timeoutMs) }

    /** [warm], but for an animated asset, via the inner loader's animation path. */
    fun warmAnimation(url: String, timeoutMs: Long) =
        start("$ANIMATION$url") { inner.preloadAnimation(url, timeoutMs) }
}
