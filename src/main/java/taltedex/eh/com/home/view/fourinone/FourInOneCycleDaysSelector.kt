/*
 * Chooses which per-cycle list of algorithm output days backs the ring for a date. A null or empty
 * grouping gives null. Otherwise the cycle matching todayRaw's currentCycle wins, and the first
 * cycle containing selectedDate is used only when that finds nothing.
 */
package taltedex.eh.com.home.view.fourinone

import java.util.Date
import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput
import taltedex.eh.com.utillibrary.util.DateUtil

object FourInOneCycleDaysSelector {
    fun select(
        dsOutputGroupedByCycle: List<List<DayUnitDSOutput>>?,
        selectedDate: Date,
        todayRaw: DayUnitDSOutput?,
    ): List<DayUnitDSOutput>? {
        if (dsOutputGroupedByCycle.isNullOrEmpty()) {
            return null
        }
        // Prefer the cycle of todayRaw.currentCycle.
        // Fall back to the cycle that contains selectedDate.
        return listForDayUnit(dsOutputGroupedByCycle, todayRaw)
            ?: listContainingDate(dsOutputGroupedByCycle, selectedDate)
    }

    private fun listForDayUnit(
        dsOutputGroupedByCycle: List<List<DayUnitDSOutput>>,
        model: DayUnitDSOutput?,
    ): List<DayUnitDSOutput>? {
        // A null model or a currentCycle of zero or less skips the match; each list is matched by
        // its first element only, so empty lists never match.
        val currentCycle = model?.currentCycle?.takeIf { it > 0 } ?: return null
        return dsOutputGroupedByCycle.firstOrNull { list -> list.firstOrNull()?.currentCycle == currentCycle }
    }

    private fun listContainingDate(
        dsOutputGroupedByCycle: List<List<DayUnitDSOutput>>,
        targetDate: Date,
    ): List<DayUnitDSOutput>? {
        // Days are compared by calendar day with DateUtil.isSameDay; the first matching list in
        // order wins, and null comes back when none contains the date.
        return dsOutputGroupedByCycle.firstOrNull { list ->
            list.any { output -> DateUtil.isSameDay(Date(output.date), targetDate) }
        }
    }
}
