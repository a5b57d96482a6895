/*
 * Data holder for an optional order ID returned by an order API.
 */
package com.taltedex.taltedex.common.biz.api.entity.order

import java.math.BigInteger

data class GooglePcosNoOrderResult(
    val orderId: BigInteger? = null
)
