package com.taltedex.taltedex.payment.utils

/** Labels Play's debug message: "empty" when there is none, "present" otherwise. */
object GooglePlayBillingMessageSanitizer {
    fun sanitize(message: String?): GooglePlayBillingSanitizedMessage {
        val text = message?.trim()
        return if (text.isNullOrEmpty()) {
            GooglePlayBillingSanitizedMessage("empty", null)
        } else {
            GooglePlayBillingSanitizedMessage("present", text)
        }
    }
}
