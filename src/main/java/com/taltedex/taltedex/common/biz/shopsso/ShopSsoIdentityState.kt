/*
 * Lists the identities that resolve can report; only LoggedIn carries data, the trimmed user id.
 */
package com.taltedex.taltedex.common.biz.shopsso

sealed class ShopSsoIdentityState {
    data class LoggedIn(val userId: String) : ShopSsoIdentityState()
    object Guest : ShopSsoIdentityState()
    object Partner : ShopSsoIdentityState()
    object LoggedOut : ShopSsoIdentityState()
}
