/*
 * Closed set of outcomes: a success carrying a code, a failure with an optional error code, or two
 * payload-free cases.
 */
package com.taltedex.taltedex.common.biz.shopsso

/**
 * Being sealed, a `when` over this type needs no else branch once all four subtypes are handled.
 */
sealed class ShopSsoIssueResult {
    data class Success(val code: String) : ShopSsoIssueResult()
    data class Failed(val errorCode: String?) : ShopSsoIssueResult()
    object LoginInvalid : ShopSsoIssueResult()
    object UnsupportedIdentity : ShopSsoIssueResult()
}
