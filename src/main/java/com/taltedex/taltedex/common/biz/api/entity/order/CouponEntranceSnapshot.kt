/*
 * Holds an optional list of coupon IDs and an optional count, each null by default.
 */
package com.taltedex.taltedex.common.biz.api.entity.order

data class CouponEntranceSnapshot(
    val availableCouponIds: List<String>? = null,
    val availableCount: Int? = null
)
