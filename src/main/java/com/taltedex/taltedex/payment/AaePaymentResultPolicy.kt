/*
 * Classifies payment failures from several sources into AaePaymentOutcome values: backend
 * responses, Google Pay status codes, Stripe PaymentIntent errors and SDK throwables. Backend
 * failures are sorted by parsing the system string as an HTTP status. Stripe failures first reduce
 * to a StripeCodes pair, taken directly from a PaymentIntent.Error or found by walking a
 * throwable's cause chain. stripeReason then turns that pair into a reason, using the network flag
 * and payment method as fallbacks. payload flattens an outcome into an ordered string map for
 * reporting. The object holds no mutable state, so its functions can be called in any order.
 */
package com.taltedex.taltedex.payment

import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse
import com.stripe.android.core.exception.APIConnectionException
import com.stripe.android.exception.CardException
import com.stripe.android.core.exception.StripeException
import com.stripe.android.model.PaymentIntent
import java.io.IOException
import java.util.LinkedHashMap

/**
 * Maps Stripe SDK and backend API failures to payment result reasons.
 *
 * - API 510 is treated as a business order error.
 * - Any other HTTP status maps to `server_error`.
 */
object AaePaymentResultPolicy {
    /**
     * Stage tags for failures. confirmOutcome uses STAGE_CONFIRM; the Google Pay status and
     * payment sheet paths use STAGE_PAY; other functions take the stage from the caller.
     */
    const val STAGE_INIT = "init"
    const val STAGE_PAY = "pay"
    const val STAGE_CONFIRM = "confirm"

    /**
     * These texts match the result strings set in AaePaymentOutcome, which lets
     * shouldSendLegacySuccess compare outcome.result against RESULT_SUCCESS.
     */
    const val RESULT_SUCCESS = "success"
    const val RESULT_FAILED = "failed"
    const val RESULT_CANCELLED = "cancelled"

    const val REASON_UNKNOWN = "unknown"
    const val REASON_NETWORK_ERROR = "network_error"
    const val REASON_CARD_DECLINED = "card_declined"
    const val REASON_ORDER_EXPIRED = "order_expired"
    const val REASON_INSUFFICIENT_FUNDS = "insufficient_funds"
    const val REASON_AUTHENTICATION_FAILED = "authentication_failed"
    const val REASON_INVALID_CARD = "invalid_card"
    const val REASON_SERVER_ERROR = "server_error"
    const val REASON_WALLET_ERROR = "wallet_error"

    /**
     * Keys of the map built by payload; the order keys in ORDER_VALUE_KEYS are added after these.
     */
    const val KEY_RESULT = "result"
    const val KEY_PAYMENT_METHOD = "payment_method"
    const val KEY_FAILURE_STAGE = "failure_stage"
    const val KEY_FAILURE_REASON = "failure_reason"
    const val KEY_ERROR_CODE = "error_code"

    /**
     * Payment method labels; METHOD_GOOGLE_PAY makes stripeReason fall back to wallet_error when
     * no code or network cause is found.
     */
    const val METHOD_GOOGLE_PAY = "GooglePay"
    const val METHOD_STRIPE = "Stripe"

    private const val CARD_DECLINED_CODE = "card_declined"
    /**
     * Bounds both cause-chain walks to the thrown error plus at most four causes, so a long or
     * cyclic chain cannot loop forever.
     */
    private const val MAX_CAUSE_DEPTH = 5
    private const val HTTP_BUSINESS_ERROR = 510
    /**
     * A status of 0 is handled the same as a missing or non-numeric status.
     */
    private const val NO_HTTP_RESPONSE = 0

    private val ORDER_VALUE_KEYS = listOf("order_id", "order_amount", "currency")

    private val ORDER_EXPIRED_CODES = setOf(
        "ORDER_ERR_CANCELLED_ORDER",
        "ORDER_ERR_INVALID_ORDER",
    )

    private val INSUFFICIENT_FUNDS_CODES = setOf(
        "insufficient_funds",
    )

    private val AUTHENTICATION_FAILED_CODES = setOf(
        "authentication_required",
        "payment_intent_authentication_failure",
        "setup_intent_authentication_failure",
    )

    private val INVALID_CARD_CODES = setOf(
        "incorrect_number",
        "invalid_number",
        "incorrect_cvc",
        "invalid_cvc",
        "expired_card",
        "invalid_expiry_month",
        "invalid_expiry_year",
        "incorrect_zip",
        "invalid_account",
    )

    private val NETWORK_CLIENT_ERRORS = setOf(
        "NETWORK_ERROR",
        "SOCKET_TIMEOUT",
    )

