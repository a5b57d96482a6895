package com.taltedex.taltedex.common.biz.utils.support

import java.io.File

/** [SupportDatabasePackager.pack] 打包阶段的结果。 */
sealed class SupportDbPackResult {
    /**
     * Every outcome carries the list of attempts, so the tried levels can be logged whether or not
     * a zip was produced.
     */
    abstract val attempts: List<SupportDbAttempt>

    data class Packed(
        val zip: File,
        /** 产出层级标识：L0 / L2 / raw。 */
        val level: String,
        /** L2 保留的近 N 个月；其它层级为 null。 */
        val keptMonths: Int?,
        /** L2 保留窗口的起始日期；其它层级为 null。 */
        val keptSinceDate: String?,
        val zipBytes: Long,
        override val attempts: List<SupportDbAttempt>,
        /** 压缩/裁剪失败时仍取原文件，此处记录触发 raw 档的原因类型名。 */
        val compactFailure: String? = null,
    ) : SupportDbPackResult()

    /**
     * Both sizes are kept so that the skip reason can report the full size and the smallest
     * trimmed size.
     */
    data class Skipped(
        /** L0 整库 zip 大小。 */
        val fullZipBytes: Long,
        /** 所有尝试档位中的最小 zip 大小。 */
        val smallestZipBytes: Long,
        override val attempts: List<SupportDbAttempt>,
        /** 未裁剪时各表的行数；默认为空。 */
        val untrimmedRowCounts: Map<String, Long> = emptyMap(),
        /** 压缩/裁剪失败时的原因类型名；否则为 null。 */
        val compactFailure: String? = null,
    ) : SupportDbPackResult()
}
