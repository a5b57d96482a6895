/*
 * Holds five integer counters as an immutable value, each defaulting to zero.
 */
package com.taltedex.pulse.sdk

data class PulseDiagnostics(
    val droppedOverflow: Int = 0,
    val droppedExpired: Int = 0,
    val droppedOnLogout: Int = 0,
    val queuedEvents: Int = 0,
    val receiptInboxDropped: Int = 0,
)
