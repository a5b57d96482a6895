package taltedex.eh.com.home.view.fourinone

import androidx.annotation.StringRes
import com.taltedex.taltedex.common.biz.AppResources
import com.taltedex.taltedex.common.biz.api.entity.response.testplan.N1TestPlanSnapshotResp

/**
 * Resolves the task summary from an N1 test plan snapshot.
 *
 * - [labelFor] maps N1 snapshot task **type** strings to [AppResources.string] labels.
 * - Pending (<=2 tasks): up to two `type` labels from [N1TestPlanSnapshotResp.Task.type].
 * - Pending (>2 total): completed tasks are dropped; up to two pending labels are kept,
 *   or one pending label + `+N` when more remain.
 * - Complete (no pending tasks + every today task is DONE/COMPLETED).
 */
internal object CycleCircleTaskSummary {
    private const val MAX_VISIBLE_TASKS = 2
    private const val MAX_VISIBLE_TASKS_FOR_OVERFLOW = 1
    private const val STATUS_PENDING = "PENDING"
    private const val STATUS_DONE = "DONE"
    private const val STATUS_COMPLETED = "COMPLETED"

    sealed interface State {
        data object Unavailable : State
        data class Pending(
            val tasks: List<TaskLabel>,
            val remainingCount: Int,
            /** Set by [withStartBbt]: the pending BBT task line uses the start-BBT-today copy. */
            val startBbt: Boolean = false,
        ) : State {
            /**
             * Only non-empty when resolve kept at most two tasks; larger sets drop completed
             * entries.
             */
            val completedLines: List<TaskLabel>
                get() = tasks.filter(TaskLabel::completed)

            val pendingRow: List<TaskLabel>
                get() = tasks.filterNot(TaskLabel::completed)
        }
        data object Complete : State
    }

    data class TaskLabel(
        val labelRes: Int,
        val completed: Boolean,
    )

    /** Maps a task type to its label resource, or null for unknown types. */
    @StringRes
    internal fun labelFor(taskType: String?): Int? = when (taskType?.trim()?.uppercase()) {
        "LH" -> AppResources.string.a4in1_test_plan_product_lh_strip
        "HCG" -> AppResources.string.a4in1_test_plan_product_hcg_strip
        "PDG" -> AppResources.string.a4in1_test_plan_product_pdg_strip
        "BBT" -> AppResources.string.common_log_bbt
        "SEX" -> AppResources.string.common_sex
        "FSH" -> AppResources.string.common_fsh
        else -> null
    }

    @StringRes
    fun completedCopyRes(hasBbt: Boolean): Int =
        if (hasBbt) AppResources.string.home_cycle_circle_all_done_today else AppResources.string.home_cycle_circle_all_done

    /** N1 [CycleCircleTaskSummary.State.Pending]: relabel the pending BBT task line with the start-BBT-today
     *  copy and set [State.Pending.startBbt], while preserving pending/completed state and order. */
    fun withStartBbt(state: State): State {
        if (state !is State.Pending) return state
        return state.copy(
            startBbt = true,
            tasks = state.tasks.map { task ->
                when {
                    // Completed BBT lines keep their normal label; every pending BBT line is
                    // relabelled.
                    !task.completed && task.labelRes == AppResources.string.common_log_bbt -> {
                        task.copy(labelRes = AppResources.string.a4in1_test_plan_start_bbt_today)
                    }
                    else -> task
                }
            },
        )
    }

    fun resolve(snapshot: N1TestPlanSnapshotResp?): State {
        if (snapshot == null) return State.Unavailable
        // No pendingTasks list means Unavailable, even when todayTasks is present.
        val pendingTasks = snapshot.pendingTasks ?: return State.Unavailable
        val allTasks = snapshot.todayTasks?.takeIf { it.isNotEmpty() } ?: pendingTasks
        // Null priority sorts last; equal priorities keep snapshot order via the index.
        val all = allTasks.withIndex()
            .sortedWith(
                compareBy<IndexedValue<N1TestPlanSnapshotResp.Task>> { it.value.priority ?: Int.MAX_VALUE }
                    .thenBy(IndexedValue<N1TestPlanSnapshotResp.Task>::index),
            )
            .mapNotNull { (_, task) ->
            val completed = when (task.status?.trim()?.uppercase()) {
                STATUS_DONE, STATUS_COMPLETED -> true
                STATUS_PENDING -> false
                else -> return@mapNotNull null
            }
            labelFor(task.type)?.let { TaskLabel(it, completed) }
        }
        // Nothing recognizable gives an empty Pending, not Complete.
        if (all.isEmpty()) return State.Pending(tasks = emptyList(), remainingCount = 0)
        // Complete needs an empty pendingTasks list too, not only DONE labels.
        if (pendingTasks.isEmpty() && all.all { it.completed }) return State.Complete
        val visible = when {
            // Over two tasks, all completed, but pendingTasks non-empty still ends as Complete.
            all.size > MAX_VISIBLE_TASKS -> all.filterNot { it.completed }.ifEmpty { return State.Complete }
            else -> all
        }
        // Example: 3 pending shown leaves limit 1, so one label plus remainingCount 2; 2 pending
        // shows both with 0 remaining.
        val limit = if (visible.size <= MAX_VISIBLE_TASKS) {
            MAX_VISIBLE_TASKS
        } else {
            MAX_VISIBLE_TASKS_FOR_OVERFLOW
        }
        val tasks = visible.take(limit)
        return State.Pending(tasks = tasks, remainingCount = (visible.size - tasks.size).coerceAtLeast(0))
    }
}
