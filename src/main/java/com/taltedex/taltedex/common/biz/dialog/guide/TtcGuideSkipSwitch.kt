package com.taltedex.taltedex.common.biz.dialog.guide

import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils

/**
 * 引导通用跳过开关。
 *
 * - [ENABLED] = true：按 [TrackCommonUtils.isPregnancyEffective] 判定，非孕期时跳过。
 * - [ENABLED] = false：从不跳过。
 */
internal object TtcGuideSkipSwitch {

  /** true = 基于 [TrackCommonUtils.isPregnancyEffective] 判定跳过；false = 从不跳过。 */
  const val ENABLED = true

  /** 是否跳过引导展示（判定见 [shouldSkip]）。
   */
  @JvmStatic
  fun skip(): Boolean {
    // The pregnancy state is read on each call, so skipping follows the current state.
    return shouldSkip(isPregnancyEffective = TrackCommonUtils.isPregnancyEffective())
  }

  /** 决策实现（可单测）。[enabled] 模拟 [ENABLED] 开关位。 */
  @JvmStatic
  @JvmOverloads
  fun shouldSkip(isPregnancyEffective: Boolean, enabled: Boolean = ENABLED): Boolean {
    // With enabled false this is always false. With enabled true it reduces to not being pregnant.
    return enabled && !isPregnancyEffective
  }
}
