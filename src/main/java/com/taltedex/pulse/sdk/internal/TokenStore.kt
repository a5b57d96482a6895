package com.taltedex.pulse.sdk.internal

import com.taltedex.pulse.sdk.PulseToken
import com.taltedex.pulse.sdk.PulseTokenProvider
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

internal class TokenStore(
    private val clock: Clock,
    private val leewayMs: Long,
    // Upper bound on how long a single provider fetch is awaited. Default 15 s.
    private val providerTimeoutMs: Long = 15_000,
) {
    /**
     * expiresAtMono is on the clock.monotonic() scale, so wall-clock changes do not affect expiry.
     */
    private class Cached(val token: String, val expiresAtMono: Long)

    private val cached = AtomicReference<Cached?>(null)
    private val lock = Any()
    private var inflight: CountDownLatch? = null
    /**
     * clear() bumps epoch; a flight that started before the bump throws away its result.
     */
    private val epoch = AtomicInteger(0)
    @Volatile private var provider: PulseTokenProvider? = null

    fun cachedToken(): String? = cached.get()?.token

    fun setProvider(provider: PulseTokenProvider?) { this.provider = provider }
    fun clear() {
        cached.set(null)
        epoch.incrementAndGet()
    }

    /**
     * Runs the provider fetch bounded by [providerTimeoutMs]. On resume it writes [cached] ONLY when the epoch
     * is still current (not cleared mid-flight), then counts the latch down — so both the leader and any
     * follower waiting on the latch unblock.
     */
    private fun runLeaderFlight(currentProvider: PulseTokenProvider, latch: CountDownLatch) {
        val snapEpoch = epoch.get()
        val resume = AtomicReference<PulseToken?>(null)
        val gone = CountDownLatch(1)
        try {
            currentProvider.fetchToken { t -> resume.set(t); gone.countDown() }
        } catch (_: Throwable) {
            gone.countDown()
        }
        // The await result is ignored; on timeout resume is still null, so the cache ends up
        // cleared.
        gone.await(providerTimeoutMs, TimeUnit.MILLISECONDS)
        val t = resume.get()
        val current = epoch.get() == snapEpoch
        cached.set(if (!current || t == null || t.token.isEmpty()) {
            null
        } else {
            // Example: expiresIn 3600 gives an expiry 3,600,000 ms after now.
            Cached(t.token, clock.monotonic() + t.expiresIn * 1000)
        })
        // inflight is reset before the countdown, so a caller arriving now starts a new flight
        // instead of reusing this finished latch.
        synchronized(lock) { inflight = null }
        latch.countDown()
    }

    @JvmOverloads
    fun token(forceRefresh: Boolean, timeoutMs: Long? = null): String? {
        // Example: with leewayMs 60000 and 30 s left, the cached token is skipped and a fetch
        // starts.
        if (!forceRefresh) cached.get()?.let { if (it.expiresAtMono - clock.monotonic() > leewayMs) return it.token }

        if (forceRefresh) cached.set(null)
        val currentProvider = provider ?: return null

        var isLeader = false
        val latch = synchronized(lock) {
            // The first caller installs the latch and leads; later callers wait on the same latch.
            inflight ?: CountDownLatch(1).also { inflight = it; isLeader = true }
        }

        // A null caller bound falls back to providerTimeoutMs so the wait is always bounded.
        val awaitMs = timeoutMs?.coerceAtLeast(0L) ?: providerTimeoutMs

        if (isLeader && timeoutMs != null && timeoutMs < providerTimeoutMs) {
            // Caller bound is shorter than the provider bound — run the fetch on its own thread so the
            // caller's wait can expire independently of when the provider returns.
            Thread({
                runLeaderFlight(currentProvider, latch)
            }, "pulse-sdk-token").apply { isDaemon = true }.start()
            if (!latch.await(awaitMs, TimeUnit.MILLISECONDS)) return null
        } else if (isLeader) {
            // No shorter caller bound: run the fetch on the calling thread.
            runLeaderFlight(currentProvider, latch)
        } else if (!latch.await(awaitMs, TimeUnit.MILLISECONDS) && timeoutMs != null && timeoutMs < providerTimeoutMs) {
            // Follower's shorter caller bound elapsed before the leader signalled.
            return null
        }
        // Leader and followers read what the flight stored: null after a failure, a timeout, an
        // empty token or a clear.
        return cached.get()?.token
    }
}
