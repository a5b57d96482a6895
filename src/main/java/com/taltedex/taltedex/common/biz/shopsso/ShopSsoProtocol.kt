package com.taltedex.taltedex.common.biz.shopsso

/**
 * App 內非敏感常數。
 */
internal object ShopSsoProtocol {
    /** Default redirect URI for SSO results. */
    const val DEFAULT_REDIRECT = "premomshop://sso"

    /**
     * These strings are matched by value, so changing one changes behaviour and not just a name.
     */
    const val QUERY_RESULT = "result"
    const val RESULT_SUCCESS = "success"
    const val RESULT_CANCELLED = "cancelled"
    const val EXTRA_CODE = "code"
    const val EXTRA_REASON = "reason"
    const val REASON_CALLER_NOT_TRUSTED = "CALLER_NOT_TRUSTED"
    const val REASON_USER_CANCELLED = "USER_CANCELLED"
    const val REASON_PARTNER_NOT_SUPPORTED = "PARTNER_NOT_SUPPORTED"
    const val REASON_ISSUE_FAILED = "ISSUE_FAILED"

    /** Package names of the Shop app variants. */
    @JvmField
    val SHOP_PACKAGES: List<String> = listOf(
        "taltedex.eh.com.ehpremomapp.shop",
        "taltedex.eh.com.ehpremomapp.shop.dev",
        "taltedex.eh.com.ehpremomapp.shop.test",
        "taltedex.eh.com.ehpremomapp.shop.mtest",
    )

    /** SHA-256 digests of trusted Shop signing certificates. */
    @JvmField
    val TRUSTED_SHOP_CERT_SHA256: Set<String> = setOf()

    /** Permission name guarding the Shop SSO bridge. */
    @JvmStatic
    fun permission(applicationId: String): String =
        "$applicationId.permission.SHOP_SSO"

    /** Provider authority for the SSO identity endpoint. */
    @JvmStatic
    fun identityAuthority(applicationId: String): String =
        "$applicationId.shopsso.identity"

    /**
     * COLUMN_CODE and EXTRA_CODE hold the same string but are separate constants, so editing one
     * leaves the other unchanged.
     */
    const val COLUMN_CODE = "code"
    const val COLUMN_USER_ID = "userId"

    /**
     * EXTRA_USER_ID and COLUMN_USER_ID are likewise equal but independent.
     */
    const val EXTRA_USER_ID = "userId"
    const val EXTRA_STATE = "state"

    /** The caller-generated OAuth2/PKCE `code_challenge`. */
    const val EXTRA_CODE_CHALLENGE = "code_challenge"

    /** The caller-generated OAuth2/PKCE `code_challenge` method. */
    const val EXTRA_CODE_CHALLENGE_METHOD = "code_challenge_method"

    /** Client id of the Shop app. */
    const val CLIENT_ID = "taltedex-shop"
}
