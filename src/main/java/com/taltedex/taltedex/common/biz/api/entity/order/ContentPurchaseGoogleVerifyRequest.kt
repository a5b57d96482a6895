/*
 * Carries an order ID, product ID and purchase token, all required non-null strings.
 */
package com.taltedex.taltedex.common.biz.api.entity.order

data class ContentPurchaseGoogleVerifyRequest(
    val orderId: String,
    val productId: String,
    val purchaseToken: String
)
