package com.taltedex.taltedex.common.biz.utils.support

/**
 * 附加包元数据所需的裁剪标记：区分记录完整(L0)、裁成近 N 月(L2)、
 * 还是压缩/裁剪失败而整库未动(raw)。
 */
data class SupportDbTrimMark(
    /** 层级标识：L0 / L2 / raw。 */
    val level: String,
    /** L2 裁成近 N 个月，其它层级为 null。 */
    val keptMonths: Int?,
    /** L2 保留窗口的起始日期，其它层级为 null。 */
    val keptSinceDate: String?,
    /** 快照 zip 压缩后的字节数；未携带时为 0。 */
    val zipBytes: Long = 0,
)
