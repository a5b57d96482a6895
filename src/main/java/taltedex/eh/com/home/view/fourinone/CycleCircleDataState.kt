/*
 * Maps optional cycle days plus a no-cycle flag to one of three display states, where usable day
 * data takes priority over the flag.
 */
package taltedex.eh.com.home.view.fourinone

import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput

internal object CycleCircleDataState {

    sealed interface Result {
        data object Loading : Result
        data object NoCycle : Result
        data class Cycle(val days: List<DayUnitDSOutput>) : Result
    }

    fun resolve(
        cycleDays: List<DayUnitDSOutput>?,
        noCycleKnown: Boolean
    ): Result {
        // Null is treated as empty, and days with a non-positive dayOfCycle or date are dropped
        // before the emptiness check.
        val activeCycleDays =
            (cycleDays ?: emptyList()).filter { it.dayOfCycle > 0 && it.date > 0L }
        if (activeCycleDays.isNotEmpty()) return Result.Cycle(activeCycleDays)
        return if (noCycleKnown) Result.NoCycle else Result.Loading
    }
}
