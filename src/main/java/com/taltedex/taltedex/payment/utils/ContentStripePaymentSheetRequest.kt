/*
 * Holds the four Stripe sheet parameters and parses them from the untyped channel arguments,
 * reporting the first field that is missing.
 */
package com.taltedex.taltedex.payment.utils

data class ContentStripePaymentSheetRequest(
    val publishableKey: String,
    val clientSecret: String,
    val orderId: String,
    val merchantDisplayName: String,
) {

    // Never print clientSecret.
    override fun toString(): String = "ContentStripePaymentSheetRequest(orderId=$orderId)"

    companion object {

        const val KEY_PUBLISHABLE_KEY = "publishableKey"
        const val KEY_CLIENT_SECRET = "clientSecret"
        const val KEY_ORDER_ID = "orderId"
        const val KEY_MERCHANT_DISPLAY_NAME = "merchantDisplayName"

        private val REQUIRED_KEYS = listOf(
            KEY_PUBLISHABLE_KEY,
            KEY_CLIENT_SECRET,
            KEY_ORDER_ID,
            KEY_MERCHANT_DISPLAY_NAME,
        )

        fun parse(arguments: Any?): ContentStripePaymentSheetParse {
            val map = arguments as? Map<*, *>
                ?: return ContentStripePaymentSheetParse.Invalid("Arguments must be a map")

            // Each value is converted to a string and trimmed; a missing key, a null value or a
            // blank string becomes null, so orderId = "  " counts as missing.
            val values = REQUIRED_KEYS.associateWith { key ->
                map[key]?.toString()?.trim().takeIf { !it.isNullOrEmpty() }
            }
            // Keys are checked in REQUIRED_KEYS order, so only the first missing one is reported,
            // for example "Missing clientSecret" when both it and orderId are absent.
            val missing = REQUIRED_KEYS.firstOrNull { values[it] == null }
            if (missing != null) {
                return ContentStripePaymentSheetParse.Invalid("Missing $missing")
            }

            // These !! assertions cannot fail, because every key was confirmed non-null above.
            return ContentStripePaymentSheetParse.Valid(
                ContentStripePaymentSheetRequest(
                    publishableKey = values.getValue(KEY_PUBLISHABLE_KEY)!!,
                    clientSecret = values.getValue(KEY_CLIENT_SECRET)!!,
                    orderId = values.getValue(KEY_ORDER_ID)!!,
                    merchantDisplayName = values.getValue(KEY_MERCHANT_DISPLAY_NAME)!!,
                ),
            )
        }
    }
}
