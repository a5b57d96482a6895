/*
 * Deduplicates purchase submissions by key across threads. start claims a key unless it is already
 * running or done, and a finish call releases it. Success moves the key into completed, so later
 * starts report COMPLETED. Failure or cancelInFlight frees the key for a retry. Completed keys are
 * never removed.
 */
package com.taltedex.taltedex.payment.utils

class GooglePurchaseSubmissionGuard {
    private val inFlight = linkedSetOf<String>()
    private val completed = linkedSetOf<String>()

    @Synchronized
    fun start(key: String): GooglePurchaseSubmissionStart {
        return when {
            completed.contains(key) -> GooglePurchaseSubmissionStart.COMPLETED
            inFlight.contains(key) -> GooglePurchaseSubmissionStart.IN_FLIGHT
            else -> {
                inFlight.add(key)
                GooglePurchaseSubmissionStart.STARTED
            }
        }
    }

    @Synchronized
    fun finishSuccess(key: String): Boolean {
        val removed = inFlight.remove(key)
        if (removed) {
            completed.add(key)
        }
        return removed
    }

    @Synchronized
    fun finishFailure(key: String): Boolean {
        return inFlight.remove(key)
    }

    @Synchronized
    fun cancelInFlight() {
        inFlight.clear()
    }
}
