/*
 * Keeps a process-wide set of change listeners, and publish calls each one and swallows its
 * exceptions so the rest still run.
 */
package com.taltedex.common.flutter

import java.util.concurrent.CopyOnWriteArraySet

internal object BloodPressureBindingInvalidationSource {
    /**
     * Copy-on-write lets listeners be added or removed during publish.
     */
    private val listeners = CopyOnWriteArraySet<() -> Unit>()

    fun subscribe(listener: () -> Unit): BloodPressureBindingInvalidationSubscription {
        listeners.add(listener)
        return BloodPressureBindingInvalidationSubscription { listeners.remove(listener) }
    }

    internal fun publish() {
        listeners.forEach { listener ->
            try {
                listener()
            } catch (_: Exception) {
            }
        }
    }
}
