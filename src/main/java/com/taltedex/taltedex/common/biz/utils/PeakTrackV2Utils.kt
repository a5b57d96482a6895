/*
 * Sends Peak element_clicked events when a strip's peak state changes, either from a manual edit
 * or from an automatic recalculation. Manual changes are classified from the old and new flags
 * alone. Automatic ones compare autoPeakIds results taken before and after recalculation, and are
 * deduplicated per cycle key in a shared concurrent map.
 */
package com.taltedex.taltedex.common.biz.utils

import java.util.concurrent.ConcurrentHashMap

import taltedex.eh.com.datalibrary.db.entity.TestStrip
import taltedex.eh.com.utillibrary.log.AppLog

/**
 * 峰值埋点：手动标记峰值的变化，以及自动峰值重算前后的变化。
 *
 * 上报与变化判断中的异常都被吞掉，只打日志，不影响业务流程。
 */
object PeakTrackV2Utils {

    const val PEAK_ACTION_FOUND = "found"
    const val PEAK_ACTION_LOST = "lost"
    const val PEAK_ACTION_CHANGED = "changed"

    const val PEAK_SOURCE_MANUAL = "manual"
    const val PEAK_SOURCE_AUTO = "auto"

    // 自动峰值去重：按 cycleKey 记录上次上报的签名，签名相同时跳过上报。
    private val lastAutoPeakSignatureByCycle = ConcurrentHashMap<String, String>()
    private const val MAX_DEDUP_SIZE = 500

    private fun track(peakAction: String, peakSource: String) {
        TrackerUtilsV2.trackEventClick(
            "element_clicked",
            "Peak",
            null,
            null,
            null,
            mapOf(
                "peak_action" to peakAction,
                "peak_source" to peakSource
            ),
            "Tests",
            "Tests Page"
        )
    }

    /**
     * 手动峰值上报。
     * 判定：new 是峰值、old 不是 → peakDaysOpen 为 true 时 changed，否则 found；
     * new 不是峰值、old 是 → lost；其余情况不上报。
     */
    @JvmStatic
    fun trackManualPeakChange(old: Int, new: Int, peakDaysOpen: Boolean) {
        try {
            val action = when {
                // Example: old 0 and new 1 with peakDaysOpen false reports found; old 1 and new 1
                // matches no branch, so the elvis returns without tracking.
                new == 1 && old != 1 -> if (peakDaysOpen) PEAK_ACTION_CHANGED else PEAK_ACTION_FOUND
                new != 1 && old == 1 -> PEAK_ACTION_LOST
                else -> null
            } ?: return
            track(action, PEAK_SOURCE_MANUAL)
        } catch (e: Throwable) {
            AppLog.e("LEO-5477 manual peak 埋点异常：${e.message}")
        }
    }

    /** 返回自动峰值且未删除的 strip 的 strip_id 集合（用于前后对比）；出错时返回空集合。 */
    fun autoPeakIds(rows: List<TestStrip>): Set<String> {
        // Rows with autoPeak 0, deleted 1, or a null or empty strip_id are dropped, so only live
        // auto-peak ids are compared.
        return try {
            rows.asSequence()
                .filter { it.autoPeak != 0 && it.deleted != 1 }
                .mapNotNull { it.strip_id?.takeIf { s -> s.isNotEmpty() } }
                .toSet()
        } catch (e: Throwable) {
            emptySet()
        }
    }

    /**
     * 重算后对比前后自动峰值集合，变化且与该 cycleKey 上次上报的签名不同时才上报。
     * 方向映射：空→有 = found；有→空 = lost；有→有（变了）= changed。
     */
    fun onAutoPeakRecalculated(cycleKey: String, before: Set<String>, after: Set<String>) {
        try {
            // Equal sets return before the dedup map is read or written.
            if (before == after) return
            val action = when {
                before.isEmpty() -> PEAK_ACTION_FOUND
                after.isEmpty() -> PEAK_ACTION_LOST
                else -> PEAK_ACTION_CHANGED
            }
            // The signature holds only the after ids, not the action. With before {a} and after
            // {a,b} it stores a,b; a later recalculation of the same cycle that also ends in {a,b}
            // is skipped even if its action would differ.
            val sig = after.joinToString(",")
            if (lastAutoPeakSignatureByCycle[cycleKey] == sig) return
            // Once more than 500 cycles are stored the whole map is cleared, so any cycle may
            // report its last signature again.
            if (lastAutoPeakSignatureByCycle.size > MAX_DEDUP_SIZE) {
                lastAutoPeakSignatureByCycle.clear()
            }
            lastAutoPeakSignatureByCycle[cycleKey] = sig
            track(action, PEAK_SOURCE_AUTO)
        } catch (e: Throwable) {
            AppLog.e("LEO-5477 auto peak 埋点异常：${e.message}")
        }
    }
}
