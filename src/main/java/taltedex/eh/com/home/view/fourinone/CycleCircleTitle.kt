/*
 * Picks the string resource, an optional day count and a help flag for the two-line title in the
 * centre of the cycle ring. resolve checks for a late period first. It then branches on the
 * displayed phase and reads counts from the day's algorithm output. fertility maps a fertility
 * label instead. resolveN1 works out the phase and the day distance to the earliest fertile ring
 * day, then hands both to resolve.
 */
package taltedex.eh.com.home.view.fourinone

import com.taltedex.taltedex.common.biz.R
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput

/**
 * 圈心两行标题 Copy 选择器.
 */
object CycleCircleTitle {

    /**
     * days is the number formatted into the resource, or null when the resource takes no count;
     * showPeriodLateHelp is true only from the late-period branch of resolve.
     */
    data class Copy(
        val resource: Int,
        val days: Int? = null,
        val showPeriodLateHelp: Boolean = false,
    )

    fun fertility(rawLabel: String?): Copy {
        /**
         * Trimming and uppercasing let labels such as " peak" or "Peak" match; a null or unmatched
         * label falls to the unknown-fertility text.
         */
        val label = rawLabel?.trim()?.uppercase()
        val resource = when (label) {
            "LOW" -> R.string.a4in1_test_plan_low_fertility
            "HIGH" -> R.string.common_high_fertility_l
            "PEAK" -> R.string.common_peak_fertility_l
            else -> R.string.a4in1_test_plan_unknown_fertility
        }
        return Copy(resource)
    }

    fun resolve(
        phase: FourInOneTestPlanRingView.Phase?,
        days: Int,
        today: DayUnitDSOutput?,
        epsOrdinal: Boolean = false,
        pastEpsToday: Int? = null,
    ): Copy {
        // 月经推迟优先于阶段判断
        if (phase == FourInOneTestPlanRingView.Phase.PERIOD_LATE || (today?.isLate == true && today.lateDay > 1)) {
            // One is taken off lateDay and the result is floored at 1. For example, lateDay 4
            // gives 3, the plural text and days 3; lateDay 2 or a null today gives 1, the singular
            // text and no count.
            val dayValue = ((today?.lateDay ?: 1) - 1).coerceAtLeast(1)
            return Copy(
                resource = if (dayValue == 1) R.string.homepage_period_is_late else R.string.homepage_period_is_late_02,
                days = dayValue.takeIf { it != 1 },
                showPeriodLateHelp = true,
            )
        }

        return when (phase) {
            FourInOneTestPlanRingView.Phase.PERIOD -> {
                Copy(R.string.common_period_day_02, days)
            }
            FourInOneTestPlanRingView.Phase.PREDICTED_PERIOD -> {
                Copy(R.string.common_predicted_period_day_02, days)
            }
            FourInOneTestPlanRingView.Phase.FERTILE,
            FourInOneTestPlanRingView.Phase.PREDICTED_FERTILE,
            -> {
                // Without epsOrdinal every fertile day shows the fertile-window text; with it,
                // today's periodState 3, 4 or 5 picks the high, peak or ovulation-day text, and
                // any other state or a null today falls back to the window text.
                if (!epsOrdinal) {
                    Copy(R.string.common_fertile_window, showPeriodLateHelp = false)
                } else {
                    when (today?.periodState) {
                        3 -> Copy(R.string.common_high_fertility_l)
                        4 -> Copy(R.string.common_peak_fertility_l)
                        // isConfirmOVU chooses between the ovulation-day text and the predicted
                        // wording.
                        5 -> Copy(
                            if (today.isConfirmOVU) R.string.common_ovulation_day_l
                            else R.string.common_predicted_ovulation_day,
                        )
                        else -> Copy(R.string.common_fertile_window)
                    }
                }
            }
            FourInOneTestPlanRingView.Phase.LUTEAL -> {
                // 排卵后天数: 有排卵周期日则按周期日相减, 否则取全局排卵偏移的绝对值
                val n = if (today != null && today.ovuCD > 0) {
                    // Example: dayOfCycle 20 with ovuCD 14 gives 6, shown through the DPO title
                    // with 6.
                    today.dayOfCycle - today.ovuCD
                } else {
                    kotlin.math.abs(today?.homePageOvulation ?: 0)
                }
                when {
                    // A zero or negative count, including the 0 from a null today, shows the plain
                    // luteal text.
                    n <= 0 -> Copy(R.string.home_luteal)
                    else -> Copy(R.string.homepage_dpo_title, n)
                }
            }
            else -> {
                // 距易孕期天数: 优先调用方传入值, 其次首个高易孕周期日, 否则按预测排卵日前 5 天估算
                val n = pastEpsToday ?: today?.let { t ->
                    if (t.firstHighFertilityCD > 0) t.firstHighFertilityCD - t.dayOfCycle else t.homePageOvulation - 5
                } ?: 0
                // Example: firstHighFertilityCD 12 on dayOfCycle 8 gives 4 and the plural
                // countdown; exactly 1 gives the singular text; zero or a negative value shows the
                // follicular text.
                when {
                    n == 1 -> Copy(R.string.homepage_fertile_window_01)
                    n > 1 -> Copy(R.string.homepage_fertile_window_02, n)
                    else -> Copy(R.string.home_follicular)
                }
            }
        }
    }

    fun resolveN1(selected: FourInOneTestPlanRingView.CycleDay, ringDays: List<FourInOneTestPlanRingView.CycleDay>): Copy {
        // Earliest-dated ring day whose displayed phase is fertile or predicted fertile, or null
        // when there is none.
        val predictedOvulation = ringDays
            .filter {
                val phase = FourInOneTestPlanRingView.resolveDisplayedPhase(it, null, false)
                phase == FourInOneTestPlanRingView.Phase.FERTILE || phase == FourInOneTestPlanRingView.Phase.PREDICTED_FERTILE
            }
            .minByOrNull { it.date }
        val distance = predictedOvulation?.let {
            // Both dates are reduced to UTC midnight of their local calendar date, so the
            // difference is in whole days; a fertile day before the selected one gives a negative
            // count, and no fertile day gives 0.
            TimeUnit.MILLISECONDS.toDays(calendarDateMillis(it.date) - calendarDateMillis(selected.date)).toInt()
        } ?: 0
        // pastEpsToday is always non-null here, so resolve never falls back to the today-based
        // estimate for the pre-fertile countdown.
        return resolve(
            phase = FourInOneTestPlanRingView.resolveDisplayedPhase(selected, null, false),
            days = selected.cycleDay,
            today = selected.sourceDay,
            epsOrdinal = true,
            pastEpsToday = distance,
        )
    }

    /**
     * Rebuilds the local calendar date as UTC midnight, so the time of day or a daylight-saving
     * shift can't put a day difference off by one; clear() zeroes the time fields before the date
     * is set.
     */
    private fun calendarDateMillis(date: Date): Long {
        val localCalendar = Calendar.getInstance()
        localCalendar.time = date
        val utcCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        utcCalendar.clear()
        utcCalendar.set(
            localCalendar.get(Calendar.YEAR),
            localCalendar.get(Calendar.MONTH),
            localCalendar.get(Calendar.DAY_OF_MONTH),
        )
        return utcCalendar.timeInMillis
    }
}
