/*
 * Holds one pending purchase made without an order: owner, product, optional token, attempt id,
 * context map, legacy order link and creation time.
 */
package com.taltedex.taltedex.payment.utils

data class GoogleNoOrderPurchasePending(
    val ownerUserId: String,
    val productId: String,
    val purchaseToken: String?,
    val purchaseAttemptId: String,
    val purchaseContext: Map<String, Any?>,
    val legacyOrderAssociated: Boolean,
    val legacyOrderId: String?,
    val createdAtMillis: Long,
    val subscriptionType: String = "MEMBER",
)
