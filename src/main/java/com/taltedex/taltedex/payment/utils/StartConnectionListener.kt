/*
 * Receives the billing client's setup result and routes it. On an OK response it runs the shared
 * product-details check and the storefront-country refresh, then calls onReady. Otherwise it sets
 * the current step, records the response code against the current bean and calls the optional
 * onFailure. A disconnect is only logged and starts no reconnect.
 */
package com.taltedex.taltedex.payment.utils

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult

class StartConnectionListener internal constructor(
    private val onReady: () -> Unit,
    private val onFailure: ((BillingResult) -> Unit)?
) : BillingClientStateListener {
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            GooglePlayBillingSubUtils.checkProductDetailsSupportSafely()
            GooglePlayBillingSubUtils.refreshStorefrontCountry()
            onReady()
        } else {
            GooglePlayBillingSubUtils.currentStep = "startConnection error"
            GooglePlayBillingSubUtils.captureGoogleBillingResponseCode(
                GooglePlayBillingSubUtils.currentBean,
                billingResult.responseCode
            )
            onFailure?.invoke(billingResult)
        }
    }

    override fun onBillingServiceDisconnected() {
        GooglePlayBillingSubUtils.log("onBillingServiceDisconnected")
    }
}
