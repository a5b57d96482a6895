package com.taltedex.taltedex.common.biz.shopsso

/**
 * Immutable login-state view used by the SSO engine.
 */
data class ShopSsoLoginSnapshot(
    val authToken: String?,
    val taltedexUserId: String?,
    val localUserId: Long,
    val resumableSignUp: Boolean,
    val partnerIdentityJson: String?,
    val lastLoginMethod: Int,
    val inMemoryPartner: Boolean,
    /** The current auth payload. */
    val auth: String? = null,
)
