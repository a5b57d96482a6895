/*
 * Holds an optional order ID as an arbitrary-precision BigInteger, null by default.
 */
package com.taltedex.taltedex.common.biz.api.entity.order

import java.math.BigInteger

data class GoogleNoOrderMembershipResult(
    val orderId: BigInteger? = null
)
