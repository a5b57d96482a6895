/*
 * Persists daily-log v2 UI preferences in UserInfoSp: the chosen scenario, per-module expanded
 * flags, and record-code lists for manual pins, auto pins and a combined pin-chip display order.
 * It also keeps a set of dismissed auto pins and a cached set of auto-pin candidates. Pin lists
 * are stored twice, as a string set and as a comma-joined string, and reads prefer the comma
 * string, which carries insertion order. setPinned, setAutoPinDismissed and syncAutoPinnedRecords
 * each load the lists, edit copies and write them back, passing the chip order through
 * normalizePinChipCodes so it holds exactly the union of manual and auto pins. Reads map codes to
 * DailyLogV2RecordId and drop unknown or non-pinnable ones.
 */
package taltedex.eh.com.home.view.v2.data;

import android.content.Context;
import android.text.TextUtils;

import java.util.EnumSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import taltedex.eh.com.datalibrary.configure.UserInfoSp;
import taltedex.eh.com.home.view.v2.model.DailyLogV2ModuleType;
import taltedex.eh.com.home.view.v2.model.DailyLogV2RecordId;
import taltedex.eh.com.home.view.v2.model.DailyLogV2Scenario;

public final class DailyLogV2Preferences {

    /**
     * Shared prefix that keeps these keys apart from other entries in the same UserInfoSp store.
     */
    private static final String KEY_PREFIX = "daily_log_v2_";

    private static final String KEY_SCENARIO = KEY_PREFIX + "scenario";
    /**
     * Each pin list has a set key and an "_order" twin holding the same codes comma-joined;
     * putRecordCodes writes both, and getRecordCodes reads the order key first.
     */
    private static final String KEY_PINNED_RECORDS = KEY_PREFIX + "pinned_records";
    private static final String KEY_PINNED_RECORDS_ORDER = KEY_PREFIX + "pinned_records_order";
    private static final String KEY_AUTO_PIN_CANDIDATES = KEY_PREFIX + "auto_pin_candidates";
    private static final String KEY_AUTO_PIN_CANDIDATES_ORDER = KEY_PREFIX + "auto_pin_candidates_order";
    /**
     * Holds "1" once setAutoPinCandidates has run, so an empty candidate set can be told apart
     * from one that was never computed.
     */
    private static final String KEY_AUTO_PIN_CANDIDATES_READY = KEY_PREFIX + "auto_pin_candidates_ready";
    /**
     * Holds "1" while marked dirty and "" otherwise; setAutoPinCandidates clears it.
     */
    private static final String KEY_AUTO_PIN_STATS_DIRTY = KEY_PREFIX + "auto_pin_stats_dirty";
    private static final String KEY_AUTO_PINNED_RECORDS = KEY_PREFIX + "auto_pinned_records";
    private static final String KEY_AUTO_PINNED_RECORDS_ORDER = KEY_PREFIX + "auto_pinned_records_order";
    /**
     * Comma-joined display order of all chips, mixing manual and auto pins; it has no string-set
     * twin.
     */
    private static final String KEY_PIN_CHIP_ORDER = KEY_PREFIX + "pin_chip_order";
    /**
     * Stored only as a string set, with no order key.
     */
    private static final String KEY_DISMISSED_AUTO_PIN_RECORDS = KEY_PREFIX + "dismissed_auto_pin_records";
    /**
     * Suffixed with each module's code; the value is "1", "0", or "" when unset.
     */
    private static final String KEY_MODULE_EXPANDED_PREFIX = KEY_PREFIX + "module_expanded_";

    /**
     * volatile lets the double-checked locking in get publish a fully built instance.
     */
    private static volatile DailyLogV2Preferences instance;

    private final UserInfoSp userInfoSp;

    private DailyLogV2Preferences(Context context) {
        this.userInfoSp = UserInfoSp.getInstance();
    }

    /**
     * Only the first call creates the instance; later calls return that same instance whatever
     * context they pass.
     */
    public static DailyLogV2Preferences get(Context context) {
        if (instance == null) {
            synchronized (DailyLogV2Preferences.class) {
                if (instance == null) {
                    instance = new DailyLogV2Preferences(context);
                }
            }
        }
        return instance;
    }

