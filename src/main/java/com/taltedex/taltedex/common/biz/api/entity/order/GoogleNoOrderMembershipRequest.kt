/*
 * Carries three required strings plus an optional context map whose values may be null.
 */
package com.taltedex.taltedex.common.biz.api.entity.order

data class GoogleNoOrderMembershipRequest(
    val packageName: String,
    val productId: String,
    val purchaseToken: String,
    val purchaseContext: Map<String, Any?>? = null
)