    /**
     * Business message for HTTP status 510. Returns null for every other response.
     */
    @JvmStatic
    fun backendBusinessMessage(system: String?, apiError: ApiErrorResponse?): String? {
        // The status text is trimmed and parsed, so " 510 " matches and "abc" or null returns
        // null; a blank message also yields null.
        if (system?.trim()?.toIntOrNull() != HTTP_BUSINESS_ERROR) {
            return null
        }
        return apiError?.message.nonBlank()
    }

    @JvmStatic
    fun backendFailure(stage: String, system: String?, apiError: ApiErrorResponse?): AaePaymentOutcome {
        // Null when system is null or not a number, which sends the call into the no-response
        // branch below.
        val http = system?.trim()?.toIntOrNull()
        if (http == HTTP_BUSINESS_ERROR) {
            // A blank API code becomes null and is then recorded as a null error code.
            val apiCode = apiError?.code.nonBlank()
            // Only the listed order codes map to order_expired; others are server errors.
            val reason = if (apiCode != null && apiCode in ORDER_EXPIRED_CODES) {
                REASON_ORDER_EXPIRED
            } else {
                REASON_SERVER_ERROR
            }
            return AaePaymentOutcome.failed(stage, reason, apiCode)
        }
        if (http == null || http == NO_HTTP_RESPONSE) {
            // A null apiError or null code is not in the set, so it gives unknown; the client code
            // is never kept as the error code here.
            val reason = if (apiError?.code in NETWORK_CLIENT_ERRORS) {
                REASON_NETWORK_ERROR
            } else {
                REASON_UNKNOWN
            }
            return AaePaymentOutcome.failed(stage, reason, null)
        }
        // Every other HTTP status maps to server_error.
        return AaePaymentOutcome.failed(stage, REASON_SERVER_ERROR, null)
    }

    @JvmStatic
    fun confirmOutcome(isConfirmed: Boolean, system: String?, apiError: ApiErrorResponse?): AaePaymentOutcome {
        // The confirmed flag wins even if an error response is also supplied.
        if (isConfirmed) return AaePaymentOutcome.SUCCESS
        return backendFailure(STAGE_CONFIRM, system, apiError)
    }

    // Status 7 maps to a network error; every other status is a wallet error.
    @JvmStatic
    fun googlePayStatusFailure(statusCode: Int?): AaePaymentOutcome {
        val reason = if (statusCode == 7) {
            REASON_NETWORK_ERROR
        } else {
            REASON_WALLET_ERROR
        }
        // The status is kept as the error code, e.g. 7 becomes "7"; a null status gives
        // wallet_error with no code.
        return AaePaymentOutcome.failed(STAGE_PAY, reason, statusCode?.toString())
    }

    @JvmStatic
    fun missingDataFailure(stage: String): AaePaymentOutcome =
        AaePaymentOutcome.failed(stage, REASON_UNKNOWN, null)

    /**
     * Returns true if the error or any of its next four causes is an APIConnectionException or
     * IOException. For example, a RuntimeException wrapping a SocketTimeoutException returns true,
     * and a null error returns false.
     */
    private fun Throwable?.isNetworkError(): Boolean {
        var current = this
        repeat(MAX_CAUSE_DEPTH) {
            val throwable = current ?: return false
            if (throwable is APIConnectionException || throwable is IOException) return true
            current = throwable.cause
        }
        return false
    }

    /**
     * Checks run in the order insufficient funds, authentication, invalid card. Any other code,
     * including card_declined, returns null so stripeReason decides.
     */
    private fun String?.mappedReason(): String? {
        if (this == null) return null
        return when (this) {
            in INSUFFICIENT_FUNDS_CODES -> REASON_INSUFFICIENT_FUNDS
            in AUTHENTICATION_FAILED_CODES -> REASON_AUTHENTICATION_FAILED
            in INVALID_CARD_CODES -> REASON_INVALID_CARD
            else -> null
        }
    }

    /**
     * LinkedHashMap keeps insertion order: result and payment_method first, then any stage, reason
     * and non-blank error code, then order fields. Only non-blank String values of order_id,
     * order_amount and currency are copied from afFields; other types are skipped.
     */
    @JvmStatic
    fun payload(
        outcome: AaePaymentOutcome,
        paymentMethod: String,
        afFields: Map<String, *>?,
    ): Map<String, String> = LinkedHashMap<String, String>().apply {
        put(KEY_RESULT, outcome.result)
        put(KEY_PAYMENT_METHOD, paymentMethod)
        outcome.failureStage?.let { put(KEY_FAILURE_STAGE, it) }
        outcome.failureReason?.let { put(KEY_FAILURE_REASON, it) }
        outcome.errorCode.nonBlank()?.let { put(KEY_ERROR_CODE, it) }
        if (afFields != null) {
            ORDER_VALUE_KEYS.forEach { key ->
                (afFields[key] as? String).nonBlank()?.let { put(key, it) }
            }
        }
    }

