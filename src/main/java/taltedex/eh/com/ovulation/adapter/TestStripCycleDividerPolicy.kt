/*
 * Decides whether a divider row belongs before a given test strip in a list. It matches each
 * strip's test date to a cycle through OvulationStripModel.getCycle. The cycle list is filtered
 * once and then cached until invalidate clears it.
 */
package taltedex.eh.com.ovulation.adapter

import taltedex.eh.com.datalibrary.db.entity.AlgCycle
import taltedex.eh.com.datalibrary.db.entity.TestStrip
import taltedex.eh.com.datalibrary.main.MemData
import taltedex.eh.com.ovulation.model.OvulationStripModel
import taltedex.eh.com.utillibrary.util.DateUtil

class TestStripCycleDividerPolicy {
    private val model = OvulationStripModel()
    /**
     * Holds the filtered cycles, or null to rebuild them on the next shouldShow call; after cycles
     * change, call invalidate or stale cycles are used.
     */
    private var cycleList: List<AlgCycle>? = null

    fun invalidate() {
        cycleList = null
    }

    fun dividerYear(strip: TestStrip?): String {
        val testDate = strip?.test_date
        // Returns the text before the first '-', or an empty string when the date is null, empty
        // or has no dash.
        return if (testDate.isNullOrEmpty() || !testDate.contains("-")) "" else testDate.substringBefore("-")
    }

    fun shouldShow(list: List<TestStrip>?, position: Int): Boolean {
        // Row 0 never gets a divider because there is no previous strip to compare with.
        if (list.isNullOrEmpty() || position <= 0 || position >= list.size) return false

        // Cached: confirmed cycles, plus default cycles whose confirmed start is past the validity threshold
        val cycles = cycleList ?: model.cycleList.filter {
            val defaultCycle = it.cyc_type == 1 &&
                    DateUtil.stringDateToLong(it.cyc_menstruation_start_confirm) > MemData.VALID_TIME_MILLISECOND
            defaultCycle || it.cyc_type == 2
        }.also { cycleList = it }

        if (cycles.isEmpty()) return false
        val currentCycle = model.getCycle(list[position].test_date, cycles) ?: return false
        val previousCycle = model.getCycle(list[position - 1].test_date, cycles)
        // A divider is shown when the previous strip falls in no cycle or in a different one.
        return previousCycle == null || previousCycle.id != currentCycle.id
    }
}
