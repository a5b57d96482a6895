package com.taltedex.taltedex.payment.utils

import java.util.concurrent.atomic.AtomicReference

/** Holds the current payment attempt; billing callbacks may read it from any thread. */
class GooglePlayBillingAttemptContext<T : Any> {
    private val current = AtomicReference<T?>(null)

    fun get(): T? = current.get()

    fun replace(value: T?) {
        current.set(value)
    }

    fun clear() {
        current.set(null)
    }

    /** Clears only while [value] is still the current attempt. */
    fun clearIfCurrent(value: T) {
        current.compareAndSet(value, null)
    }
}
