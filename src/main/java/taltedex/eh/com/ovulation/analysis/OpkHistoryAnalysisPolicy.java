/*
 * Holds the rules for the history analysis list. They cover ordering test rows by cycle and then
 * display order, choosing which row is free and which is expanded, deciding whether a row is
 * locked, and picking the copy variant for a row. Rows carry a stable key built from the trimmed
 * remote id and a zero-padded local id, and every lookup, including those from
 * OpkAnalysisRowState, goes through that key. reconcile sorts the rows, picks the free row from
 * the highest cycle and merges a previous expanded key into a Selection.
 */
package taltedex.eh.com.ovulation.analysis;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class OpkHistoryAnalysisPolicy {
    /**
     * Sorts by cycle ordinal ascending first. Rows in the same cycle are ordered by
     * TestStripDisplayOrder using test time, create time and stable key.
     */
    private static final Comparator<Row> ROW_COMPARATOR = (left, right) -> {
        int cycleDiff = Integer.compare(Row.cycleOrdinalOf(left), Row.cycleOrdinalOf(right));
        if (cycleDiff != 0) {
            return cycleDiff;
        }
        return TestStripDisplayOrder.compare(Row.testTimeOf(left), Row.createTimeOf(left), Row.stableKeyOf(left), Row.testTimeOf(right), Row.createTimeOf(right), Row.stableKeyOf(right));
    };
    /**
     * Result codes used by the rules below: peak (3) chooses the free row and the earlier-peak
     * copy, low and high (1, 2) qualify for that copy, and 1 to 3 can be locked.
     */
    public static final int RESULT_HIGH = 2;
    public static final int RESULT_INVALID = 0;
    public static final int RESULT_LOW = 1;
    public static final int RESULT_PEAK = 3;

    public enum CopyVariant {
        DEFAULT,
        AFTER_EARLIER_PEAK
    }

    public static final class Row {
        private final Long createTime;
        private final int cycleOrdinal;
        private final String localIdString;
        private final String remoteId;
        private final int result;
        private final String stableKey;
        private final long testTime;

        /**
         * This constructor sets create time to 0 rather than null.
         */
        public Row(long testTime, String remoteId, Long localId, int result, int cycleOrdinal) {
            this(testTime, remoteId, localId, result, cycleOrdinal, 0L);
        }

        public Row(long testTime, String remoteId, Long localId, int result, int cycleOrdinal, Long createTime) {
            this.testTime = testTime;
            this.createTime = createTime;
            // A null remote id becomes empty and surrounding whitespace is trimmed, so a blank id
            // counts as no remote id.
            this.remoteId = OpkHistoryAnalysisPolicy.emptyIfNull(remoteId).trim();
            // Pads the local id to 20 digits, treating a null id as 0; for 42 this is eighteen
            // zeros followed by 42.
            this.localIdString = String.format(Locale.US, "%020d", localId != null ? localId : 0L);
            this.result = result;
            this.cycleOrdinal = cycleOrdinal;
            // Example: remote id "ab" with local id 42 gives "sync:ab|local:android:" plus the
            // padded id. Without a remote id, only the "local:android:" part remains, so keys
            // match only when both ids match.
            this.stableKey = hasRemoteId() ? "sync:" + this.remoteId + "|local:android:" + this.localIdString : "local:android:" + this.localIdString;
        }

        static Long createTimeOf(Row row) {
            return row.createTime;
        }

        static int cycleOrdinalOf(Row row) {
            return row.cycleOrdinal;
        }

        static int resultOf(Row row) {
            return row.result;
        }

        static String stableKeyOf(Row row) {
            return row.stableKey;
        }

        static long testTimeOf(Row row) {
            return row.testTime;
        }

        private boolean hasRemoteId() {
            return !this.remoteId.isEmpty();
        }

        public long getTestTime() {
            return this.testTime;
        }

        public String getRemoteId() {
            return this.remoteId;
        }

        public String getLocalIdString() {
            return this.localIdString;
        }

        public int getResult() {
            return this.result;
        }

        public int getCycleOrdinal() {
            return this.cycleOrdinal;
        }

        public Long getCreateTime() {
            return this.createTime;
        }

        public String getStableKey() {
            return this.stableKey;
        }
    }

    public static final class Selection {
        private final String expandedRowKey;
        private final String freeRowKey;
        private final List<Row> orderedRows;
        private final boolean shouldAutoScroll;

        private Selection(List<Row> orderedRows, String freeRowKey, String expandedRowKey, boolean shouldAutoScroll) {
            this.orderedRows = orderedRows;
            this.freeRowKey = freeRowKey;
            this.expandedRowKey = expandedRowKey;
            this.shouldAutoScroll = shouldAutoScroll;
        }

        public List<Row> getOrderedRows() {
            return this.orderedRows;
        }

        public String getFreeRowKey() {
            return this.freeRowKey;
        }

        public String getExpandedRowKey() {
            return this.expandedRowKey;
        }

        public boolean shouldAutoScroll() {
            return this.shouldAutoScroll;
        }
    }

    private OpkHistoryAnalysisPolicy() {
    }

    public static boolean isPaidMember(Boolean isMember) {
        return isMember != null && !isMember.booleanValue();
    }

    /**
     * Only types 1, 4 and 5 qualify, and both shouldLock and the presentation resolver depend on
     * this set.
     */
    public static boolean isTargetType(int opkType) {
        return opkType == 1 || opkType == 4 || opkType == 5;
    }

    public static boolean shouldLock(int type, int result, boolean isPaidMember, String rowKey, String freeRowKey) {
        // Locks only when all four conditions hold: the type is a target, the result is 1 to 3,
        // the user is not a paid member, and the key differs from the free key. Example: type 1,
        // result 3, not paid and another key gives true; result 0 never locks.
        boolean opkResult = result == 1 || result == 2 || result == 3;
        boolean needLock = !isPaidMember;
        return isTargetType(type) && opkResult && needLock && !Objects.equals(rowKey, freeRowKey);
    }

    public static String toggleExpanded(String currentExpanded, String tappedRowKey) {
        // Equal keys, including both null, collapse to null; otherwise the tapped key becomes the
        // expanded one.
        if (Objects.equals(currentExpanded, tappedRowKey)) {
            return null;
        }
        return tappedRowKey;
    }

    public static boolean showsPdgGuide(int opkType, boolean isPdgReminderEnabled) {
        // The guide shows only for type 3 with the reminder on.
        return isPdgReminderEnabled && opkType == 3;
    }

    public static List<Row> orderRows(List<Row> rows) {
        // Null or empty input gives an immutable empty list; otherwise the result is a sorted
        // copy, and the caller's list is left untouched.
        if (rows == null || rows.isEmpty()) {
            return Collections.emptyList();
        }
        ArrayList<Row> ordered = new ArrayList<>(rows);
        ordered.sort(ROW_COMPARATOR);
        return ordered;
    }

    /**
     * With usePrevious false, hasPrevious is always false, so the free key is never treated as
     * changed and an empty list clears both keys.
     */
    public static Selection reconcile(List<Row> rows, String previousFreeRowKey, boolean isEnabled) {
        return reconcileInternal(rows, null, previousFreeRowKey, isEnabled, false);
    }

    public static Selection reconcile(List<Row> rows, String previousFreeRowKey, String previousExpandedRowKey, boolean isEnabled) {
        return reconcileInternal(rows, previousFreeRowKey, previousExpandedRowKey, isEnabled, true);
    }

    private static Selection reconcileInternal(List<Row> rows, String previousFreeRowKey, String previousExpandedRowKey, boolean isEnabled, boolean usePrevious) {
        Row selectedPeak;
        List<Row> ordered = orderRows(rows);
        if (ordered.isEmpty()) {
            // With no rows, an enabled four-argument call keeps both previous keys; every other
            // case clears them. No scroll is requested either way.
            if (usePrevious && isEnabled) {
                return new Selection(ordered, previousFreeRowKey, previousExpandedRowKey, false);
            }
            return new Selection(ordered, null, null, false);
        }
        // Finds the highest cycle ordinal, since the free row always comes from that cycle.
        int hint = Integer.MIN_VALUE;
        for (Row row : ordered) {
            hint = Math.max(hint, Row.cycleOrdinalOf(row));
        }
        // Latest cycle: prefer its last peak, otherwise its last row
        Row lastInHintCycle = null;
        Row lastPeakInHintCycle = null;
        // Rows are in display order, so each match overwrites the previous one, leaving the last
        // peak and the last non-peak of the top cycle. Example: results 1, 3, 2, 3 pick the second
        // 3. The top cycle has at least one row, so selectedPeak is never null.
        for (Row row2 : ordered) {
            if (Row.cycleOrdinalOf(row2) == hint) {
                if (Row.resultOf(row2) == 3) {
                    lastPeakInHintCycle = row2;
                } else {
                    lastInHintCycle = row2;
                }
            }
        }
        if (lastPeakInHintCycle != null) {
            selectedPeak = lastPeakInHintCycle;
        } else {
            selectedPeak = lastInHintCycle;
        }
        String freeRowKey = Row.stableKeyOf(selectedPeak);
        // True when an enabled call with tracking sees the free row move to a different key. That
        // forces expansion onto the new free row.
        boolean hasPrevious = usePrevious && isEnabled && !Objects.equals(previousFreeRowKey, freeRowKey);
        boolean validPrevious = previousExpandedRowKey != null && containsKey(ordered, previousExpandedRowKey);
        boolean shouldScroll = false;
        String expandedRowKey = null;
        // When enabled and the free row is unchanged, a still-present expanded row is kept, and no
        // previous expansion stays null. If the expanded row has vanished, the code falls back to
        // the free row with a scroll. When disabled, or when the free row changed, it always
        // expands and scrolls to the free row.
        if (isEnabled && !hasPrevious) {
            if (previousExpandedRowKey == null) {
                expandedRowKey = null;
            } else if (!validPrevious) {
                expandedRowKey = freeRowKey;
                shouldScroll = true;
            } else {
                expandedRowKey = previousExpandedRowKey;
            }
        } else {
            expandedRowKey = freeRowKey;
            shouldScroll = true;
        }
        return new Selection(ordered, freeRowKey, expandedRowKey, shouldScroll);
    }

    public static CopyVariant resolveCopyVariant(List<Row> rows, String rowKey) {
        // Returns AFTER_EARLIER_PEAK only for a low or high row that has a peak earlier in its own
        // cycle. Every other case, including a null or unknown key, yields DEFAULT.
        CopyVariant copyVariant = CopyVariant.DEFAULT;
        if (rowKey == null) {
            return copyVariant;
        }
        List<Row> ordered = orderRows(rows);
        Row target = null;
        Iterator<Row> it = ordered.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Row candidate = it.next();
            if (Objects.equals(Row.stableKeyOf(candidate), rowKey)) {
                target = candidate;
                break;
            }
        }
        if (target == null) {
            return copyVariant;
        }
        // Invalid (0) and peak (3) targets keep the default copy.
        if (Row.resultOf(target) != 1 && Row.resultOf(target) != 2) {
            return copyVariant;
        }
        // Walks the sorted list, passing over earlier cycles and stopping at a later cycle or at a
        // same-cycle row whose test time is at or after the target's. A same-cycle peak met before
        // that stop wins. Because the target's own time is equal, the scan ends at the target at
        // the latest.
        for (Row candidate2 : ordered) {
            int candidateCycle = Row.cycleOrdinalOf(candidate2);
            int targetCycle = Row.cycleOrdinalOf(target);
            if (candidateCycle >= targetCycle) {
                if (candidateCycle > targetCycle) {
                    break;
                }
                if (Row.testTimeOf(candidate2) >= Row.testTimeOf(target)) {
                    break;
                } else if (Row.resultOf(candidate2) == 3) {
                    return CopyVariant.AFTER_EARLIER_PEAK;
                }
            }
        }
        return copyVariant;
    }

    /**
     * Turns null into an empty string so the Row constructor can trim it.
     */
    static String emptyIfNull(String remoteId) {
        return safe(remoteId);
    }

    /**
     * Linear scan by stable key, used to check that a previous expanded key still exists among the
     * rows.
     */
    private static boolean containsKey(List<Row> rows, String rowKey) {
        for (Row candidate : rows) {
            if (Objects.equals(Row.stableKeyOf(candidate), rowKey)) {
                return true;
            }
        }
        return false;
    }

    private static String safe(String value) {
        return value == null ? "" : value;
    }
}
