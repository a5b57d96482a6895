/*
 * Pairs a state string with an optional raw message text.
 */
package com.taltedex.taltedex.payment.utils

data class GooglePlayBillingSanitizedMessage(
    val state: String, val raw: String?
)
