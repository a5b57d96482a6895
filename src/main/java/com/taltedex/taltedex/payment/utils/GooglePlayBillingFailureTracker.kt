/*
 * Builds and sends one technical analytics event for a failed Google Play Billing step. report
 * combines the attempt's recorded context, the BillingResult, a collected device environment and a
 * client-state snapshot, lets the attempt gate repeats, classifies the failure and sends the
 * cleaned parameters through TrackerUtilsV2. Callers take the client-state snapshot with
 * captureClientState and hand it to report. requestPlayCountry fills the attempt's Play country
 * asynchronously so later reports can include it. Each public entry point runs its work inside
 * GooglePlayBillingFailureNoThrow.
 */
package com.taltedex.taltedex.payment.utils

import android.content.Context
import android.os.SystemClock
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.GetBillingConfigParams
import com.taltedex.taltedex.common.biz.utils.TrackerUtilsV2

object GooglePlayBillingFailureTracker {
    const val EVENT_NAME = "google_play_billing_failed"
    private const val SCHEMA_VERSION = "1"

    /**
     * A null from the wrapper falls back to a default-constructed snapshot, so callers get a
     * non-null value.
     */
    fun captureClientState(client: BillingClient?): GooglePlayBillingClientStateSnapshot {
        return GooglePlayBillingFailureNoThrow.valueOrNull {
            GooglePlayBillingClientStateSnapshot(connectionState(client))
        } ?: GooglePlayBillingClientStateSnapshot()
    }

    fun report(
        context: Context,
        attempt: GooglePlayBillingFailureAttempt,
        result: BillingResult?,
        callbackName: String?,
        billingClientState: GooglePlayBillingClientStateSnapshot
    ) {
        GooglePlayBillingFailureNoThrow.run {
            val responseCode = result?.responseCode
            // A sub-response code of 0 becomes null and is treated as absent, both in the evidence
            // and in the event.
            val subResponseCode = result?.onPurchasesUpdatedSubResponseCode?.takeIf { it != 0 }
            val googleResponseCode = attempt.googleBillingResponseCode
            val customErrorCode = GooglePlayBillingFailureCodeSelector.customErrorCode(
                googleCode = googleResponseCode,
                resultCode = responseCode
            )
            // The attempt decides from the Google code, result code and sub-code whether this
            // failure is reported. On false, the report stops before any environment collection or
            // classification.
            if (!attempt.tryAcquireFailure(googleResponseCode, responseCode, subResponseCode)) return@run

            // Both durations below are differences from the attempt's elapsed-ms timestamps,
            // clamped at 0. For example, a start of 5000 and a now of 4800 give 0 rather than
            // -200.
            val nowElapsed = SystemClock.elapsedRealtime()
            val environment = GooglePlayBillingEnvironmentCollector.collect(context)
            // A disconnect callback overrides whatever stage the attempt had recorded, so the
            // evidence and the event both report "service_disconnected".
            val failureStage = if (callbackName == "onBillingServiceDisconnected") {
                "service_disconnected"
            } else {
                attempt.failureStage
            }
            val evidence = GooglePlayBillingFailureEvidence(
                googleBillingResponseCode = googleResponseCode,
                reportedErrorCode = responseCode,
                failureStage = failureStage,
                productId = attempt.productId,
                productType = attempt.productType,
                productDetailsCount = attempt.productDetailsCount,
                requestedOfferId = attempt.requestedOfferId,
                returnedOfferCount = attempt.returnedOfferCount,
                requestedOfferMatched = attempt.requestedOfferMatched,
                fallbackOfferUsed = attempt.fallbackOfferUsed,
                oneTimeOfferPresent = attempt.oneTimeOfferPresent,
                selectedOfferTokenPresent = attempt.selectedOfferTokenPresent,
                previousProductId = attempt.previousProductId,
                network = environment.network,
                playStoreInstalled = environment.playStore.installed,
                playStoreEnabled = environment.playStore.enabled,
                billingSubResponseCode = subResponseCode
            )
            // When the classifier returns null, no event is sent.
            val classification = GooglePlayBillingFailureClassifier.classify(evidence) ?: return@run
            // The raw debug message is never placed in the parameters; only the sanitizer's state
            // for it is.
            val message = GooglePlayBillingMessageSanitizer.sanitize(result?.debugMessage)
            // linkedMapOf keeps the insertion order of keys. The optional string fields are turned
            // to null when blank, so an empty order or offer id looks the same as a missing one
            // before the cleaner runs.
            val rawParams = linkedMapOf(
                "schema_version" to SCHEMA_VERSION,
                "payment_attempt_id" to attempt.paymentAttemptId,
                "order_id" to attempt.orderId?.takeIf { it.isNotBlank() },
                "operation" to attempt.operation,
                "failure_stage" to failureStage,
                "google_billing_response_code" to googleResponseCode,
                "google_billing_sub_response_code" to subResponseCode,
                "custom_error_code" to customErrorCode,
                "failure_category" to classification.primaryCategory,
                "failure_reason" to classification.primaryReasonCode,
                "diagnosis_confidence" to classification.confidence,
                "debug_message_state" to message.state,
                "product_id" to attempt.productId,
                "product_type" to attempt.productType,
                "requested_offer_id" to attempt.requestedOfferId?.takeIf { it.isNotBlank() },
                "selected_offer_id" to attempt.selectedOfferId?.takeIf { it.isNotBlank() },
                "selected_base_plan_id" to attempt.selectedBasePlanId?.takeIf { it.isNotBlank() },
                "network_state" to environment.network.state,
                "network_transport" to environment.network.transport,
                "network_has_internet" to environment.network.hasInternet,
                "network_validated" to environment.network.validated,
                "network_captive_portal" to environment.network.captivePortal,
                "network_suspended" to environment.network.suspended,
                "network_metered" to environment.network.metered,
                "network_roaming" to environment.network.roaming,
                "network_vpn" to environment.network.vpn,
                "play_country" to attempt.playCountry,
                "play_country_state" to attempt.playCountryState,
                "play_store_installed" to environment.playStore.installed,
                "play_store_enabled" to environment.playStore.enabled,
                "play_store_version_code" to environment.playStore.versionCode,
                "app_installer" to environment.playStore.appInstaller,
                "billing_connection_state" to billingClientState.connectionState,
                "elapsed_ms" to (nowElapsed - attempt.startedAtElapsedMs).coerceAtLeast(0L),
                "stage_elapsed_ms" to (nowElapsed - attempt.stageStartedAtElapsedMs).coerceAtLeast(0L),
                "backend_http_code" to attempt.backendHttpCode?.takeIf { it.isNotBlank() },
                "backend_error_code" to attempt.backendErrorCode?.takeIf { it.isNotBlank() }
            )
            TrackerUtilsV2.trackEventByTechnical(
                EVENT_NAME,
                GooglePlayBillingFailureEventPropertyCleaner.clean(rawParams)
            )
        }
    }

