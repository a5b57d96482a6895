/*
 * Fills a test plan snapshot with native device state and then with a fertility label taken from
 * the day's algorithm output. merge first calls TestPlanNativeDeviceState.merge, which returns
 * null only for a null base, and then maps periodState. Both mergeToday overloads call merge; the
 * one-argument overload passes no output.
 */
package com.taltedex.taltedex.common.biz.fourinone

import com.taltedex.taltedex.common.biz.api.entity.response.testplan.TestPlanSnapshotResp
import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput

object TestPlanSnapshotNativeMerge {

    private const val CYCLE_STATE_LOW_FERTILITY = 2
    private const val CYCLE_STATE_HIGH_FERTILITY = 3
    private const val CYCLE_STATE_PEAK_FERTILITY = 4
    private const val CYCLE_STATE_OVULATION = 5

    @JvmStatic
    fun merge(base: TestPlanSnapshotResp?, output: DayUnitDSOutput?): TestPlanSnapshotResp? {
        val snapshot = TestPlanNativeDeviceState.merge(base) ?: return null
        return mergeFertilityState(snapshot, output)
    }

    @JvmStatic
    fun mergeToday(base: TestPlanSnapshotResp?, output: DayUnitDSOutput?): TestPlanSnapshotResp? {
        return merge(base, output)
    }

    @JvmStatic
    fun mergeToday(base: TestPlanSnapshotResp?): TestPlanSnapshotResp? = merge(base, null)

    internal fun mergeFertilityState(
        snapshot: TestPlanSnapshotResp,
        output: DayUnitDSOutput?,
    ): TestPlanSnapshotResp {
        // Period states 2 and 3 map to LOW and HIGH, and 4 and 5 both map to PEAK. A null output
        // or any other state keeps the existing fertilityState.
        snapshot.fertilityState = when (output?.periodState) {
            CYCLE_STATE_LOW_FERTILITY -> "LOW"
            CYCLE_STATE_HIGH_FERTILITY -> "HIGH"
            CYCLE_STATE_PEAK_FERTILITY,
            CYCLE_STATE_OVULATION -> "PEAK"
            else -> snapshot.fertilityState
        }
        return snapshot
    }
}
