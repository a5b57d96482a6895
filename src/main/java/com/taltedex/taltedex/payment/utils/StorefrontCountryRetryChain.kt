/*
 * Schedules at most one delayed retry at a time for the storefront country request, using
 * StorefrontCountryRetryPolicy to decide retryability and delay. onRequestFinished is called after
 * each attempt. Code 0 cancels and resets the count, a non-retryable code cancels, and otherwise a
 * retry is posted unless one is pending or the policy gives no delay.
 */
package com.taltedex.taltedex.payment.utils

/** Schedules delayed retries of the storefront country request following [StorefrontCountryRetryPolicy]. */
class StorefrontCountryRetryChain(
    private val scheduler: Scheduler,
    private val retry: () -> Unit
) {
    interface Scheduler {
        fun postDelayed(runnable: Runnable, delayMillis: Long)
        fun cancel(runnable: Runnable)
    }

    private var retriesDone = 0
    private var pending: Runnable? = null

    fun onRequestFinished(errorCode: Int?) {
        if (errorCode == 0) {
            cancelPending()
            retriesDone = 0
            return
        }
        if (!StorefrontCountryRetryPolicy.INSTANCE.isRetryable(errorCode)) {
            cancelPending()
            return
        }
        if (pending != null) return
        // retriesDone is read before it is incremented, so the first retry uses index 0.
        val delayMs = StorefrontCountryRetryPolicy.INSTANCE.nextRetryDelayMs(errorCode, retriesDone)
            ?: return
        retriesDone += 1
        val task = Runnable {
            // Cleared before retry runs so that attempt's result can schedule the next one.
            pending = null
            retry()
        }
        pending = task
        scheduler.postDelayed(task, delayMs)
    }

    private fun cancelPending() {
        pending?.let(scheduler::cancel)
        pending = null
    }
}
