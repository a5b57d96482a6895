/*
 * Passes each published batch of changed daily-summary dates to every registered callback.
 * subscribe adds a callback and returns a handle whose cancel removes it. All callbacks share one
 * read-only snapshot.
 */
package com.taltedex.common.flutter

import java.util.Collections
import java.util.LinkedHashSet
import java.util.concurrent.CopyOnWriteArraySet

internal object BloodPressureDailySummaryChangeSource {
    private val listeners = CopyOnWriteArraySet<(Set<String>) -> Unit>()

    internal fun publish(dates: List<String>) {
        // Repeated dates collapse in first-seen order, so [a, b, a] becomes {a, b}.
        val snapshot = Collections.unmodifiableSet(LinkedHashSet(dates))
        listeners.forEach { listener ->
            try {
                listener(snapshot)
            } catch (_: Exception) {
                // A failing subscriber must not stop the other subscribers.
            }
        }
    }

    fun subscribe(
        listener: (Set<String>) -> Unit,
    ): BloodPressureDailySummaryChangeSubscription {
        listeners.add(listener)
        return BloodPressureDailySummaryChangeSubscription {
            listeners.remove(listener)
        }
    }
}
