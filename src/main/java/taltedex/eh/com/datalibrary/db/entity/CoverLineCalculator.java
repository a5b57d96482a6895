/*
 * Holds the two numeric steps of the cover-line value, with the temperature source passed in as a
 * lookup so the scan itself reads no storage.
 */
package taltedex.eh.com.datalibrary.db.entity;

import taltedex.eh.com.utillibrary.util.DateUtil;

final class CoverLineCalculator {
    private static final int BASELINE_TEMPERATURE_COUNT = 6;

    private CoverLineCalculator() {}

    interface TemperatureLookup {
        Float find(String date);
    }

    static float findHighestTemperature(String ovuBBTRiseDateStr, String firstBTRecordDate, TemperatureLookup temperatureLookup) {
        int baselineTemperatureCount = 0;
        float highestTemp = 0;
        int dayOffset = 0;
        // walk backwards day by day until enough temperatures are found or the first record is passed
        while (baselineTemperatureCount < BASELINE_TEMPERATURE_COUNT) {
            // Offset 0 checks the rise date itself, then earlier days, comparing date strings as
            // text; with 36.4 on the rise date, 36.6 the day before and the first record on that
            // day, the result is 36.6; with no readings it is 0.
            final String currDate = DateUtil.getDateAfter(ovuBBTRiseDateStr, dayOffset);
            if (currDate.compareTo(firstBTRecordDate) < 0) {
                break;
            }
            final Float found = temperatureLookup.find(currDate);
            if (found != null) {
                ++baselineTemperatureCount;
                highestTemp = Math.max(found, highestTemp);
            }
            --dayOffset;
        }
        return highestTemp;
    }

    /**
     * Preference 1 adds 0.02; any other value adds 0.01.
     */
    static float addUnitOffset(float temperature, int unitPreference) {
        return unitPreference == 1 ? temperature + 0.02F
                : temperature + 0.01F;
    }
}
