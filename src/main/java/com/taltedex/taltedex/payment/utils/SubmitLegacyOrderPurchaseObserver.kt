/*
 * Handles the backend reply to submitting a purchase for a legacy order within a restore-tracking
 * session. Each callback goes on only when the submission guard's finishSuccess or finishFailure
 * returns true for the key; otherwise that callback does nothing. On success it records the token
 * in the tracker, removes any stored no-order entry, notifies the purchase result and calls the
 * success callback. On failure it records the error, reports it against the current bean and posts
 * a MembershipCheckError event.
 */
package com.taltedex.taltedex.payment.utils

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.taltedex.taltedex.common.http.client.HttpObserver
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse
import org.simple.eventbus.EventBus
import taltedex.eh.com.datalibrary.App
import taltedex.eh.com.datalibrary.eventBusMsg.MembershipCheckError

class SubmitLegacyOrderPurchaseObserver internal constructor(
    private val key: String,
    private val session: GooglePlayRestoreResultTracker.Session,
    private val purchase: Purchase,
    private val noOrderKey: String?,
    private val productId: String,
    private val success: Success?,
    private val membershipMessage: String
) : HttpObserver<Any>() {
    override fun onSuccess(t: Any?) {
        if (GooglePlayBillingSubUtils.submissionGuard.finishSuccess(key)) {
            GooglePlayRestoreResultTracker.onSubmissionSucceeded(session, null, purchase.purchaseToken)
            // The key is null when no no-order entry was stored for this purchase, and then
            // nothing is removed.
            noOrderKey?.let {
                GoogleNoOrderPurchaseStore.remove(App.getInstance(), it)
            }
            GooglePlayBillingSubUtils.notifyPurchaseResult(true, BillingResult(), productId)
            success?.success()
        }
    }

    override fun onServerError(s: String?, errorResponse: ApiErrorResponse?) {
        if (!GooglePlayBillingSubUtils.submissionGuard.finishFailure(key)) return
        GooglePlayRestoreResultTracker.onSubmissionFailed(session, errorResponse?.code, s)
        GooglePlayBillingSubUtils.currentStep = "onServerError"
        // The error report needs the bean's product id, so it is skipped when no current bean is
        // set.
        GooglePlayBillingSubUtils.currentBean?.let {
            GooglePlayBillingSubUtils.captureBackendError(s, errorResponse?.code)
            GooglePlayBillingSubUtils.error(
                BillingResult.newBuilder()
                    .setDebugMessage(errorResponse?.message ?: "")
                    // Non-Play response code reported for backend submission errors
                    .setResponseCode(510)
                    .build(), it.productId, it
            )
        }
        // Posted even when no bean is set, so listeners hear of every failure that passes the
        // guard.
        EventBus.getDefault().post(MembershipCheckError(membershipMessage))
    }
}
