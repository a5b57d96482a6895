/*
 * Immutable result of a payment attempt. The private constructor means the only instances are the
 * shared success and cancelled values, which carry no failure details, and the ones built by
 * failed(), which add a stage, a reason and an optional error code.
 */
package com.taltedex.taltedex.payment

class AaePaymentOutcome private constructor(
    val result: String,
    val failureStage: String?,
    val failureReason: String?,
    val errorCode: String?,
) {
    companion object {
        @JvmField
        val SUCCESS = AaePaymentOutcome("success", null, null, null)

        @JvmField
        val CANCELLED = AaePaymentOutcome("cancelled", null, null, null)

        @JvmStatic
        fun failed(stage: String, reason: String, code: String?): AaePaymentOutcome =
            AaePaymentOutcome("failed", stage, reason, code)
    }
}