    public DailyLogV2Scenario getScenario() {
        // The raw stored code goes to fromCode, so that method decides the result for an empty or
        // unknown code.
        return DailyLogV2Scenario.fromCode(userInfoSp.getString(KEY_SCENARIO));
    }

    /**
     * Unlike getScenario, this reports an unset value as null, so callers can tell a saved choice
     * from the default.
     */
    public String getSavedScenarioCode() {
        String value = userInfoSp.getString(KEY_SCENARIO);
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        return value;
    }

    public void setScenario(DailyLogV2Scenario scenario) {
        userInfoSp.putString(KEY_SCENARIO, scenario.getCode());
    }

    public boolean isModuleExpanded(DailyLogV2ModuleType type, boolean defaultExpanded) {
        String value = userInfoSp.getString(KEY_MODULE_EXPANDED_PREFIX + type.getCode());
        // An unset or cleared flag falls back to the caller's default; any stored value other than
        // "1" reads as collapsed.
        if (TextUtils.isEmpty(value)) {
            return defaultExpanded;
        }
        return TextUtils.equals("1", value);
    }

    public void setModuleExpanded(DailyLogV2ModuleType type, boolean expanded) {
        userInfoSp.putString(KEY_MODULE_EXPANDED_PREFIX + type.getCode(), expanded ? "1" : "0");
    }

    public void clearAllModuleExpandedState() {
        for (DailyLogV2ModuleType type : DailyLogV2ModuleType.values()) {
            // Writing "" instead of "0" makes isModuleExpanded fall back to its default for each
            // module.
            userInfoSp.putString(KEY_MODULE_EXPANDED_PREFIX + type.getCode(), "");
        }
    }

    public boolean isPinned(DailyLogV2RecordId recordId) {
        return getPinnedRecordCodes().contains(recordId.getCode());
    }

    public boolean isAutoPinDismissed(DailyLogV2RecordId recordId) {
        return getDismissedAutoPinCodes().contains(recordId.getCode());
    }

    public Set<DailyLogV2RecordId> getPinnedRecords() {
        return toRecordIdSet(getPinnedRecordCodes());
    }

    /**
     * Returned in stored pin order with the oldest first, since setPinned moves a re-pinned code
     * to the end.
     */
    public LinkedHashSet<DailyLogV2RecordId> getPinnedRecordsOrdered() {
        return toRecordIdOrder(getPinnedRecordCodes());
    }

    /**
     * Returns the first ordered pin, or null when nothing is pinned or no stored code maps to a
     * pinnable record.
     */
    public DailyLogV2RecordId getOldestPinnedRecord() {
        Iterator<DailyLogV2RecordId> iterator = getPinnedRecordsOrdered().iterator();
        if (iterator.hasNext()) {
            return iterator.next();
        }
        return null;
    }

    /**
     * Keeps only non-null pinnable records; it also sets the ready flag and clears the dirty flag,
     * so the cache reads as fresh afterwards.
     */
    public void setAutoPinCandidates(Set<DailyLogV2RecordId> records) {
        LinkedHashSet<String> codes = new LinkedHashSet<>();
        for (DailyLogV2RecordId record : records) {
            if (record != null && record.isPinnable()) {
                codes.add(record.getCode());
            }
        }
        putRecordCodes(KEY_AUTO_PIN_CANDIDATES, KEY_AUTO_PIN_CANDIDATES_ORDER, codes);
        userInfoSp.putString(KEY_AUTO_PIN_CANDIDATES_READY, "1");
        setAutoPinStatsDirty(false);
    }

    public Set<DailyLogV2RecordId> getAutoPinCandidates() {
        return toRecordIdSet(getRecordCodes(KEY_AUTO_PIN_CANDIDATES, KEY_AUTO_PIN_CANDIDATES_ORDER));
    }

    public boolean hasAutoPinCandidatesCache() {
        return TextUtils.equals("1", userInfoSp.getString(KEY_AUTO_PIN_CANDIDATES_READY));
    }

