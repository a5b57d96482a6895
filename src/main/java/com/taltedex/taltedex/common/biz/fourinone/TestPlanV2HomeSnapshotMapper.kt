/*
 * Merges the four-in-one entry state and a v2 day's tasks into the home snapshot shape. Binding
 * and LMP flags come from the entry state, recommendations from the filtered and sorted tasks, and
 * homeState from both. Either input may be null; a null entry state gives no binding and "no_lmp".
 */
package com.taltedex.taltedex.common.biz.fourinone

import com.taltedex.taltedex.common.biz.api.entity.response.fourinone.FourInOneEntryStateResp
import com.taltedex.taltedex.common.biz.api.entity.response.testplan.TestPlanSnapshotResp
import com.taltedex.taltedex.common.biz.api.entity.response.testplan.TestPlanV2DayResp
import com.taltedex.taltedex.common.biz.api.entity.response.testplan.TestPlanV2SnapshotResp
import java.util.Locale

/** 将 v2 推荐任务映射为首页兼容 snapshot 结构。 */
object TestPlanV2HomeSnapshotMapper {
    private const val TASK_STATUS_COMPLETED = "COMPLETED"

    @JvmStatic
    fun merge(
        entryState: FourInOneEntryStateResp?,
        v2Resp: TestPlanV2DayResp?,
    ): TestPlanSnapshotResp {
        val hasBound = entryState?.hasBoundFourInOne == true
        val isUnboundQr = entryState?.homeHeroMode in setOf(
            "UNBOUND_QR_WITH_LMP",
            "QR_PAIR_GUIDE",
            "UNBOUND_QR_NO_LMP",
        )
        // Needs both the context flag and a mode other than UNBOUND_QR_NO_LMP; a null entry state
        // fails the first test.
        val hasLmpCtx = entryState?.hasLmpOrCycleContext == true && entryState.homeHeroMode != "UNBOUND_QR_NO_LMP"

        return TestPlanSnapshotResp().apply {
            // A bound device wins over the unbound-QR modes; any other mode leaves bindingState
            // null.
            bindingState = when {
                hasBound -> "BOUND"
                isUnboundQr -> "UNBOUND_QR"
                else -> null
            }
            hasLmp = hasLmpCtx
            deviceState = TestPlanSnapshotResp.DeviceState().apply {
                bound = hasBound
                bluetoothConnected = false
                qrChannel = entryState?.qrFourInOneRegistered == true
            }
            activeStrips = emptyList()
            // Tasks with a blank analyte are dropped. A missing priority sorts last, and ties go
            // by taskId, so priorities 2, null, 1 come out as 1, 2, null.
            recommendations = (v2Resp?.tasks.orEmpty())
                .filter { !it.analyte.isNullOrBlank() }
                .sortedWith(compareBy<TestPlanV2SnapshotResp.Task> { it.displayPriority ?: Int.MAX_VALUE }.thenBy { it.taskId.orEmpty() })
                .map { t ->
                    TestPlanSnapshotResp.Recommendation().apply {
                        taskId = t.taskId
                        hormone = t.analyte?.trim()?.uppercase(Locale.US)
                        method = t.method?.trim()?.uppercase(Locale.US)
                        priority = t.displayPriority
                        windowDay = t.cycleDay
                        status = t.status?.trim()?.uppercase(Locale.US)
                    }
                }
            // Checks run in order: no LMP overrides everything, then an empty list. Statuses
            // COMPLETED and PENDING give partial_completed.
            homeState = when {
                !hasLmpCtx -> "no_lmp"
                recommendations.isEmpty() -> "no_window"
                recommendations.all { isCompleted(it.status) } -> "today_completed"
                recommendations.any { isCompleted(it.status) } -> "partial_completed"
                else -> "today_recommended"
            }
        }
    }

    /**
     * Null never counts as completed; Locale.US keeps upper-casing independent of the device
     * locale.
     */
    private fun isCompleted(status: String?): Boolean =
        status?.trim()?.uppercase(Locale.US) == TASK_STATUS_COMPLETED
}
