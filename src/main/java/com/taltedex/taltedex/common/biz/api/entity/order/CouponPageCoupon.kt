/*
 * Describes one coupon with three nullable fields, each defaulting to null.
 */
package com.taltedex.taltedex.common.biz.api.entity.order

data class CouponPageCoupon(
    val amazonImportId: String? = null,
    val rewarded: Boolean? = null,
    val notUsedSize: Int? = null
)
