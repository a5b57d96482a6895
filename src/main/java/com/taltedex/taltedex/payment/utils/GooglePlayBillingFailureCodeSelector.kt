package com.taltedex.taltedex.payment.utils

/** The app's own error code, reported when the result code differs from Play's code. */
object GooglePlayBillingFailureCodeSelector {
    fun customErrorCode(googleCode: Int?, resultCode: Int?): Int? =
        resultCode?.takeIf { it != googleCode }
}
