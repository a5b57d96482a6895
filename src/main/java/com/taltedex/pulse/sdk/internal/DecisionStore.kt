package com.taltedex.pulse.sdk.internal

import java.util.HashSet

/**
 * Holds at most one pending decision plus the ids that were already rendered,
 * so a rendered decision is not stored again.
 */
internal class DecisionStore(private val clock: Clock) {
    private var pending: PulseDecision? = null
    private val rendered = HashSet<String>()

    @Volatile var inFlight = false

    fun hasPending(): Boolean {
        val p = pending ?: return false
        // Expiry is only checked when read, and an expired pending decision is discarded here.
        if (p.isExpired(clock.monotonic())) { pending = null; return false }
        return true
    }

    fun markRendered(id: String) { rendered += id }

    fun peek(): PulseDecision? = if (hasPending()) pending else null

    fun reset() {
        pending = null
        rendered.clear()
        inFlight = false
    }

    // Puts a taken decision back: clears its rendered mark and keeps it unless it has expired.
    fun restore(d: PulseDecision) {
        // Restoring always clears the mark, even when the decision is dropped as expired, so the
        // same id can be stored again.
        rendered.remove(d.decisionId)
        if (!d.isExpired(clock.monotonic())) pending = d
    }

    fun store(d: PulseDecision): Boolean {
        // A new decision replaces any pending one unless its id was already rendered.
        if (d.decisionId in rendered) return false
        pending = d
        return true
    }

    fun take(): PulseDecision? {
        if (!hasPending()) return null
        val d = pending
        pending = null
        return d
    }

    fun unmarkRendered(id: String) { rendered -= id }

    fun wasRendered(id: String): Boolean = id in rendered
}
