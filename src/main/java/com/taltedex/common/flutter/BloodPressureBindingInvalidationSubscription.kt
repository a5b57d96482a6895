/*
 * Runs its cancel action at most once, even if cancel is called repeatedly or concurrently.
 */
package com.taltedex.common.flutter

import java.util.concurrent.atomic.AtomicReference

internal class BloodPressureBindingInvalidationSubscription(
    cancel: () -> Unit,
) {
    private val cancelAction = AtomicReference(cancel)

    fun cancel() {
        cancelAction.getAndSet(null)?.invoke()
    }
}
