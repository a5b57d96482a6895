package com.taltedex.taltedex.common.biz.utils

import android.os.SystemClock

/**
 * Shared click interval guard that can be used for global or per-block debouncing.
 *
 * Each guard instance tracks only its own most recently accepted click time so
 * multiple click regions on the same screen can be debounced independently.
 */
class ClickIntervalGuard(
    private val defaultIntervalMs: Long = DEFAULT_INTERVAL_MS
) {
    /**
     * Starts at 0, and elapsedRealtime is normally far above the interval, so the first click
     * passes. The clock is monotonic and unaffected by wall-clock changes.
     */
    private var lastAcceptedTimeMs = 0L

    @Synchronized
    fun allow(): Boolean = allow(defaultIntervalMs)

    @Synchronized
    fun allow(intervalMs: Long): Boolean {
        val now = SystemClock.elapsedRealtime()
        // Rejected clicks do not move the window. Example: with 1000 ms and the last click
        // accepted at 5000, 5600 is rejected and 6000 is accepted.
        if (now - lastAcceptedTimeMs < intervalMs) {
            return false
        }
        lastAcceptedTimeMs = now
        return true
    }

    @Synchronized
    fun reset() {
        // The next allow() call then passes.
        lastAcceptedTimeMs = 0L
    }

    companion object {
        const val DEFAULT_INTERVAL_MS = 1_000L
    }
}
