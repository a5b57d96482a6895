/*
 * Holds the state of one daily-log record row. The identity (record id, icon, title and help key)
 * is fixed by the constructor, and the rest can be changed: pin flags, preformatted display text
 * for the BBT, weight, notes and trailing-value cards, and raw int, long and bitmask values for
 * each record kind. Module, setting type and pinnability are not stored; they are read from the
 * record id on each call. Every setter returns this, so callers can build a row in one chained
 * expression after the constructor. The two medication lists are copied on set and returned as
 * read-only views, and each of the two clear methods resets its card's group of fields together.
 */
package taltedex.eh.com.home.view.v2.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import taltedex.eh.com.datalibrary.enums.DailyLogSettingType;

public class DailyLogV2RecordItemConfig {

    /**
     * The only source for getModule, getSettingType and isPinnable, so those three values always
     * agree with the record id and cannot be set separately.
     */
    private final DailyLogV2RecordId recordId;
    private final int iconRes;
    private final String title;
    private final String helpKey;

    /**
     * pinned and autoPinned are independent flags that both start false; nothing in this class
     * keeps them consistent with each other or with isPinnable, so callers must check pinnability
     * before setting them.
     */
    private boolean pinned;
    private boolean autoPinned;

    /** BBT 卡片显示文本 */
    @Nullable private String bbtCardTimeMain;
    /**
     * The BBT card text comes in four separately settable parts (time, meridiem, temperature
     * number, unit); any of them may be null, and clearBbtCardDisplay nulls all four at once.
     */
    @Nullable private String bbtCardMeridiem;
    @Nullable private String bbtCardTempMain;
    @Nullable private String bbtCardTempUnit;
    /** BBT 记录时刻；0 表示无 */
    private long bbtLogTimeMillis;

    /** Weight 卡片显示：数字、单位与可选 BMI */
    @Nullable private String weightNumericDisplay;
    /**
     * Unit label and BMI text sit beside the numeric text; clearWeightCardDisplay resets these
     * three and nothing else.
     */
    @Nullable private String weightUnitLabel;
    @Nullable private String weightBmiDisplay;

    /** Notes 显示文本 */
    @Nullable private String notesText;

    /** 行尾值短文本 */
    @Nullable private String currentValueDisplay;

    /** BBT 记录 id */
    @Nullable private String bbtTempId;
    /** true 表示时间由用户选择 */
    private boolean bbtTimeUserSelected;

    /** 用户选择的药物 id 列表 */
    @NonNull private List<String> medicationIds = new ArrayList<>();

    /** 可见的药物 id 列表 */
    @NonNull private List<String> medicationVisibleIds = new ArrayList<>();

    /**
     * The int values from here on are stored exactly as given, with no range or enum check; a new
     * instance starts them all at 0.
     */
    private int flowSpottingValue;
    private int cervicalOpennessValue;
    private int cervicalTextureValue;
    private int cervicalAmountValue;
    private int ferningValue;
    private int cervicalPositionValue;
    private int periodTextureValue;
    private int cervicalMucusValue;
    private int bloodColorValue;
    /**
     * Unlike the int masks below, this mask is a long, so it can carry up to 64 flag bits instead
     * of 32.
     */
    private long symptomsMask;
    @Nullable
    private String symptomsDegree;

    /**
     * These three insemination flags are independent booleans; nothing here stops no-insemination
     * from being true together with trigger shot or frozen sperm.
     */
    private boolean inseminationNoInsemination;
    private boolean inseminationTriggerShot;
    private boolean inseminationFrozenSperm;
    @Nullable
    private String inseminationType;

    /**
     * Each int mask holds up to 32 flag bits and is replaced whole by its setter; there are no
     * per-bit helpers, so callers must combine bits before setting.
     */
    private int sexMask;
    private int supplementMask;
    private int exerciseMask;
    private int moodsMask;
    private int otherMask;

    /**
     * Durations in minutes with no bounds check, so negative or very large values pass through
     * unchanged.
     */
    private int sleepMinutes;
    private int exerciseTimeMinutes;
    private int manualLabel;

    /**
     * Only the four identity fields are set here; everything else starts at the Java defaults
     * (null, 0, false) except the medication lists, which start as empty lists rather than null.
     */
    public DailyLogV2RecordItemConfig(
            @NonNull DailyLogV2RecordId recordId,
            int iconRes,
            @NonNull String title,
            @NonNull String helpKey) {
        this.recordId = recordId;
        this.iconRes = iconRes;
        this.title = title;
        this.helpKey = helpKey;
    }

