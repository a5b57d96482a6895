/*
 * Builds tracking parameter maps from a MyPlanTodayResp, which may be null: the plan type, done
 * and total counts, and, for popups, a trigger string. OncePerPage is a small gate that lets a
 * view event be reported once per instance.
 */
package taltedex.eh.com.home.view.fourinone

import com.taltedex.taltedex.common.biz.api.entity.response.MyPlanTodayResp

internal object MyPlanTrackParams {
    const val TRIGGER_CYCLE_START = "cycle_start"
    const val TRIGGER_FERTILE_WINDOW = "fertile_window"
    const val TRIGGER_LATE_PERIOD = "late_period"
    const val TRIGGER_FIRST_TASK_DONE = "first_task_done"

    const val PLAN_TYPE_MY_PLAN = "MyPlan"
    const val PLAN_TYPE_FAST_PASS = "FastPass"

    const val KEY_PLAN_TYPE = "plan_type"
    const val KEY_POPUP_TRIGGER = "popup_trigger"
    const val KEY_DONE_COUNT = "done_count"
    const val KEY_TOTAL_COUNT = "total_count"

    fun entranceParams(resp: MyPlanTodayResp?): Map<String, Any> =
        counts(resp).let { (done, total) ->
            mapOf(
                KEY_PLAN_TYPE to planType(resp),
                KEY_DONE_COUNT to done,
                KEY_TOTAL_COUNT to total,
            )
        }

    /**
     * Map plus a pair returns a new map with popup_trigger added to the entrance keys.
     */
    fun popupParams(resp: MyPlanTodayResp?, popupTrigger: String): Map<String, Any> =
        entranceParams(resp) +
            (KEY_POPUP_TRIGGER to popupTrigger)

    /**
     * The when has no else branch, so adding a Trigger value will not compile until it is mapped
     * here.
     */
    fun popupTrigger(trigger: MyPlanPopupPolicy.Trigger): String =
        when (trigger) {
            MyPlanPopupPolicy.Trigger.CYCLE_FIRST -> TRIGGER_CYCLE_START
            MyPlanPopupPolicy.Trigger.FERTILE_LEAD -> TRIGGER_FERTILE_WINDOW
            MyPlanPopupPolicy.Trigger.PERIOD_LATE -> TRIGGER_LATE_PERIOD
        }

    fun planType(resp: MyPlanTodayResp?): String =
        if (MyPlanHomePolicy.isFastPassMode(resp)) PLAN_TYPE_FAST_PASS else PLAN_TYPE_MY_PLAN

    /**
     * Total is clamped to at least 0 and done to 0..total; required 5 and completed 7 gives (5,5),
     * allDone gives (5,5) whatever completedCount is, and a null resp gives (0,0).
     */
    fun counts(resp: MyPlanTodayResp?): Pair<Int, Int> {
        val total = (resp?.requiredCount ?: 0).coerceAtLeast(0)
        val done = if (resp?.allDone == true) {
            total
        } else {
            (resp?.completedCount ?: 0).coerceIn(0, total)
        }
        return done to total
    }

    class OncePerPage {
        private var reported = false

        /**
         * Returns true at most once per instance; calls without content or eligibility do not use
         * up that single report.
         */
        fun shouldReport(hasContent: Boolean, isEligible: Boolean): Boolean {
            if (reported || !hasContent || !isEligible) return false
            reported = true
            return true
        }
    }
}
