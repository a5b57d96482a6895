/*
 * Turns a reminder type, its stored start and end strings and a set of anchor times into a
 * millisecond window that tells whether a reminder applies at a given moment. calculate picks a
 * rule by type. Custom-style types use absolute dates, and BBT uses either absolute dates or
 * ovulation offsets. Kick tracking counts days from pregnancy start, and PDG runs from ovulation
 * plus two days to cycle end. Every other type is offset from the ovulation or period-start day.
 * Any unresolvable input yields Window.NONE, which reports unresolved and contains no time.
 */
package com.taltedex.taltedex.common.biz.utils;

import java.util.regex.Pattern;

import taltedex.eh.com.datalibrary.enums.ReminderType;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.utillibrary.util.DateUtil;

/**
 * Time-window contract for {@link ReminderType} schedule/validity checks.
 */
public final class ReminderWindowCalculator {

    private static final long DAY_TIME = 24 * 60 * 60 * 1000L;
    /**
     * offsetFromAnchorDay treats any anchor at or before this parsed time as unset.
     */
    private static final long ILL_STATE = DateUtil.stringDateToLong(MemData.VALID_TIME_STR);
    /**
     * Also matches "", so isDigitsOnly("") is true; KICK_TRACKER still returns NONE there because
     * offsetDays("") is null.
     */
    private static final Pattern DIGITS_ONLY = Pattern.compile("[0-9]*");

    private ReminderWindowCalculator() {
    }

    /**
     * @param type reminderType string
     * @param startValue start value of the reminder's time range
     * @param endValue end value of the reminder's time range
     * @param anchors ovuTime / cycleEnd / latest period start / last pregnancy start
     * @return window in millis, or {@link Window#NONE} if not resolvable
     */
    public static Window calculate(String type, String startValue,
            String endValue, Anchors anchors) {
        if (type == null || anchors == null) {
            return Window.NONE;
        }
        if (isAbsoluteDateType(type)) {
            // A date-only value (it has '-' but no ':') is extended to 00:00:00 for the start and
            // 23:59:59 for the end, so the last day is fully included.
            return window(parseAbsolute(startValue, " 00:00:00"), parseAbsolute(endValue, " 23:59:59"));
        }
        if (ReminderType.BBT.name().equals(type)) {
            // Short signed values such as "-2" and "+3" are read as offsets from ovulation day;
            // anything else is read as absolute dates.
            if (isOvulationOffsetPair(startValue, endValue)) {
                return offsetFromAnchorDay(anchors.ovuTimeMillis, startValue, endValue);
            }
            return window(parseAbsolute(startValue, " 00:00:00"), parseAbsolute(endValue, " 23:59:59"));
        }
        if (ReminderType.KICK_TRACKER.name().equals(type)) {
            if (anchors.lastPregnancyStartMillis <= 0L || !isDigitsOnly(startValue) || !isDigitsOnly(endValue)) {
                return Window.NONE;
            }
            Integer startDays = offsetDays(startValue);
            Integer endDays = offsetDays(endValue);
            if (startDays == null || endDays == null) {
                return Window.NONE;
            }
            // Offsets are unsigned day counts that keep the anchor's time of day, so start "10"
            // and end "20" give anchor + 10 days through anchor + 20 days; the product is computed
            // as long because DAY_TIME is long.
            return window(
                    anchors.lastPregnancyStartMillis + startDays * DAY_TIME,
                    anchors.lastPregnancyStartMillis + endDays * DAY_TIME
            );
        }
        if (ReminderType.PDG.name().equals(type)) {
            // ovuTime + 2d .. cycleEnd
            Integer startDays = isEmpty(startValue) ? null : offsetDays(startValue);
            long start = startDays != null
                    ? anchors.ovuTimeMillis + startDays * DAY_TIME
                    : anchors.ovuTimeMillis + 2 * DAY_TIME;
            return window(start, anchors.cycleEndTimeMillis);
        }

        // PERIOD_START is offset from the latest period start, and every remaining type from
        // ovulation.
        long base = ReminderType.PERIOD_START.name().equals(type)
                ? anchors.latestPeriodStartMillis
                : anchors.ovuTimeMillis;
        return offsetFromAnchorDay(base, startValue, endValue);
    }

    private static boolean isAbsoluteDateType(String type) {
        return ReminderType.Custom.name().equals(type)
                || ReminderType.Medication.name().equals(type)
                || ReminderType.VITAMINS.name().equals(type)
                || ReminderType.WEIGHT.name().equals(type)
                || ReminderType.BUMP_PIC.name().equals(type);
    }