    @NonNull
    public DailyLogV2RecordId getRecordId() {
        return recordId;
    }

    @NonNull
    public DailyLogV2ModuleType getModule() {
        // Delegates on each call, so the result tracks whatever the record id reports rather than
        // a value cached at construction.
        return recordId.getModule();
    }

    @NonNull
    public DailyLogSettingType getSettingType() {
        return recordId.getSettingType();
    }

    public boolean isPinnable() {
        return recordId.isPinnable();
    }

    public boolean isPinned() {
        return pinned;
    }

    /**
     * Returns this so calls can be chained, e.g. new DailyLogV2RecordItemConfig(id, icon, title,
     * key).setPinned(true).setAutoPinned(false).
     */
    public DailyLogV2RecordItemConfig setPinned(boolean pinned) {
        this.pinned = pinned;
        return this;
    }

    public boolean isAutoPinned() {
        return autoPinned;
    }

    public DailyLogV2RecordItemConfig setAutoPinned(boolean autoPinned) {
        this.autoPinned = autoPinned;
        return this;
    }

    public int getIconRes() {
        return iconRes;
    }

    @NonNull
    public String getTitle() {
        return title;
    }

    @NonNull
    public String getHelpKey() {
        return helpKey;
    }

    @Nullable
    public String getBbtCardTimeMain() {
        return bbtCardTimeMain;
    }

    public DailyLogV2RecordItemConfig setBbtCardTimeMain(@Nullable String bbtCardTimeMain) {
        this.bbtCardTimeMain = bbtCardTimeMain;
        return this;
    }

    @Nullable
    public String getBbtCardMeridiem() {
        return bbtCardMeridiem;
    }

    public DailyLogV2RecordItemConfig setBbtCardMeridiem(@Nullable String bbtCardMeridiem) {
        this.bbtCardMeridiem = bbtCardMeridiem;
        return this;
    }

    @Nullable
    public String getBbtCardTempMain() {
        return bbtCardTempMain;
    }

    public DailyLogV2RecordItemConfig setBbtCardTempMain(@Nullable String bbtCardTempMain) {
        this.bbtCardTempMain = bbtCardTempMain;
        return this;
    }

    @Nullable
    public String getBbtCardTempUnit() {
        return bbtCardTempUnit;
    }

    public DailyLogV2RecordItemConfig setBbtCardTempUnit(@Nullable String bbtCardTempUnit) {
        this.bbtCardTempUnit = bbtCardTempUnit;
        return this;
    }

    public long getBbtLogTimeMillis() {
        return bbtLogTimeMillis;
    }

    public DailyLogV2RecordItemConfig setBbtLogTimeMillis(long bbtLogTimeMillis) {
        this.bbtLogTimeMillis = bbtLogTimeMillis;
        return this;
    }

    @Nullable
    public String getWeightNumericDisplay() {
        return weightNumericDisplay;
    }

    public DailyLogV2RecordItemConfig setWeightNumericDisplay(@Nullable String weightNumericDisplay) {
        this.weightNumericDisplay = weightNumericDisplay;
        return this;
    }

    @Nullable
    public String getWeightUnitLabel() {
        return weightUnitLabel;
    }

    public DailyLogV2RecordItemConfig setWeightUnitLabel(@Nullable String weightUnitLabel) {
        this.weightUnitLabel = weightUnitLabel;
        return this;
    }

    @Nullable
    public String getWeightBmiDisplay() {
        return weightBmiDisplay;
    }

    public DailyLogV2RecordItemConfig setWeightBmiDisplay(@Nullable String weightBmiDisplay) {
        this.weightBmiDisplay = weightBmiDisplay;
        return this;
    }

    @Nullable
    public String getNotesText() {
        return notesText;
    }

    public DailyLogV2RecordItemConfig setNotesText(@Nullable String notesText) {
        this.notesText = notesText;
        return this;
    }

    @Nullable
    public String getCurrentValueDisplay() {
        return currentValueDisplay;
    }

    public DailyLogV2RecordItemConfig setCurrentValueDisplay(@Nullable String currentValueDisplay) {
        this.currentValueDisplay = currentValueDisplay;
        return this;
    }

