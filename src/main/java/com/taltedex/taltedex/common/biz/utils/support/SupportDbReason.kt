/*
 * Builds the short reason strings that record what happened to the database attachment: trimmed,
 * skipped, raw fallback or a stage error. Notes are chained with append, and sizes are shown in
 * megabytes of 1,000,000 bytes.
 */
package com.taltedex.taltedex.common.biz.utils.support

import java.util.Locale
import retrofit2.HttpException

/** reason 字符串的构造（含截断/拼接）。 */
object SupportDbReason {

    private const val SEPARATOR = "; "
    const val MAX_NOTE_LENGTH = 64

    const val STAGE_PREPARE = "prepare"
    const val STAGE_UPLOAD = "upload"

    /** 成功附加时记录裁剪结果（保留月数）。 */
    fun trimmed(keptMonths: Int): String = "db trimmed: L2 ${keptMonths}m"

    /** 跳过附加：记录整库与裁剪后的 zip 大小（MB，保一位小数）。 */
    fun skipped(fullBytes: Long, smallestBytes: Long): String =
        "db skipped: L0 ${mb(fullBytes)}, ${SupportDatabasePackagerKt.getSUPPORT_DB_KEEP_MONTHS().last()}m ${mb(smallestBytes)}"

    /** 压缩失败，raw 档被跳过。 */
    fun skippedRaw(rawBytes: Long): String = "db skipped: raw ${mb(rawBytes)}, compact failed"

    /** 压缩/裁剪失败而降级为 raw 档。 */
    fun raw(compactFailure: String): String = "db raw: compact failed ($compactFailure)"

    /**
     * Only the new note is capped, at 64 characters; the existing text is kept whole. For example,
     * append(null, "x") gives "x" and append("a", "b") gives "a; b".
     */
    fun append(existing: String?, note: String): String {
        val bounded = note.take(MAX_NOTE_LENGTH)
        return if (existing.isNullOrEmpty()) bounded else existing + SEPARATOR + bounded
    }

    /** 阶段失败 reason：`db error: <stage> failed (<type>)`。 */
    fun error(stage: String, throwable: Throwable?): String {
        val type = when {
            throwable == null -> null
            // HTTP errors report their status code, so a 413 gives "db error: upload failed (HTTP
            // 413)"; other throwables use the simple class name, falling back to the full name
            // when that is empty.
            throwable is HttpException -> "HTTP ${throwable.code()}"
            else -> throwable.javaClass.simpleName.ifEmpty { throwable.javaClass.name }
        }
        return "db error: $stage failed" + (type?.let { " ($it)" } ?: "")
    }

    /**
     * Locale.US keeps a dot as the decimal separator: 1,500,000 bytes gives "1.5MB".
     */
    private fun mb(bytes: Long): String = String.format(Locale.US, "%.1fMB", bytes.toDouble() / 1e6)
}