    @JvmStatic
    fun paymentSheetCanceledOutcome(error: PaymentIntent.Error?): AaePaymentOutcome {
        // With no PaymentIntent error, the outcome is a plain cancellation; otherwise it is
        // classified as a Stripe pay-stage failure.
        if (error == null) return AaePaymentOutcome.CANCELLED
        return paymentIntentErrorFailure(STAGE_PAY, METHOD_STRIPE, error)
    }

    @JvmStatic
    fun paymentIntentErrorFailure(stage: String, paymentMethod: String, error: PaymentIntent.Error?): AaePaymentOutcome {
        // Blank codes become null. The recorded error code prefers the decline code over the
        // general code, and no network cause is checked because there is no throwable.
        val codes = StripeCodes(error?.declineCode.nonBlank(), error?.code.nonBlank())
        return AaePaymentOutcome.failed(
            stage,
            codes.stripeReason(sdkNetworkError = false, paymentMethod),
            codes.declineCode ?: codes.code,
        )
    }

    @JvmStatic
    fun sdkFailure(stage: String, paymentMethod: String, error: Throwable?): AaePaymentOutcome {
        // Codes come from the first throwable in the chain that has any, while the network flag
        // walks the same chain separately.
        val codes = error.stripeCodesOf()
        return AaePaymentOutcome.failed(
            stage,
            codes.stripeReason(error.isNetworkError(), paymentMethod),
            codes.declineCode ?: codes.code,
        )
    }

    @JvmStatic
    fun walletFailure(stage: String): AaePaymentOutcome =
        AaePaymentOutcome.failed(stage, REASON_WALLET_ERROR, null)

    /**
     * Whitespace-only text counts as absent, so it never becomes a map value or an error code.
     */
    private fun String?.nonBlank(): String? = this?.takeIf { it.isNotBlank() }

    /**
     * True only for outcomes whose result is "success", as returned by confirmOutcome when
     * confirmed.
     */
    @JvmStatic
    fun shouldSendLegacySuccess(outcome: AaePaymentOutcome): Boolean =
        outcome.result == RESULT_SUCCESS

    /**
     * Stops at the first throwable carrying a decline code or code. CardException is tested before
     * StripeException so its own fields are read; any other type moves on to its cause.
     */
    private fun Throwable?.stripeCodesOf(): StripeCodes {
        var current = this
        repeat(MAX_CAUSE_DEPTH) {
            val throwable = current ?: return NO_CODES
            val codes = when (throwable) {
                is CardException -> StripeCodes(
                    declineCode = throwable.declineCode.nonBlank(),
                    code = throwable.code.nonBlank(),
                )

                is StripeException -> StripeCodes(
                    declineCode = throwable.stripeError?.declineCode.nonBlank(),
                    code = throwable.stripeError?.code.nonBlank(),
                )

                else -> NO_CODES
            }
            if (!codes.isEmpty) return codes
            current = throwable.cause
        }
        return NO_CODES
    }

    /**
     * Worked cases: decline "insufficient_funds" gives insufficient_funds; decline
     * "generic_decline" with code "card_declined" gives card_declined; no decline code with code
     * "processing_error" gives unknown; no codes with a network cause gives network_error; no
     * codes on Google Pay gives wallet_error.
     */
    private fun StripeCodes.stripeReason(sdkNetworkError: Boolean, paymentMethod: String): String {
        declineCode?.mappedReason()?.let { return it }
        code.mappedReason()?.let { return it }
        // Any unmapped decline code, or the generic card_declined code, maps to card_declined.
        if (declineCode == null && code != CARD_DECLINED_CODE) {
            return when {
                code != null -> REASON_UNKNOWN
                sdkNetworkError -> REASON_NETWORK_ERROR
                paymentMethod == METHOD_GOOGLE_PAY -> REASON_WALLET_ERROR
                else -> REASON_UNKNOWN
            }
        }
        return CARD_DECLINED_CODE
    }

    /**
     * Shared empty result returned whenever no codes are found.
     */
    private val NO_CODES = StripeCodes(null, null)

    /**
     * Holds the decline code and the general code, both already trimmed to non-blank or null.
     */
    private class StripeCodes(val declineCode: String?, val code: String?) {
        val isEmpty: Boolean get() = declineCode == null && code == null
    }
}
