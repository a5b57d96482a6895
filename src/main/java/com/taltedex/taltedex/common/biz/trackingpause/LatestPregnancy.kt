package com.taltedex.taltedex.common.biz.trackingpause

/** 最新怀孕记录。 */
data class LatestPregnancy(
    val state: Int,
    val stateTimeSec: Long,         // 状态变更时间（秒）
    val lastMenstrualPeriodSec: Long,  // 末次月经（秒）
    /** 最新怀孕记录的 clientUniqueId；无则 null。 */
    val clientUniqueId: String? = null,
)
