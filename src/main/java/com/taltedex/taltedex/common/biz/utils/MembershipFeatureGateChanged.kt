/*
 * Event value that carries whether the chart feature is enabled.
 */
package com.taltedex.taltedex.common.biz.utils

data class MembershipFeatureGateChanged(
    val chartEnabled: Boolean,
)
