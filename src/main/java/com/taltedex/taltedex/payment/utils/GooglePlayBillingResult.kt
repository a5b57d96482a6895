package com.taltedex.taltedex.payment.utils

import com.android.billingclient.api.BillingResult

/**
 * Answer of one Google Play payment: whether it succeeded, the currency and price paid, Play's
 * billing result and the order id.
 */
fun interface GooglePlayBillingResult {
    fun result(
        success: Boolean,
        currency: String?,
        price: String?,
        billingResult: BillingResult,
        orderId: String?
    )
}
