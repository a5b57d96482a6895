/*
 * Records diagnostic state for one Google Play billing payment attempt. create builds it from a
 * GooglePlayBillingBean with a random UUID id and an elapsed-realtime start, then callers fill in
 * fields through the capture methods and markStage as the flow advances. Each write runs inside
 * GooglePlayBillingFailureNoThrow.run. The fields are volatile with private setters, so other
 * threads see the latest values but only this class changes them. tryAcquireFailure asks a gate
 * owned by this attempt whether the failure may be taken.
 */
package com.taltedex.taltedex.payment.utils

import android.os.SystemClock
import java.util.UUID

/**
 * The constructor is private, so instances come only from create.
 */
class GooglePlayBillingFailureAttempt private constructor(
    val paymentAttemptId: String,
    val startedAtElapsedMs: Long,
    val orderId: String?,
    val productId: String,
    val productType: String,
    val requestedOfferId: String?,
    val previousProductId: String?,
    val operation: String,
) {
    /**
     * Each attempt owns its own gate, so tryAcquireFailure answers are not shared between
     * attempts.
     */
    private val failureGate = GooglePlayBillingFailureGate()

    /**
     * The stage begins as "start_connection", and its start time equals startedAtElapsedMs until
     * markStage first runs.
     */
    @Volatile
    var failureStage: String = "start_connection"
        private set

    @Volatile
    var stageStartedAtElapsedMs: Long = startedAtElapsedMs
        private set

    @Volatile
    var playCountryState: String = "not_ready"
        private set

    @Volatile
    var playCountry: String? = null
        private set

    @Volatile
    var googleBillingResponseCode: Int? = null
        private set

    @Volatile
    var backendHttpCode: String? = null
        private set

    @Volatile
    var backendErrorCode: String? = null
        private set

    @Volatile
    var productDetailsCount: Int? = null
        private set

    @Volatile
    var oneTimeOfferPresent: Boolean? = null
        private set

    @Volatile
    var returnedOfferCount: Int? = null
        private set

    @Volatile
    var requestedOfferMatched: Boolean? = null
        private set

    @Volatile
    var fallbackOfferUsed: Boolean? = null
        private set

    @Volatile
    var selectedOfferId: String? = null
        private set

    @Volatile
    var selectedBasePlanId: String? = null
        private set

    @Volatile
    var selectedOfferTokenPresent: Boolean? = null
        private set

    fun capturePlayCountry(
        countryCode: String?,
        state: String,
    ) {
        GooglePlayBillingFailureNoThrow.run {
            playCountry = countryCode
            playCountryState = state
        }
    }

    /**
     * A null code returns early and keeps any earlier value, unlike
     * captureGoogleProductQueryResult, which always overwrites it.
     */
    fun captureGoogleBillingResponseCode(responseCode: Int?) {
        if (responseCode == null) {
            return
        }
        GooglePlayBillingFailureNoThrow.run {
            googleBillingResponseCode = responseCode
        }
    }

    fun captureGoogleProductQueryResult(
        responseCode: Int,
        detailsCount: Int,
    ) {
        GooglePlayBillingFailureNoThrow.run {
            googleBillingResponseCode = responseCode
            productDetailsCount = detailsCount
        }
    }

    /**
     * Only the count changes; any response code stored by captureGoogleProductQueryResult stays.
     */
    fun captureProductDetails(count: Int) {
        GooglePlayBillingFailureNoThrow.run {
            productDetailsCount = count
        }
    }

    fun captureOneTimeOffer(present: Boolean) {
        GooglePlayBillingFailureNoThrow.run {
            oneTimeOfferPresent = present
        }
    }

    /**
     * The nullable match and fallback flags are stored as given, so a null here replaces an
     * earlier true or false.
     */
    fun captureSubscriptionOffer(
        returnedCount: Int,
        requestedMatched: Boolean?,
        fallbackUsed: Boolean?,
        offerId: String?,
        basePlanId: String?,
        tokenPresent: Boolean,
    ) {
        GooglePlayBillingFailureNoThrow.run {
            returnedOfferCount = returnedCount
            requestedOfferMatched = requestedMatched
            this.fallbackOfferUsed = fallbackUsed
            selectedOfferId = offerId
            selectedBasePlanId = basePlanId
            selectedOfferTokenPresent = tokenPresent
        }
    }

    fun captureBackendError(
        httpCode: String?,
        errorCode: String?,
    ) {
        GooglePlayBillingFailureNoThrow.run {
            backendHttpCode = httpCode
            backendErrorCode = errorCode
        }
    }

    /**
     * elapsedRealtime counts from boot including sleep and is not affected by wall-clock changes,
     * so stage times compare directly with startedAtElapsedMs.
     */
    fun markStage(stage: String) {
        GooglePlayBillingFailureNoThrow.run {
            failureStage = stage
            stageStartedAtElapsedMs = SystemClock.elapsedRealtime()
        }
    }

    /**
     * Delegates to the gate with the response code, debug message hash and optional query error
     * code; a null from valueOrNull becomes false, so callers always get a Boolean.
     */
    fun tryAcquireFailure(
        responseCode: Int?,
        debugMessageHash: Int?,
        queryProductDetailsErrorCode: Int? = null,
    ): Boolean {
        return GooglePlayBillingFailureNoThrow.valueOrNull {
            failureGate.tryAcquire(responseCode, debugMessageHash, queryProductDetailsErrorCode)
        } ?: false
    }

    companion object {
        /**
         * previousSku becomes previousProductId, and operation is "upgrade" when bean.isUpgrade is
         * true, otherwise "purchase".
         */
        fun create(bean: GooglePlayBillingBean): GooglePlayBillingFailureAttempt {
            return GooglePlayBillingFailureAttempt(
                paymentAttemptId = UUID.randomUUID().toString(),
                startedAtElapsedMs = SystemClock.elapsedRealtime(),
                orderId = bean.orderId,
                productId = bean.productId,
                productType = bean.productType,
                requestedOfferId = bean.offerId,
                previousProductId = bean.previousSku,
                operation = if (bean.isUpgrade) "upgrade" else "purchase",
            )
        }
    }
}
