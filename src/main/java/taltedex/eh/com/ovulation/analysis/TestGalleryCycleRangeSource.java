/*
 * Looks up the confirmed cycle start and end for a sample's day and memoizes the result per day
 * string. cycleOf reduces the sample time to its day part and returns an empty range when there is
 * none. Otherwise it queries CycleStartAndEnd once per day and stores the day parts of the start
 * and end dates. rangeOfGroup falls back to the period start when the sample's cycle has no start.
 * Cached ranges stay until invalidate clears them.
 */
package taltedex.eh.com.ovulation.analysis;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import taltedex.eh.com.datalibrary.main.CycleMsgBean;
import taltedex.eh.com.datalibrary.main.CycleStartAndEnd;
import taltedex.eh.com.utillibrary.util.DateUtil;

public final class TestGalleryCycleRangeSource {
    @NotNull
    private final HashMap<String, TestGalleryCycleHeaderPolicy.CycleRange> cache = new HashMap<>();

    @NotNull
    public final TestGalleryCycleHeaderPolicy.CycleRange cycleOf(@Nullable String sampleTime) {
        String day = TestGalleryCycleHeaderPolicy.dayPart(sampleTime);
        // With no day part, nothing is looked up or cached, and a new empty range is returned each
        // time.
        if (day == null) {
            return new TestGalleryCycleHeaderPolicy.CycleRange(null, null);
        }
        Map cacheMap = this.cache;

        Object objValue = cacheMap.get(day);
        // A cached range is reused even if both its dates are null, so a day without a confirmed
        // cycle is never queried twice.
        if (objValue == null) {
            CycleMsgBean cycleData = new CycleStartAndEnd().getConfirmCycleStartAndEnd(DateUtil.getDate12(day));
            TestGalleryCycleHeaderPolicy.CycleRange range = new TestGalleryCycleHeaderPolicy.CycleRange(TestGalleryCycleHeaderPolicy.dayPart(cycleData.getCycleStartDate()), TestGalleryCycleHeaderPolicy.dayPart(cycleData.getCycleEndDate()));
            cacheMap.put(day, range);
            objValue = range;
        }

        return (TestGalleryCycleHeaderPolicy.CycleRange) objValue;
    }

    @NotNull
    public final TestGalleryCycleHeaderPolicy.CycleRange rangeOfGroup(@Nullable String sampleTime, @Nullable String periodStartDate) {
        TestGalleryCycleHeaderPolicy.CycleRange range = cycleOf(sampleTime);
        if (range.getStartDate() != null) {
            return range;
        }
        // If both lookups lack a start, the period-start range is returned with null dates.
        return cycleOf(periodStartDate);
    }

    @Nullable
    public final String todayCycleStart() {
        // Formats today in the default time zone and returns whatever start is cached for that
        // day.
        return cycleOf(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date())).getStartDate();
    }

    public final void invalidate() {
        this.cache.clear();
    }
}