    public void setAutoPinStatsDirty(boolean dirty) {
        userInfoSp.putString(KEY_AUTO_PIN_STATS_DIRTY, dirty ? "1" : "");
    }

    public boolean isAutoPinStatsDirty() {
        return TextUtils.equals("1", userInfoSp.getString(KEY_AUTO_PIN_STATS_DIRTY));
    }

    public Set<DailyLogV2RecordId> getAutoPinnedRecords() {
        return toRecordIdSet(getAutoPinnedRecordCodes());
    }

    public LinkedHashSet<DailyLogV2RecordId> getAutoPinnedRecordsOrdered() {
        return toRecordIdOrder(getAutoPinnedRecordCodes());
    }

    /**
     * The chip order is normalized on every read: codes no longer pinned are dropped and missing
     * pins are appended. Nothing is written back.
     */
    public LinkedHashSet<DailyLogV2RecordId> getPinChipRecordsOrdered() {
        LinkedHashSet<String> normalizedOrder = normalizePinChipCodes(
            getPinChipRecordCodes(),
            getPinnedRecordCodes(),
            getAutoPinnedRecordCodes()
        );
        return toRecordIdOrder(normalizedOrder);
    }

    /**
     * Rebuilds the auto-pin list from the recommendations and caps the total number of chips. A
     * maxReplaceableCount of zero or less turns the cap off. Returns the surviving auto pins in
     * their stored order.
     */
    public LinkedHashSet<DailyLogV2RecordId> syncAutoPinnedRecords(Set<DailyLogV2RecordId> recommendedRecords, int maxReplaceableCount) {
        LinkedHashSet<String> pinnedCodes = new LinkedHashSet<>(getPinnedRecordCodes());
        LinkedHashSet<String> autoPinnedCodes = new LinkedHashSet<>();
        LinkedHashSet<String> dismissedCodes = getDismissedAutoPinCodes();

        // First pass keeps earlier auto pins, in their old order, only if they are still pinnable,
        // still recommended, not manually pinned and not dismissed.
        for (String code : getAutoPinnedRecordCodes()) {
            DailyLogV2RecordId recordId = DailyLogV2RecordId.fromCode(code);
            if (recordId != null && recordId.isPinnable()
                && recommendedRecords.contains(recordId)
                && !pinnedCodes.contains(code)
                && !dismissedCodes.contains(code)) {
                autoPinnedCodes.add(code);
            }
        }

        // Second pass appends new recommendations; LinkedHashSet ignores duplicates, so codes kept
        // by the first pass stay where they were.
        for (DailyLogV2RecordId record : recommendedRecords) {
            if (record == null || !record.isPinnable()) {
                continue;
            }
            if (pinnedCodes.contains(record.getCode()) || dismissedCodes.contains(record.getCode())) {
                continue;
            }
            autoPinnedCodes.add(record.getCode());
        }

        // Evict the oldest chips until the limit is met; evicted auto pins are remembered as dismissed.
        LinkedHashSet<String> normalizedPinChipOrder = normalizePinChipCodes(getPinChipRecordCodes(), pinnedCodes, autoPinnedCodes);
        // Example: with a limit of 3 and chip order [A,B,C,D], where A is a manual pin and B..D
        // are auto pins, A is removed from pinned without being dismissed, and the loop stops at
        // size 3. Manual pins are therefore unpinned outright.
        while (maxReplaceableCount > 0 && normalizedPinChipOrder.size() > maxReplaceableCount) {
            String evictedCode = first(normalizedPinChipOrder);
            if (evictedCode == null) {
                break;
            }
            normalizedPinChipOrder.remove(evictedCode);
            pinnedCodes.remove(evictedCode);
            if (autoPinnedCodes.remove(evictedCode)) {
                dismissedCodes.add(evictedCode);
            }
        }

        putRecordCodes(KEY_PINNED_RECORDS, KEY_PINNED_RECORDS_ORDER, pinnedCodes);
        putRecordCodes(KEY_AUTO_PINNED_RECORDS, KEY_AUTO_PINNED_RECORDS_ORDER, autoPinnedCodes);
        putPinChipOrder(normalizePinChipCodes(normalizedPinChipOrder, pinnedCodes, autoPinnedCodes));
        // Persisting the dismissed set keeps codes evicted here out of later syncs until
        // setAutoPinDismissed(record, false) clears them.
        userInfoSp.putStringSet(KEY_DISMISSED_AUTO_PIN_RECORDS, dismissedCodes);
        return toRecordIdOrder(autoPinnedCodes);
    }

