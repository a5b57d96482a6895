/*
 * Relays the result of a no-order membership submission to the shared handlers in
 * GooglePlayBillingSubUtils. It passes along the attempt, keys, start time, session, purchase,
 * region, channel and success callback captured when it was built. On success the response's order
 * id goes to the order-id handler, and a null body gives a null order id. A server error goes to
 * the submission-error handler with its message and response. It differs from
 * SubmitNoOrderPurchaseObserver only in its response type.
 */
package com.taltedex.taltedex.payment.utils

import com.android.billingclient.api.Purchase
import com.taltedex.taltedex.common.biz.api.entity.order.GoogleNoOrderMembershipResult
import com.taltedex.taltedex.common.http.client.HttpObserver
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse

class SubmitNoOrderMembershipObserver internal constructor(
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
) : HttpObserver<GoogleNoOrderMembershipResult>() {
    override fun onSuccess(t: GoogleNoOrderMembershipResult?) {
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
