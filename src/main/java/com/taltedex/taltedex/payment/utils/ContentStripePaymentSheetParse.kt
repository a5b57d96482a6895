/*
 * Result of parsing the channel arguments: either a usable request or the reason it was rejected.
 */
package com.taltedex.taltedex.payment.utils

sealed class ContentStripePaymentSheetParse {
    data class Valid(val request: ContentStripePaymentSheetRequest) : ContentStripePaymentSheetParse()
    data class Invalid(val message: String) : ContentStripePaymentSheetParse()
}
