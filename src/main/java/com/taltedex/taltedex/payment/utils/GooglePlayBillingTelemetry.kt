/*
 * Reports Google Play billing telemetry, wrapping the work in runCatching so tracking errors do
 * not escape into the payment flow. beginPaymentAttempt stamps a start time in the shared state
 * and remembers the host page. reportPaymentPopupDuration consumes that stamp to send a duration
 * event and a loading-time event tagged with the remembered page.
 * reportProductDetailsSupportIfChanged sends its event only when a gate backed by an int in AppSp
 * allows it: it acquires the gate, then tracks, then persists, and releases the gate if tracking
 * throws.
 */
package com.taltedex.taltedex.payment.utils

import android.os.SystemClock
import com.android.billingclient.api.BillingClient
import com.taltedex.taltedex.common.biz.utils.PaymentTrackAssembler
import com.taltedex.taltedex.common.biz.utils.PaywallHostPage
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils
import com.taltedex.taltedex.common.biz.utils.TrackerUtilsV2
import taltedex.eh.com.datalibrary.configure.AppSp
import taltedex.eh.com.datalibrary.util.TrackerUtils
import taltedex.eh.com.utillibrary.log.AppLog

object GooglePlayBillingTelemetry {
    private const val TRACK_PRODUCT_DETAILS_SUPPORTED = "product_details_supported"
    private const val TRACK_BILLING_RESPONSE_CODE = "billing_response_code"
    private const val PRODUCT_DETAILS_SUPPORT_LAST_VALUE_KEY =
        "google_play_billing_product_details_support_last_value"
    private const val UNKNOWN_SUPPORT_VALUE = -1
    private const val PRODUCT_DETAILS_SUPPORT_EVENT =
        "Google/Play/Billing/ProductDetails/Support"
    private const val PAYMENT_POPUP_DURATION_EVENT =
        "Payment/Popup/Duration"
    /**
     * Uses the elapsed-since-boot clock, so wall-clock changes do not affect durations.
     */
    private val state = GooglePlayBillingTelemetryState(
        elapsedRealtime = { SystemClock.elapsedRealtime() },
    )
    /**
     * Stores the last reported support value as 1 or 0, and reads back -1 when nothing has been
     * saved yet.
     */
    private val productDetailsSupportGate = ValueChangeTelemetryGate(
        persistedValue = {
            AppSp.getInstance()
                .getIntValue(PRODUCT_DETAILS_SUPPORT_LAST_VALUE_KEY, UNKNOWN_SUPPORT_VALUE)
        },
        persistValue = {
            AppSp.getInstance().saveIntKeyValue(PRODUCT_DETAILS_SUPPORT_LAST_VALUE_KEY, it)
        },
    )

    /**
     * beginPaymentAttempt writes this and the loading-time report reads it later; volatile makes
     * the latest write visible to the reader.
     */
    @Volatile
    private var paymentHostPage: PaywallHostPage = PaywallHostPage.NONE

    fun beginPaymentAttempt() {
        runCatching { state.beginPaymentAttempt() }
        // If resolving the page throws, NONE is stored, so a page from an earlier attempt is not
        // reused.
        paymentHostPage = runCatching { PaywallHostPage.forPayment() }
            .getOrElse { PaywallHostPage.NONE }
    }

    fun reportPaymentPopupDuration(
        productId: String,
        productType: String,
        productName: String?,
    ) {
        runCatching {
            // Null when beginPaymentAttempt was not called since the last report. Because
            // runCatching is inline, return here exits the whole function.
            val properties = state.paymentPopupDurationProperties(productId, productType)
                ?: return
            val eventProperties = LinkedHashMap<String, Any>()
            eventProperties.putAll(TrackCommonUtils.getCommonDataMap())
            // Added after the common data, so duration keys replace any common keys with the same
            // name.
            eventProperties.putAll(properties)
            TrackerUtils.trackEvent(PAYMENT_POPUP_DURATION_EVENT, eventProperties)
            reportPaymentLoadingTimeV2(properties, productName)
        }
    }

    private fun reportPaymentLoadingTimeV2(
        durationProperties: Map<String, Any>,
        productName: String?,
    ) {
        runCatching {
            val launchDurationMs = durationProperties[GooglePlayBillingTelemetryState.TRACK_LAUNCH_DURATION_MS]
                ?: return
            val spec = PaymentTrackAssembler.assembleLoadingTime(
                elapsedMs = launchDurationMs,
                fileModel = productName,
                hostPage = paymentHostPage,
            )
            TrackerUtilsV2.trackEventByTechnical(
                spec.eventName,
                spec.eventProperties,
                spec.commonEventProperty
            )
        }
    }

    fun reportProductDetailsSupportIfChanged(responseCode: Int) {
        // Only OK and FEATURE_NOT_SUPPORTED give a definite answer. Any other code is logged and
        // skipped before the gate or the stored value is touched.
        val supported = when (responseCode) {
            BillingClient.BillingResponseCode.OK -> true
            BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> false
            else -> {
                logProductDetailsSupportFailure("unconfirmed_response", responseCode)
                return
            }
        }

        // Checked before the gate, so nothing is acquired or persisted while the tracker callback
        // is not ready.
        if (!TrackerUtils.isTrackEventCallbackReady()) {
            logProductDetailsSupportFailure("callback_not_ready", responseCode)
            return
        }

        runCatching {
            // A throw is logged and ends the call. A false result means the gate declined, so
            // nothing is sent.
            productDetailsSupportGate.tryAcquire(if (supported) 1 else 0)
        }.onFailure {
            logProductDetailsSupportFailure("state_check_failed", responseCode, it)
            return
        }.getOrDefault(false).let { shouldReport ->
            if (!shouldReport) {
                return
            }
        }

        runCatching {
            val eventProperties = LinkedHashMap<String, Any>()
            eventProperties.putAll(TrackCommonUtils.getCommonDataMap())
            eventProperties[TRACK_PRODUCT_DETAILS_SUPPORTED] = if (supported) 1 else 0
            eventProperties[TRACK_BILLING_RESPONSE_CODE] = responseCode
            TrackerUtils.trackEvent(PRODUCT_DETAILS_SUPPORT_EVENT, eventProperties)
        }.onFailure {
            logProductDetailsSupportFailure("track_event_failed", responseCode, it)
            // Reached only when sending threw. It undoes the acquire above before returning
            // without persisting.
            productDetailsSupportGate.releaseAfterFailure()
            return
        }

        runCatching {
            // Runs only after the event was sent, so a failure here is logged while the event
            // stays reported.
            productDetailsSupportGate.persistSuccess(if (supported) 1 else 0)
        }.onFailure {
            logProductDetailsSupportFailure("state_persist_failed", responseCode, it)
        }
    }

    private fun logProductDetailsSupportFailure(
        reason: String,
        responseCode: Int,
        error: Throwable? = null,
    ) {
        // The suffix is empty when there is no error or the error has no message. For example,
        // reason callback_not_ready with code 3 logs "...reason=callback_not_ready,
        // responseCode=3".
        val errorMessage = error?.message?.let { ", error=$it" } ?: ""
        AppLog.e(
            "Google/Play/Billing/ProductDetails/Support telemetry failure: " +
                "reason=$reason, responseCode=$responseCode$errorMessage"
        )
    }
}
