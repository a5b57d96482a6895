/*
 * Runs the removal callback at most once, because getAndSet clears it atomically and later or
 * concurrent cancel calls find null.
 */
package com.taltedex.common.flutter

import java.util.concurrent.atomic.AtomicReference

/** Cancellation handle for [BloodPressureDailySummaryChangeSource]. */
class BloodPressureDailySummaryChangeSubscription internal constructor(
    cancelAction: () -> Unit,
) {
    private val cancelAction = AtomicReference<(() -> Unit)?>(cancelAction)

    fun cancel() {
        cancelAction.getAndSet(null)?.invoke()
    }
}
