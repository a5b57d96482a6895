/*
 * Builds the flat status and message map sent back over the Flutter channel.
 */
package com.taltedex.taltedex.payment.utils

object ContentStripePaymentSheetReply {

    const val KEY_STATUS = "status"
    const val KEY_MESSAGE = "message"

    const val COMPLETED = "COMPLETED"
    const val CANCELLED = "CANCELLED"
    const val FAILED = "FAILED"

    fun build(status: String, message: String? = null): Map<String, Any> =
        HashMap<String, Any>(2).apply {
            put(KEY_STATUS, status)
            // A null or empty message is left out, so the map may hold only the status key.
            if (!message.isNullOrEmpty()) put(KEY_MESSAGE, message)
        }

}
