/*
 * Sends an order's Google purchase token to the server for verification and reports the result as
 * a ContentVerifyOutcome through the callback. A success is mapped from the response status and
 * reason, both null when the result is null. A server error becomes Unconfirmed with the error's
 * code and message.
 */
package com.taltedex.taltedex.payment.utils

import com.taltedex.taltedex.common.biz.api.ServerApi
import com.taltedex.taltedex.common.biz.api.entity.order.ContentPurchaseGoogleVerifyRequest
import com.taltedex.taltedex.common.biz.api.entity.order.ContentPurchaseGoogleVerifyResult
import com.taltedex.taltedex.common.http.client.HttpObserver
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse

/** Server-side verification for content purchase via Google IAP. */
class ServerContentPurchaseVerifier : ContentPurchaseVerifier {
    override fun verify(
        orderId: String,
        productId: String,
        purchaseToken: String,
        onOutcome: (ContentVerifyOutcome) -> Unit
    ) {
        val request = ContentPurchaseGoogleVerifyRequest(
            orderId = orderId,
            productId = productId,
            purchaseToken = purchaseToken
        )
        // verify itself never calls onOutcome; only these two overridden observer callbacks do.
        ServerApi.verifyContentPurchaseGoogle(
            request,
            object : HttpObserver<ContentPurchaseGoogleVerifyResult?>() {
                override fun onSuccess(result: ContentPurchaseGoogleVerifyResult?) {
                    val status = result?.status
                    onOutcome(ContentVerifyOutcome.fromResponseStatus(status, result?.reason))
                }

                override fun onServerError(tag: String?, response: ApiErrorResponse?) {
                    onOutcome(ContentVerifyOutcome.Unconfirmed(response?.code, response?.message))
                }
            }
        )
    }
}
