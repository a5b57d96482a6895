/*
 * Plain record of a seen purchase's profile, product, token and purchased flag.
 */
package com.taltedex.taltedex.payment.utils

data class ObservedContentPurchase(
    val obfuscatedProfileId: String?,
    val productId: String?,
    val purchaseToken: String,
    val purchased: Boolean
)