    private static boolean isDigitsOnly(String value) {
        return value != null && DIGITS_ONLY.matcher(value).matches();
    }

    private static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }

    private static boolean isOvulationOffset(String value) {
        // "+2" and "-1" qualify, while "12:30" (colon) and a "yyyy-MM-dd" date (length 10) do not.
        return !isEmpty(value)
                && !value.contains(":")
                && (value.contains("+") || value.contains("-"))
                && value.length() < 6;
    }

    private static boolean isOvulationOffsetPair(String startValue, String endValue) {
        return isOvulationOffset(startValue) && isOvulationOffset(endValue);
    }

    /**
     * Whether the configured time range is usable for scheduling.
     */
    public static boolean isTimeRangeSet(String type, String startValue,
            String endValue) {
        // PDG always counts as set because calculate supplies its default range; every other type
        // needs both values non-empty.
        if (ReminderType.PDG.name().equals(type)) {
            return true;
        }
        return !isEmpty(startValue) && !isEmpty(endValue);
    }

    private static Integer offsetDays(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Window offsetFromAnchorDay(long anchorMillis, String startValue, String endValue) {
        if (anchorMillis <= ILL_STATE) {
            return Window.NONE;
        }
        long start = 0L;
        long end = 0L;
        // A side with a ':' value is skipped and stays 0, which window turns into NONE. Offsets
        // are added to DateUtil's start and end dates for the anchor, so "-2" and "+1" move those
        // back 2 days and forward 1 day.
        if (!isEmpty(startValue) && !startValue.contains(":")) {
            Integer days = offsetDays(startValue);
            if (days == null) {
                return Window.NONE;
            }
            start = DateUtil.stringDateToLong(DateUtil.getStartDate(anchorMillis)) + days * DAY_TIME;
        }
        if (!isEmpty(endValue) && !endValue.contains(":")) {
            Integer days = offsetDays(endValue);
            if (days == null) {
                return Window.NONE;
            }
            end = DateUtil.stringDateToLong(DateUtil.getEndDate(anchorMillis)) + days * DAY_TIME;
        }
        return window(start, end);
    }

    private static long parseAbsolute(String value, String timeSuffix) {
        if (isEmpty(value)) {
            // 0 marks the value as missing and makes window return NONE.
            return 0L;
        }
        if (value.contains("-") && !value.contains(":")) {
            return DateUtil.stringDateToLong(value + timeSuffix);
        }
        return DateUtil.stringDateToLong(value);
    }

    private static Window window(long startMillis, long endMillis) {
        // start after end is not rejected here; such a window then contains no time at all.
        if (startMillis <= 0L || endMillis <= 0L) {
            return Window.NONE;
        }
        return new Window(startMillis, endMillis);
    }

    public static final class Window {
        /**
         * Its zero bounds make isResolved false and contains false.
         */
        public static final Window NONE = new Window(0L, 0L);

        private final long startMillis;
        private final long endMillis;

        Window(long startMillis, long endMillis) {
            this.startMillis = startMillis;
            this.endMillis = endMillis;
        }

        public boolean isResolved() {
            return startMillis > 0L && endMillis > 0L;
        }

        public boolean contains(long nowMillis) {
            return isResolved() && startMillis <= nowMillis && nowMillis <= endMillis;
        }

        public long getStartMillis() {
            return startMillis;
        }

        public long getEndMillis() {
            return endMillis;
        }
    }

    /**
     * A zero anchor means unknown; ofCycle leaves the period-start and pregnancy anchors at 0, so
     * KICK_TRACKER returns NONE for such anchors.
     */
    public static final class Anchors {
        private final long ovuTimeMillis;
        private final long cycleEndTimeMillis;
        private final long latestPeriodStartMillis;
        private final long lastPregnancyStartMillis;

        public Anchors(long ovuTimeMillis, long cycleEndTimeMillis, long latestPeriodStartMillis,
                long lastPregnancyStartMillis) {
            this.ovuTimeMillis = ovuTimeMillis;
            this.cycleEndTimeMillis = cycleEndTimeMillis;
            this.latestPeriodStartMillis = latestPeriodStartMillis;
            this.lastPregnancyStartMillis = lastPregnancyStartMillis;
        }

        public static Anchors ofCycle(long ovuTimeMillis, long cycleEndTimeMillis) {
            return new Anchors(ovuTimeMillis, cycleEndTimeMillis, 0L, 0L);
        }

        public long getOvuTimeMillis() {
            return ovuTimeMillis;
        }

        public long getCycleEndTimeMillis() {
            return cycleEndTimeMillis;
        }
    }
}
