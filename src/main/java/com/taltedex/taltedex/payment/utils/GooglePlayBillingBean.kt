/*
 * Carries the inputs of one Google Play purchase request: the product, an optional order id, the
 * launching Activity, an optional GooglePlayBillingResult and the details needed to switch from an
 * older subscription. The product type defaults to subscription. Two computed flags read
 * productType and oldSkuPurchaseToken, so a caller can tell one-time purchases and upgrades apart
 * without checking the raw fields.
 */
package com.taltedex.taltedex.payment.utils

import android.app.Activity
import android.text.TextUtils
import com.android.billingclient.api.BillingClient

/**
 * 谷歌支付入参
 */
data class GooglePlayBillingBean(val productId: String,
                                 val orderId: String?,
                                 val context: Activity,
                                 val result: GooglePlayBillingResult? = null,
                                 val previousSku: String? = null,
                                 val oldSkuPurchaseToken: String? = null,
                                 val offerId: String? = null,
                                 val productType: String = BillingClient.SkuType.SUBS,
                                 val trackProperties: Map<*, *>? = null,
                                 val targetBasePlanId: String? = null,
                                 val purchasePlanType: String? = null,
                                 val isNoOrder: Boolean = false, //无 order 参数
                                 val ownerUserId: String,
                                 val subscriptionType: String = "MEMBER") {

    /**
     *是否是一次性商品
     */
    val isOneTimePurchase: Boolean
        get() = BillingClient.SkuType.INAPP == productType

    /**
     * True only when oldSkuPurchaseToken is neither null nor empty; setting previousSku alone does
     * not make a request an upgrade.
     */
    val isUpgrade: Boolean
        get() = !TextUtils.isEmpty(oldSkuPurchaseToken)
}
