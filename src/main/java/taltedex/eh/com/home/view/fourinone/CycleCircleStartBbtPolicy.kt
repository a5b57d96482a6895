/*
 * Decides whether the start-BBT prompt shows: showsStartBbt needs the PERIOD phase, cycle day 1,
 * and BBT as the only pending type reported by pendingTaskTypes.
 */
package taltedex.eh.com.home.view.fourinone

import com.taltedex.taltedex.common.biz.api.entity.response.testplan.N1TestPlanSnapshotResp

/**
 * N1 BBT-log CTA policy.
 */
internal object CycleCircleStartBbtPolicy {
    private const val BBT_TASK_TYPE = "BBT"
    private const val STATUS_PENDING = "PENDING"

    /** Period day 1: only when snapshot's sole pending task is BBT. */
    fun showsStartBbt(
        isRecordedPeriod: Boolean,
        cycleDay: Int,
        pendingTaskTypes: List<String>,
    ): Boolean =
        isRecordedPeriod &&
            cycleDay == 1 &&
            pendingTaskTypes.map(String::trim).map(String::uppercase) == listOf(BBT_TASK_TYPE)

    fun isRecordedPeriod(phase: FourInOneTestPlanRingView.Phase?): Boolean =
        phase == FourInOneTestPlanRingView.Phase.PERIOD

    fun pendingTaskTypes(resp: N1TestPlanSnapshotResp?): List<String> {
        if (resp == null) return emptyList()
        // Today's tasks are used unless null or empty; otherwise pending tasks, and an empty list
        // when both are absent.
        val tasks = resp.todayTasks?.takeIf { it.isNotEmpty() } ?: resp.pendingTasks ?: return emptyList()
        // Missing types become empty strings, so they still count and prevent a sole-BBT match.
        return tasks
            .filter { it.status?.trim()?.uppercase() == STATUS_PENDING }
            .map { (it.type ?: "").trim().uppercase() }
    }
}
