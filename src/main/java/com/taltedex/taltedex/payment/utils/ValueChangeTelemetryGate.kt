package com.taltedex.taltedex.payment.utils

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Allows a report only when the current value differs from [persistedValue], and persists the
 * value only after success. Only one acquisition can be held at a time, so concurrent observers
 * cannot double-report.
 */
class ValueChangeTelemetryGate(
    private val persistedValue: () -> Int,
    private val persistValue: (Int) -> Unit
) {
    private val acquiredInProcess = AtomicBoolean(false)

    fun tryAcquire(currentValue: Int): Boolean {
        // This is a fast path; the compareAndSet below is what stops two callers that both pass
        // these checks.
        if (acquiredInProcess.get()) return false
        val persisted = persistedValue().toInt()
        if (persisted == currentValue) return false
        return acquiredInProcess.compareAndSet(false, true)
    }

    fun persistSuccess(value: Int) {
        try {
            persistValue(value)
        } finally {
            acquiredInProcess.set(false)
        }
    }

    /**
     * Nothing is persisted, so the same value can be reported again on the next attempt.
     */
    fun releaseAfterFailure() {
        acquiredInProcess.set(false)
    }
}
