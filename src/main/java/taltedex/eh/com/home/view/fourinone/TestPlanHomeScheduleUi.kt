package taltedex.eh.com.home.view.fourinone

import com.taltedex.taltedex.common.biz.api.entity.response.testplan.TestPlanSnapshotResp
import com.taltedex.taltedex.common.biz.api.entity.response.testplan.TestPlanV2ScheduleResp
import java.util.Date
import java.util.Locale
import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput
import taltedex.eh.com.utillibrary.util.DateUtil

/**
 * Helpers that map test plan data for the home calendar.
 */
internal object TestPlanHomeScheduleUi {

    data class CalendarRange(
        val start: String,
        val end: String,
    ) {
        /**
         * Ranges with the same start and end share a key.
         */
        val key: String = "$start:$end"
    }

    /**
     * Date range spanned by the cycle days built for [selectedDate];
     * null when there are no days or the first or last day has no date.
     */
    fun calendarRange(
        planCycles: List<DayUnitDSOutput>?,
        selectedDate: Date,
        testPlanResp: TestPlanSnapshotResp?,
        enabled: Boolean,
    ): CalendarRange? {
        val cycleDays = FourInOneTestPlanRingView.buildCycleDays(planCycles, selectedDate, testPlanResp, enabled)
        // The range comes from the first and last entries as returned, not from the earliest and
        // latest dates.
        val start = cycleDays.firstOrNull()?.date ?: return null
        val end = cycleDays.lastOrNull()?.date ?: return null
        return CalendarRange(DateUtil.getYYMMDDStr(start), DateUtil.getYYMMDDStr(end))
    }

    /**
     * Maps the v2 schedule to plans per date. Days without a date and tasks
     * without an analyte are skipped; analyte and method are upper-cased.
     */
    fun plansByDate(resp: TestPlanV2ScheduleResp?): Map<String, List<FourInOneTestPlanRingView.Plan>> = (resp?.days ?: emptyList())
        .mapNotNull { day ->
            val date = day.date?.trim().orEmpty()
            // Dates that are blank after trimming are dropped.
            if (date.isEmpty()) return@mapNotNull null
            val plans = (day.tasks ?: emptyList()).mapNotNull { task ->
                val analyte = task.analyte?.trim()?.uppercase(Locale.US).orEmpty()
                // Locale.US keeps upper-casing the same on every device locale.
                if (analyte.isEmpty()) return@mapNotNull null
                FourInOneTestPlanRingView.Plan(
                    analyte,
                    task.status.equals("COMPLETED", ignoreCase = true),
                    task.method?.trim()?.uppercase(Locale.US).orEmpty(),
                )
            }
            // A day whose tasks are all skipped still maps to an empty list. If a date repeats,
            // toMap keeps the last day.
            date to plans
        }
        .toMap()
}
