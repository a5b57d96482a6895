/*
 * Carries an optional challenge and method for a code request; isValid accepts either neither
 * field set, or a 43-character URL-safe challenge whose method is absent or "S256".
 */
package com.taltedex.taltedex.common.biz.shopsso

data class ShopSsoCodeRequest(
    val challenge: String? = null,
    val method: String? = null
) {
    val isValid: Boolean
        get() {
            if (challenge == null) return method == null
            if (!Regex("[A-Za-z0-9_-]{43}").matches(challenge)) return false
            return method == null || method == "S256"
        }
}
