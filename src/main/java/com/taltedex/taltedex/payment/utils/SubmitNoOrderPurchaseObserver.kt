/*
 * Relays the result of a no-order purchase submission, typed as GooglePcosNoOrderResult, to the
 * same two handlers the membership variant uses. The captured attempt, keys, start time, session,
 * region, channel and success callback pass through unchanged, so both observers end in one shared
 * flow. On success only the order id is read from the body, and a null body gives a null order id.
 * A server error hands its message and response to the shared submission-error handler.
 */
package com.taltedex.taltedex.payment.utils

import com.android.billingclient.api.Purchase
import com.taltedex.taltedex.common.biz.api.entity.order.GooglePcosNoOrderResult
import com.taltedex.taltedex.common.http.client.HttpObserver
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse

class SubmitNoOrderPurchaseObserver internal constructor(
    private val attempt: GoogleNoOrderSubmissionCoordinator.Attempt,
    private val key: String,
    private val productId: String,
    private val noOrderKey: String,
    private val startTime: Long,
    private val session: GooglePlayRestoreResultTracker.Session,
    private val restored: Boolean?,
    private val purchase: Purchase,
    private val region: String,
    private val channel: String,
    private val success: Success
) : HttpObserver<GooglePcosNoOrderResult>() {
    override fun onSuccess(t: GooglePcosNoOrderResult?) {
        GooglePlayBillingSubUtils.submitNoOrderPurchaseOnOrderId(
            attempt,
            key,
            productId,
            noOrderKey,
            startTime,
            session,
            restored,
            purchase,
            region,
            channel,
            success,
            t?.orderId
        )
    }

    override fun onServerError(s: String?, errorResponse: ApiErrorResponse?) {
        GooglePlayBillingSubUtils.submitNoOrderPurchaseOnSubmissionError(
            attempt, key, productId, noOrderKey, startTime, session, s, errorResponse
        )
    }
}