    /**
     * Pinning moves the code to the end of both the pin list and the chip order and removes it
     * from auto pins, so the record is not kept as both. Unpinning removes it from pins and chip
     * order only and does not restore it as an auto pin.
     */
    public void setPinned(DailyLogV2RecordId recordId, boolean pinned) {
        LinkedHashSet<String> pinnedCodes = new LinkedHashSet<>(getPinnedRecordCodes());
        LinkedHashSet<String> autoPinnedCodes = new LinkedHashSet<>(getAutoPinnedRecordCodes());
        LinkedHashSet<String> pinChipOrder = new LinkedHashSet<>(getPinChipRecordCodes());

        if (pinned) {
            // Remove-then-add moves an existing code to the end; for example, pins [A,B] with A
            // pinned again become [B,A].
            pinnedCodes.remove(recordId.getCode());
            pinnedCodes.add(recordId.getCode());
            autoPinnedCodes.remove(recordId.getCode());
            pinChipOrder.remove(recordId.getCode());
            pinChipOrder.add(recordId.getCode());
        } else {
            pinnedCodes.remove(recordId.getCode());
            pinChipOrder.remove(recordId.getCode());
        }

        putRecordCodes(KEY_PINNED_RECORDS, KEY_PINNED_RECORDS_ORDER, pinnedCodes);
        putRecordCodes(KEY_AUTO_PINNED_RECORDS, KEY_AUTO_PINNED_RECORDS_ORDER, autoPinnedCodes);
        putPinChipOrder(normalizePinChipCodes(pinChipOrder, pinnedCodes, autoPinnedCodes));
    }

    /**
     * Dismissing drops the code from auto pins and the chip order. Undismissing only clears the
     * flag, so the record comes back on the next syncAutoPinnedRecords if it is still recommended.
     * Manual pins are read only to normalize the chip order and are not changed.
     */
    public void setAutoPinDismissed(DailyLogV2RecordId recordId, boolean dismissed) {
        LinkedHashSet<String> dismissedCodes = getDismissedAutoPinCodes();
        LinkedHashSet<String> autoPinnedCodes = new LinkedHashSet<>(getAutoPinnedRecordCodes());
        LinkedHashSet<String> pinnedCodes = new LinkedHashSet<>(getPinnedRecordCodes());
        LinkedHashSet<String> pinChipOrder = new LinkedHashSet<>(getPinChipRecordCodes());
        if (dismissed) {
            dismissedCodes.add(recordId.getCode());
            autoPinnedCodes.remove(recordId.getCode());
            pinChipOrder.remove(recordId.getCode());
        } else {
            dismissedCodes.remove(recordId.getCode());
        }
        userInfoSp.putStringSet(KEY_DISMISSED_AUTO_PIN_RECORDS, dismissedCodes);
        putRecordCodes(KEY_AUTO_PINNED_RECORDS, KEY_AUTO_PINNED_RECORDS_ORDER, autoPinnedCodes);
        putPinChipOrder(normalizePinChipCodes(pinChipOrder, pinnedCodes, autoPinnedCodes));
    }

    private LinkedHashSet<String> getPinnedRecordCodes() {
        return getRecordCodes(KEY_PINNED_RECORDS, KEY_PINNED_RECORDS_ORDER);
    }

    private LinkedHashSet<String> getAutoPinnedRecordCodes() {
        return getRecordCodes(KEY_AUTO_PINNED_RECORDS, KEY_AUTO_PINNED_RECORDS_ORDER);
    }

