/*
 * Holds an optional status and reason, both null when not supplied.
 */
package com.taltedex.taltedex.common.biz.api.entity.order

data class ContentPurchaseGoogleVerifyResult(
    val status: String? = null,
    val reason: String? = null
)
