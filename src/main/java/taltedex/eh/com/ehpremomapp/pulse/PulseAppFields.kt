/*
 * Builds the field map sent to the Pulse SDK from values read out of AppFieldsSnapshot. A key is
 * added only when its source value is non-null, so fields with no data are left out rather than
 * sent as null.
 */
package taltedex.eh.com.ehpremomapp.pulse

import com.taltedex.pulse.sdk.PulseFieldValue
import taltedex.eh.com.datalibrary.main.AppFieldsCollector
import taltedex.eh.com.datalibrary.main.AppFieldsSnapshot
import taltedex.eh.com.utillibrary.log.AppLog

object PulseAppFields {

    private const val KEY_IS_PEAK = "FERTILITY.IS_PEAK"
    private const val KEY_CYCLE_DAY = "FERTILITY.CYCLE_DAY"
    private const val KEY_LH_COUNT = "FERTILITY.LH_LOG_COUNT_CYCLE"
    private const val KEY_LAST_LOG_TYPE = "FERTILITY.LAST_LOG_TYPE"

    @JvmStatic
    fun snapshot(): Map<String, PulseFieldValue>? {
        // The capacity of 4 matches the four possible keys.
        val map = HashMap<String, PulseFieldValue>(4)

        val peak = AppFieldsSnapshot.getPeakDate()
        if (peak != null) {
            // The key appears only when a peak date is stored. Its value comes from isPeakToday
            // checking that date.
            map[KEY_IS_PEAK] = PulseFieldValue.Bool(AppFieldsCollector.isPeakToday(peak))
        }

        AppFieldsCollector.cycleDayFrom(AppFieldsSnapshot.getLastPeriodStartDate())?.let {
            map[KEY_CYCLE_DAY] = PulseFieldValue.Int(it)
        }

        AppFieldsSnapshot.getLhCountThisCycle()?.let {
            map[KEY_LH_COUNT] = PulseFieldValue.Int(it)
        }

        AppFieldsSnapshot.getLastLogType()?.let {
            map[KEY_LAST_LOG_TYPE] = PulseFieldValue.Str(it)
        }

        AppLog.d("[PulseSDK] app_fields keys=${map.keys.sorted()}")
        // An empty map becomes null, so callers get null when no field is known.
        return if (map.isEmpty()) null else map
    }
}