    /**
     * The attempt ends in one of three states. "request_failed" is set when the call is not made
     * or returns a non-OK code. "not_returned" is set when the result is OK but the country is
     * null or blank. "available" is set otherwise, and carries the code.
     */
    fun requestPlayCountry(
        billingClient: BillingClient,
        attempt: GooglePlayBillingFailureAttempt
    ) {
        val requested = GooglePlayBillingFailureNoThrow.run {
            billingClient.getBillingConfigAsync(
                GetBillingConfigParams.newBuilder().build()
            ) { result, config ->
                GooglePlayBillingFailureNoThrow.run {
                    if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                        attempt.capturePlayCountry(countryCode = null, state = "request_failed")
                        return@run
                    }
                    val code = config?.countryCode?.takeIf { it.isNotBlank() }
                    attempt.capturePlayCountry(
                        countryCode = code,
                        state = if (code == null) "not_returned" else "available"
                    )
                }
            }
        }
        // A false from the wrapper means getBillingConfigAsync was not started, so the callback
        // will not record a state. The failure is recorded here instead.
        if (!requested) {
            GooglePlayBillingFailureNoThrow.run {
                attempt.capturePlayCountry(countryCode = null, state = "request_failed")
            }
        }
    }

    /**
     * Maps the four ConnectionState constants to lowercase names. A null client or any other value
     * gives "unknown".
     */
    private fun connectionState(client: BillingClient?): String {
        return when (client?.connectionState) {
            BillingClient.ConnectionState.CONNECTED -> "connected"
            BillingClient.ConnectionState.CONNECTING -> "connecting"
            BillingClient.ConnectionState.DISCONNECTED -> "disconnected"
            BillingClient.ConnectionState.CLOSED -> "closed"
            else -> "unknown"
        }
    }
}
