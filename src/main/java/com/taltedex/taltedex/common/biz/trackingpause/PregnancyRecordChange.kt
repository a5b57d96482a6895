package com.taltedex.taltedex.common.biz.trackingpause

/**
 * 怀孕文档状态变更：写入前/后状态、本次写入是否命中当前 latest，以及写入后 latest 的快照
 * （[latestAfterState]、[latestMiscarriageDay]、[hasPeriodAfterMiscarriage]）。
 */
data class PregnancyRecordChange(val prevState: Int?, val newState: Int?,
                                  val isLatest: Boolean = false,
                                  val latestAfterState: Int? = null,
                                  val latestMiscarriageDay: String? = null,
                                  val hasPeriodAfterMiscarriage: Boolean = false)