    private LinkedHashSet<String> getPinChipRecordCodes() {
        return splitCodes(userInfoSp.getString(KEY_PIN_CHIP_ORDER));
    }

    private LinkedHashSet<String> getDismissedAutoPinCodes() {
        Set<String> dismissedCodes = userInfoSp.getStringSet(KEY_DISMISSED_AUTO_PIN_RECORDS);
        if (dismissedCodes == null) {
            return new LinkedHashSet<>();
        }
        return new LinkedHashSet<>(dismissedCodes);
    }

    /**
     * A non-empty order string wins. If it is empty or missing, the string set is used, in
     * whatever order the stored set iterates.
     */
    private LinkedHashSet<String> getRecordCodes(String setKey, String orderKey) {
        LinkedHashSet<String> orderCodes = splitCodes(userInfoSp.getString(orderKey));
        if (!orderCodes.isEmpty()) {
            return orderCodes;
        }

        Set<String> recordCodes = userInfoSp.getStringSet(setKey);
        if (recordCodes == null) {
            return new LinkedHashSet<>();
        }
        return new LinkedHashSet<>(recordCodes);
    }

    // Keeps the stored order for codes still pinned, then appends any missing pinned and auto-pinned codes.
    private static LinkedHashSet<String> normalizePinChipCodes(
        LinkedHashSet<String> storedOrder,
        LinkedHashSet<String> pinnedCodes,
        LinkedHashSet<String> autoPinnedCodes
    ) {
        LinkedHashSet<String> normalizedOrder = new LinkedHashSet<>();
        for (String code : storedOrder) {
            if (pinnedCodes.contains(code) || autoPinnedCodes.contains(code)) {
                normalizedOrder.add(code);
            }
        }
        for (String code : pinnedCodes) {
            normalizedOrder.add(code);
        }
        for (String code : autoPinnedCodes) {
            normalizedOrder.add(code);
        }
        return normalizedOrder;
    }

    /**
     * Returns the oldest entry in insertion order, or null for an empty set.
     */
    private static String first(LinkedHashSet<String> values) {
        for (String value : values) {
            return value;
        }
        return null;
    }

    private void putRecordCodes(String setKey, String orderKey, LinkedHashSet<String> recordCodes) {
        userInfoSp.putStringSet(setKey, recordCodes);
        userInfoSp.putString(orderKey, TextUtils.join(",", recordCodes));
    }

    private void putPinChipOrder(LinkedHashSet<String> pinChipOrder) {
        userInfoSp.putString(KEY_PIN_CHIP_ORDER, TextUtils.join(",", pinChipOrder));
    }

    /**
     * Empty segments are skipped and duplicates collapse, so "A,,B,A" yields [A,B].
     */
    private static LinkedHashSet<String> splitCodes(String orderValue) {
        LinkedHashSet<String> values = new LinkedHashSet<>();
        if (TextUtils.isEmpty(orderValue)) {
            return values;
        }

        String[] parts = orderValue.split(",");
        for (String part : parts) {
            if (!TextUtils.isEmpty(part)) {
                values.add(part);
            }
        }
        return values;
    }

    private static LinkedHashSet<DailyLogV2RecordId> toRecordIdOrder(Iterable<String> recordCodes) {
        LinkedHashSet<DailyLogV2RecordId> records = new LinkedHashSet<>();
        for (String code : recordCodes) {
            DailyLogV2RecordId recordId = DailyLogV2RecordId.fromCode(code);
            if (recordId != null && recordId.isPinnable()) {
                records.add(recordId);
            }
        }
        return records;
    }

    private static Set<DailyLogV2RecordId> toRecordIdSet(Set<String> recordCodes) {
        // EnumSet iterates in enum declaration order, so stored order is lost here; callers that
        // need it use the *Ordered methods.
        Set<DailyLogV2RecordId> records = EnumSet.noneOf(DailyLogV2RecordId.class);
        for (String code : recordCodes) {
            DailyLogV2RecordId recordId = DailyLogV2RecordId.fromCode(code);
            if (recordId != null && recordId.isPinnable()) {
                records.add(recordId);
            }
        }
        return records;
    }
}
