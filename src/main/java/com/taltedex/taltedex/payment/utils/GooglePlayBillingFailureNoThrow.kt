/*
 * Runs a block and swallows any Throwable, so failure shows only as false or null.
 */
package com.taltedex.taltedex.payment.utils

internal object GooglePlayBillingFailureNoThrow {
    fun run(block: () -> Unit): Boolean {
        return try {
            block()
            true
        } catch (_: Throwable) {
            false
        }
    }

    /**
     * A block that returns null looks the same here as one that threw.
     */
    fun <T> valueOrNull(block: () -> T): T? {
        return try {
            block()
        } catch (_: Throwable) {
            null
        }
    }
}
