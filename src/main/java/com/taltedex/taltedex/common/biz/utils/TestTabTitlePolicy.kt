/*
 * Picks the string resource for the LH test tab title. The LH_RATIO_LH_LEVEL version type gets the
 * level/ratio pair, while every other or null version type gets the quant/plain LH pair. showLabel
 * chooses within the pair.
 */
package com.taltedex.taltedex.common.biz.utils

import com.taltedex.taltedex.common.biz.AppResources
import com.taltedex.taltedex.common.biz.api.entity.response.test.TestTabResp

object TestTabTitlePolicy {

    const val LH_RATIO_LH_LEVEL = "LH_RATIO_LH_LEVEL"

    @JvmStatic
    fun currentTitleRes(showLabel: Boolean): Int {
        val latestResp: TestTabResp? = MergeOthersTestUtils.latestResp
        val versionType = latestResp?.versionType
        return titleRes(versionType, showLabel)
    }

    @JvmStatic
    fun titleRes(versionType: String?, showLabel: Boolean): Int {
        return when {
            versionType == LH_RATIO_LH_LEVEL -> if (showLabel) {
                AppResources.string.common_lh_level
            } else {
                AppResources.string.common_lh_ratio
            }
            showLabel -> AppResources.string.tests_quant_lh
            else -> AppResources.string.common_lh
        }
    }

}