    @Nullable
    public String getBbtTempId() {
        return bbtTempId;
    }

    public DailyLogV2RecordItemConfig setBbtTempId(@Nullable String bbtTempId) {
        this.bbtTempId = bbtTempId;
        return this;
    }

    public boolean isBbtTimeUserSelected() {
        return bbtTimeUserSelected;
    }

    public DailyLogV2RecordItemConfig setBbtTimeUserSelected(boolean bbtTimeUserSelected) {
        this.bbtTimeUserSelected = bbtTimeUserSelected;
        return this;
    }

    @NonNull
    public List<String> getMedicationIds() {
        // Wraps the internal list in a read-only view, so a caller's add or remove throws
        // UnsupportedOperationException; changes must go through setMedicationIds.
        return Collections.unmodifiableList(medicationIds);
    }

    public DailyLogV2RecordItemConfig setMedicationIds(@Nullable List<String> medicationIds) {
        // Copies the argument so that later edits to the caller's list do not reach this object;
        // null becomes an empty list, so the getter never returns null.
        this.medicationIds = medicationIds == null ? new ArrayList<>() : new ArrayList<>(medicationIds);
        return this;
    }

    @NonNull
    public List<String> getMedicationVisibleIds() {
        return Collections.unmodifiableList(medicationVisibleIds);
    }

    public DailyLogV2RecordItemConfig setMedicationVisibleIds(@Nullable List<String> medicationVisibleIds) {
        // Same copy-and-default rule as setMedicationIds, so the two lists never share storage
        // with each other or with the caller.
        this.medicationVisibleIds = medicationVisibleIds == null ? new ArrayList<>() : new ArrayList<>(medicationVisibleIds);
        return this;
    }

    /**
     * Resets every BBT-related field, including the record id and the user-selected-time flag, so
     * a cleared card keeps no id or time choice from an earlier entry; returns void, so unlike the
     * setters it cannot be chained.
     */
    public void clearBbtCardDisplay() {
        bbtCardTimeMain = null;
        bbtCardMeridiem = null;
        bbtCardTempMain = null;
        bbtCardTempUnit = null;
        // Uses the same 0 value that the field treats as no time recorded.
        bbtLogTimeMillis = 0L;
        bbtTimeUserSelected = false;
        bbtTempId = null;
    }

    /**
     * Clears only the three weight display fields; currentValueDisplay and notesText are left as
     * they were and must be cleared separately if needed.
     */
    public void clearWeightCardDisplay() {
        weightNumericDisplay = null;
        weightUnitLabel = null;
        weightBmiDisplay = null;
    }

    public int getFlowSpottingValue() {
        return flowSpottingValue;
    }

    public DailyLogV2RecordItemConfig setFlowSpottingValue(int flowSpottingValue) {
        this.flowSpottingValue = flowSpottingValue;
        return this;
    }

    public int getCervicalOpennessValue() {
        return cervicalOpennessValue;
    }

    public DailyLogV2RecordItemConfig setCervicalOpennessValue(int cervicalOpennessValue) {
        this.cervicalOpennessValue = cervicalOpennessValue;
        return this;
    }

    public int getCervicalTextureValue() {
        return cervicalTextureValue;
    }

    public DailyLogV2RecordItemConfig setCervicalTextureValue(int cervicalTextureValue) {
        this.cervicalTextureValue = cervicalTextureValue;
        return this;
    }

    public int getCervicalAmountValue() {
        return cervicalAmountValue;
    }

    public DailyLogV2RecordItemConfig setCervicalAmountValue(int cervicalAmountValue) {
        this.cervicalAmountValue = cervicalAmountValue;
        return this;
    }

    public int getFerningValue() {
        return ferningValue;
    }

    public DailyLogV2RecordItemConfig setFerningValue(int ferningValue) {
        this.ferningValue = ferningValue;
        return this;
    }

    public int getCervicalPositionValue() {
        return cervicalPositionValue;
    }

    public DailyLogV2RecordItemConfig setCervicalPositionValue(int cervicalPositionValue) {
        this.cervicalPositionValue = cervicalPositionValue;
        return this;
    }

    public int getPeriodTextureValue() {
        return periodTextureValue;
    }

    public DailyLogV2RecordItemConfig setPeriodTextureValue(int periodTextureValue) {
        this.periodTextureValue = periodTextureValue;
        return this;
    }

