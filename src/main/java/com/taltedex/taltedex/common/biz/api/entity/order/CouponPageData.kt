/*
 * Wraps a nullable list of CouponPageCoupon entries, null by default.
 */
package com.taltedex.taltedex.common.biz.api.entity.order

data class CouponPageData(
    val latestCouponList: List<CouponPageCoupon>? = null
)
