/*
 * Has the same four fields as GoogleNoOrderMembershipRequest, with only purchaseContext optional.
 */
package com.taltedex.taltedex.common.biz.api.entity.order

data class GooglePcosNoOrderRequest(
    val packageName: String,
    val productId: String,
    val purchaseToken: String,
    val purchaseContext: Map<String, Any?>? = null
)
