/*
 * Turns optional date strings into a trimmed date that DateUtil parses to a timestamp above
 * MemData.VALID_TIME_MILLISECOND, or else into a null or 0 fallback. validDate is the shared gate.
 * resolveOvulationDate returns its result directly, resolveRealOvulationDate returns the first of
 * five candidates that passes it, and resolveSpikeDate hands a passing date to
 * DateUtil.getDateAfter with an offset of 1. parseDateToLong turns any parse exception into 0, and
 * none of the methods keeps state.
 */
package com.taltedex.common.flutter;

import java.util.List;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.utillibrary.util.DateUtil;

import kotlin.collections.CollectionsKt;

public final class BBTAnalysisCycleDateMapper {

    @NotNull
    public static final BBTAnalysisCycleDateMapper INSTANCE = new BBTAnalysisCycleDateMapper();

    private BBTAnalysisCycleDateMapper() {
    }

    /**
     * Returns 0 for null text, text that is empty after StringsKt.trim, or text that DateUtil fails
     * to parse.
     */
    public static long parseDateToLong(@Nullable String dateText) {
        // StringsKt.trim returns a CharSequence, hence toString; text made only of whitespace
        // becomes empty here and takes the 0 path.
        String trimmed = dateText != null ? StringsKt.trim(dateText).toString() : null;
        if (trimmed == null || trimmed.length() == 0) {
            return 0L;
        }
        try {
            return DateUtil.stringDateToLong(trimmed);
        } catch (Exception ignored) {
            return 0L;
        }
    }

    @Nullable
    public static String resolveOvulationDate(@Nullable String dateText) {
        return validDate(dateText);
    }

    @Nullable
    public static String resolveRealOvulationDate(
            @Nullable String predictOvulationDate,
            @Nullable String cycleForecastTrendPredictOvulationDate,
            @Nullable String ovuafterBleedingDate,
            @Nullable String manualOvulationDate,
            @Nullable String temperatureOvulationDate
    ) {
        // List order sets priority, so the first candidate that passes validDate wins even when
        // later ones are also valid. For example, with null, then a blank string, then a parsable
        // date above the threshold, the third argument is returned in trimmed form.
        List<String> candidates = (List<String>) CollectionsKt.listOf(new String[]{
                predictOvulationDate,
                cycleForecastTrendPredictOvulationDate,
                ovuafterBleedingDate,
                manualOvulationDate,
                temperatureOvulationDate
        });
        for (String candidate : candidates) {
            String validDate = validDate(candidate);
            if (validDate != null) {
                return validDate;
            }
        }
        return null;
    }

    @Nullable
    public static String resolveSpikeDate(@Nullable String predictOvulationDate) {
        String validDate = validDate(predictOvulationDate);
        return validDate != null ? DateUtil.getDateAfter(validDate, 1) : null;
    }

    @Nullable
    public static String validDate(@Nullable String dateText) {
        String trimmed = dateText != null ? StringsKt.trim(dateText).toString() : null;
        if (trimmed == null || trimmed.length() == 0) {
            return null;
        }
        // Returns the trimmed text, not the raw input. The comparison is strict, so a timestamp
        // exactly equal to the threshold yields null.
        return parseDateToLong(trimmed) > MemData.VALID_TIME_MILLISECOND ? trimmed : null;
    }
}
