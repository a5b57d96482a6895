package com.taltedex.pulse.sdk.internal

import java.util.HashSet
import java.util.LinkedHashMap
import java.util.concurrent.Executor
import kotlin.math.min

/**
 * Release timer for `display_delay_seconds` decisions: one `canRelease()` gate,
 * per-slot waiting queue, absolute fire times armed on the injected scheduler.
 * `release` is the owner's synchronous show attempt: true = dispatched; false = couldn't —
 * the decision returns to the waiting queue with capped retry backoff.
 */
internal class DelayedQueue(
    private val clock: Clock,
    private val scheduler: (Long, () -> Unit) -> Unit,
    private val executor: Executor,
    private val logger: PulseLogging,
) {
    private data class Waiting(val d: PulseDecision, val fireAt: Long, val retries: Int = 0)

    var canRelease: () -> Boolean = { true }
    var isSuppressed: () -> Boolean = { false }
    var release: (PulseDecision) -> Boolean = { false }

    private val bySlot = LinkedHashMap<String, Waiting>()
    private val armed = HashSet<Long>()
    private var generation = 0
    private var released: Waiting? = null

    fun size(): Int = bySlot.size

    /** Accepts the decision iff its slot is free (or expired). Returns whether it was queued. */
    fun enqueue(d: PulseDecision, now: Long): Boolean {
        // An expired occupant does not block the slot.
        evictExpired(d.slot, clock.monotonic())
        if (bySlot.containsKey(d.slot)) {
            logger.log(PulseLogLevel.INFO,
                "decision ${d.decisionId} dropped: ${d.slot} already has a delayed decision waiting")
            return false
        }
        if (d.delayClamped) {
            logger.log(PulseLogLevel.WARN,
                "decision ${d.decisionId} display_delay_seconds above 60; clamped to 60")
        }
        val fireAt = now + d.displayDelayMs
        bySlot[d.slot] = Waiting(d, fireAt)
        logger.log(PulseLogLevel.INFO, "decision ${d.decisionId} waiting ${d.displayDelayMs}ms (${d.slot})")
        arm(fireAt)
        return true
    }

    /**
     * The owner took the [release]d decision but the host didn't present it — back into
     * the waiting queue if its slot is free, retrying with backoff (500ms doubling, capped at 4s).
     */
    fun requeue(d: PulseDecision) {
        val now = clock.monotonic()
        // The retry count carries over only when this is the decision last handed to release; any
        // other starts again at zero.
        val n = released?.takeIf { it.d.decisionId == d.decisionId }?.retries ?: 0
        released = null
        when {
            isSuppressed() ->
                logger.log(PulseLogLevel.INFO, "decision ${d.decisionId} dropped: suppressed")
            d.isExpired(now) ->
                logger.log(PulseLogLevel.INFO, "decision ${d.decisionId} expired while waiting")
            else -> {
                evictExpired(d.slot, now)
                if (bySlot.containsKey(d.slot)) {
                    logger.log(PulseLogLevel.INFO, "decision ${d.decisionId} dropped: ${d.slot} already has a delayed decision waiting")
                } else {
                    val w = retryLater(d, n, now)
                    logger.log(PulseLogLevel.INFO, "decision ${d.decisionId} not shown by the host; back in the delayed queue (retry in ${w.fireAt - now}ms)")
                }
            }
        }
    }

    /**
     * Modal went idle: if anything waits, arm at the earliest max(fireAt, now+300ms).
     */
    fun modalIdle() {
        if (bySlot.isEmpty()) return
        val now = clock.monotonic()
        val settle = now + IDLE_SETTLE_MS
        // Waits due at now+100 and now+1000 arm at now+300.
        val fireAt = bySlot.values.minOf { maxOf(it.fireAt, settle) }
        arm(fireAt)
    }

    /**
     * Re-check after the host resumes: decisions waiting on a retry become due now,
     * other future ones are re-armed, then due decisions release via tryRelease().
     */
    fun hostResumed() {
        val now = clock.monotonic()
        armed.clear() // so the re-arm isn't deduped
        bySlot.replaceAll { _, w ->
            when {
                // Decisions waiting on a retry are pulled to now so tryRelease below can release
                // them immediately.
                w.retries > 0 && w.fireAt > now -> w.copy(fireAt = now)
                w.fireAt > now -> { arm(w.fireAt); w }
                else -> w
            }
        }
        tryRelease()
    }

    /**
     * Drops every waiting decision and invalidates timers already armed.
     */
    fun clear(reason: String) {
        if (bySlot.isEmpty()) return
        bySlot.values.forEach {
            logger.log(PulseLogLevel.INFO, "decision ${it.d.decisionId} dropped while waiting: $reason")
        }
        bySlot.clear()
        released = null
        armed.clear()
        // Callbacks of timers armed before this see a stale generation and do nothing.
        generation++
    }

    /** Releases due decisions until one is dispatched; expired ones are dropped, future ones armed. */
    fun tryRelease() {
        val now = clock.monotonic()
        // Iterates a copy, because entries are removed and re-added by retryLater during the loop.
        for ((slot, w) in bySlot.entries.toList()) {
            if (w.d.isExpired(now)) {
                bySlot.remove(slot)
                logger.log(PulseLogLevel.INFO, "decision ${w.d.decisionId} expired while waiting")
                continue
            }
            if (now < w.fireAt) arm(w.fireAt)
            else {
                // While the gate is closed, a due entry stays queued and no timer is armed for it,
                // so only a later tryRelease call can move it.
                if (!canRelease()) continue
                bySlot.remove(slot)
                // Recorded before the synchronous release so that a requeue made from inside it
                // can recover the retry count.
                released = w
                if (release(w.d)) break // dispatched; owner takes ownership
                released = null
                // A refused release counts as a retry.
                retryLater(w.d, w.retries, now)
            }
        }
    }

    // --- internals ------------------------------------------------------------

    // The timer hops onto the executor; a timer armed before the last clear() is ignored.
    private fun arm(at: Long) {
        // Keyed by absolute instant, so entries with the same fireAt share one timer, and that
        // timer's tryRelease scans every slot.
        if (!armed.add(at)) return // dedupe: already armed for this instant
        val gen = generation
        scheduler((at - clock.monotonic()).coerceAtLeast(0)) {
            executor.execute { if (gen == generation) { armed.remove(at); tryRelease() } }
        }
    }

    private fun evictExpired(slot: String, now: Long) {
        val w = bySlot[slot] ?: return
        if (!w.d.isExpired(now)) return
        bySlot.remove(slot)
        logger.log(PulseLogLevel.INFO, "decision ${w.d.decisionId} expired while waiting")
    }

    private fun retryLater(d: PulseDecision, retries: Int, now: Long): Waiting {
        // Backoff is 500, 1000, 2000, 4000 ms, then stays at 4000. Capping the shift at 4 keeps a
        // large retry count from overflowing.
        val backoff = min(RETRY_BASE_MS shl min(retries, 4), RETRY_MAX_MS)
        val w = Waiting(d, now + backoff, retries + 1)
        bySlot[d.slot] = w
        arm(w.fireAt)
        return w
    }

    private companion object {
        const val IDLE_SETTLE_MS = 300L
        const val RETRY_BASE_MS = 500L
        const val RETRY_MAX_MS = 4000L
    }
}