    public int getCervicalMucusValue() {
        return cervicalMucusValue;
    }

    public DailyLogV2RecordItemConfig setCervicalMucusValue(int cervicalMucusValue) {
        this.cervicalMucusValue = cervicalMucusValue;
        return this;
    }

    public int getBloodColorValue() {
        return bloodColorValue;
    }

    public DailyLogV2RecordItemConfig setBloodColorValue(int bloodColorValue) {
        this.bloodColorValue = bloodColorValue;
        return this;
    }

    public long getSymptomsMask() {
        return symptomsMask;
    }

    /**
     * Replaces the whole 64-bit mask; to add one symptom, callers must OR it with getSymptomsMask
     * first.
     */
    public DailyLogV2RecordItemConfig setSymptomsMask(long symptomsMask) {
        this.symptomsMask = symptomsMask;
        return this;
    }

    @Nullable
    public String getSymptomsDegree() {
        return symptomsDegree;
    }

    /**
     * Stored as a raw string with no parsing, so it is not checked against symptomsMask.
     */
    public DailyLogV2RecordItemConfig setSymptomsDegree(@Nullable String symptomsDegree) {
        this.symptomsDegree = symptomsDegree;
        return this;
    }

    public boolean isInseminationNoInsemination() {
        return inseminationNoInsemination;
    }

    public DailyLogV2RecordItemConfig setInseminationNoInsemination(boolean inseminationNoInsemination) {
        this.inseminationNoInsemination = inseminationNoInsemination;
        return this;
    }

    public boolean isInseminationTriggerShot() {
        return inseminationTriggerShot;
    }

    public DailyLogV2RecordItemConfig setInseminationTriggerShot(boolean inseminationTriggerShot) {
        this.inseminationTriggerShot = inseminationTriggerShot;
        return this;
    }

    public boolean isInseminationFrozenSperm() {
        return inseminationFrozenSperm;
    }

    public DailyLogV2RecordItemConfig setInseminationFrozenSperm(boolean inseminationFrozenSperm) {
        this.inseminationFrozenSperm = inseminationFrozenSperm;
        return this;
    }

    @Nullable
    public String getInseminationType() {
        return inseminationType;
    }

    /**
     * Free-form string kept apart from the three boolean flags; nothing ties its value to them.
     */
    public DailyLogV2RecordItemConfig setInseminationType(@Nullable String inseminationType) {
        this.inseminationType = inseminationType;
        return this;
    }

    public int getSexMask() {
        return sexMask;
    }

    public DailyLogV2RecordItemConfig setSexMask(int sexMask) {
        this.sexMask = sexMask;
        return this;
    }

    public int getSupplementMask() {
        return supplementMask;
    }

    public DailyLogV2RecordItemConfig setSupplementMask(int supplementMask) {
        this.supplementMask = supplementMask;
        return this;
    }

    public int getExerciseMask() {
        return exerciseMask;
    }

    public DailyLogV2RecordItemConfig setExerciseMask(int exerciseMask) {
        this.exerciseMask = exerciseMask;
        return this;
    }

    public int getMoodsMask() {
        return moodsMask;
    }

    public DailyLogV2RecordItemConfig setMoodsMask(int moodsMask) {
        this.moodsMask = moodsMask;
        return this;
    }

    public int getOtherMask() {
        return otherMask;
    }

    public DailyLogV2RecordItemConfig setOtherMask(int otherMask) {
        this.otherMask = otherMask;
        return this;
    }

    public int getSleepMinutes() {
        return sleepMinutes;
    }

    public DailyLogV2RecordItemConfig setSleepMinutes(int sleepMinutes) {
        this.sleepMinutes = sleepMinutes;
        return this;
    }

    public int getExerciseTimeMinutes() {
        return exerciseTimeMinutes;
    }

    public DailyLogV2RecordItemConfig setExerciseTimeMinutes(int exerciseTimeMinutes) {
        this.exerciseTimeMinutes = exerciseTimeMinutes;
        return this;
    }

    public int getManualLabel() {
        return manualLabel;
    }

    /**
     * Stored as given; this class never reads it.
     */
    public DailyLogV2RecordItemConfig setManualLabel(int manualLabel) {
        this.manualLabel = manualLabel;
        return this;
    }
}
