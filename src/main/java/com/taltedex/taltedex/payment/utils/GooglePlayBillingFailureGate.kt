package com.taltedex.taltedex.payment.utils

import java.util.concurrent.atomic.AtomicBoolean

internal class GooglePlayBillingFailureGate {
    /**
     * One flag per instance, never reset: after the first acquire every later call returns false.
     */
    private val reported = AtomicBoolean(false)

    // Lets a failure through at most once; code 1 is skipped unless a non-zero sub-response code is given.
    fun tryAcquire(
        googleBillingResponseCode: Int?,
        reportedErrorCode: Int?,
        billingSubResponseCode: Int? = null,
    ): Boolean {
        if (billingSubResponseCode != null && billingSubResponseCode != 0) {
            return reported.compareAndSet(false, true)
        }
        // Returning here leaves the flag unset, so a later failure can still be reported.
        if (googleBillingResponseCode == 1 || reportedErrorCode == 1) {
            return false
        }
        return reported.compareAndSet(false, true)
    }
}
