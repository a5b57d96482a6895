/*
 * Gathers one batch of daily-log values through chained setters. Each setter stores its value or
 * values and raises the matching has-flag, which tells "set" apart from a field's default zero. No
 * method clears a flag, and isEmpty is true only while every category flag is still false. The
 * fields are package-private, so code in this package reads them directly.
 */
package taltedex.eh.com.home.model;

public class DailyLogBatchValues {
    public boolean isEmpty() {
        // hasCmDetail is left out because setCm is the only place it is set, and it always raises
        // hasCm with it.
        return !hasMoods && !hasSymptoms && !hasSex && !hasNotes && !hasFlow &&
                !hasFerning && !hasCm && !hasCervicalPosition && !hasPeriodBloodColors &&
                !hasPeriodTexture && !hasWeight && !hasExercise && !hasSleep && !hasVtm &&
                !hasOthers && !hasOpkManualLabel && !hasHcgManualLabel;
    }

    boolean hasMoods;
    int moodsValue;

    boolean hasSymptoms;
    /**
     * The symptoms entry carries its own long date alongside the text, both under one flag.
     */
    long symptomsDate;
    String symptomsText;

    boolean hasSex;
    int sexValue;

    boolean hasNotes;
    String notesText;

    boolean hasFlow;
    int flowValue;

    boolean hasFerning;
    int ferningValue;

    boolean hasCm;
    int cmValue;
    boolean hasCmDetail;
    int cmDetailValue;

    boolean hasCervicalPosition;
    int cervicalPosition;
    int cervicalOpenness;
    int cervicalFirmness;

    boolean hasPeriodBloodColors;
    int periodBloodColors;

    boolean hasPeriodTexture;
    int periodTexture;

    boolean hasWeight;
    int weightValue;
    float weightDecimal;

    boolean hasExercise;
    int exerciseType;
    int exerciseMinutes;

    boolean hasSleep;
    int sleepValue;

    boolean hasVtm;
    int vtmValue;

    boolean hasOthers;
    int othersValue;

    boolean hasOpkManualLabel;
    int opkManualLabelValue;

    boolean hasHcgManualLabel;
    int hcgManualLabelValue;


    public DailyLogBatchValues setMoods(int moodsValue) {
        this.moodsValue = moodsValue;
        hasMoods = true;
        return this;
    }

    public DailyLogBatchValues setSymptoms(long symptomsDate, String symptoms) {
        this.symptomsDate = symptomsDate;
        this.symptomsText = symptoms;
        hasSymptoms = true;
        return this;
    }

    public DailyLogBatchValues setSex(int sexValue) {
        this.sexValue = sexValue;
        hasSex = true;
        return this;
    }

    public DailyLogBatchValues setNotes(String notesText) {
        // A null note is stored as an empty string, and hasNotes is still raised, so the note
        // stays part of the batch.
        this.notesText = notesText == null ? "" : notesText;
        hasNotes = true;
        return this;
    }

    public DailyLogBatchValues setFlow(int flowValue) {
        this.flowValue = flowValue;
        hasFlow = true;
        return this;
    }

    public DailyLogBatchValues setFerning(int ferningValue) {
        this.ferningValue = ferningValue;
        hasFerning = true;
        return this;
    }

    /**
     * cm and its detail are always set together, so both flags rise at once.
     */
    public DailyLogBatchValues setCm(int cm, int cmDetail) {
        this.cmValue = cm;
        this.cmDetailValue = cmDetail;
        hasCm = true;
        hasCmDetail = true;
        return this;
    }

    public DailyLogBatchValues setCervicalPosition(int cervicalPosition,
                                                   int cervicalOpenness, int cervicalFirmness) {
        // Position, openness and firmness share the single hasCervicalPosition flag, so they must
        // be supplied together.
        this.cervicalPosition = cervicalPosition;
        this.cervicalOpenness = cervicalOpenness;
        this.cervicalFirmness = cervicalFirmness;
        hasCervicalPosition = true;

        return this;
    }

    public DailyLogBatchValues setPeriodBloodColors(int periodBloodColors) {
        this.periodBloodColors = periodBloodColors;
        hasPeriodBloodColors = true;

        return this;
    }

    public DailyLogBatchValues setPeriodTexture(int periodTexture) {
        this.periodTexture = periodTexture;
        hasPeriodTexture = true;

        return this;
    }

    public DailyLogBatchValues setWeight(int weight, float decimal) {
        // Weight is kept as an int part and a separate float part; nothing here combines them.
        this.weightValue = weight;
        this.weightDecimal = decimal;
        hasWeight = true;

        return this;
    }

    public DailyLogBatchValues setExercise(int exerciseType, int exerciseMinutes) {
        // Exercise type and minutes are stored as a pair under one flag.
        this.exerciseType = exerciseType;
        this.exerciseMinutes = exerciseMinutes;
        hasExercise = true;

        return this;
    }

    public DailyLogBatchValues setSleep(int sleep) {
        this.sleepValue = sleep;
        hasSleep = true;

        return this;
    }

    public DailyLogBatchValues setVtm(int vtm) {
        this.vtmValue = vtm;
        hasVtm = true;

        return this;
    }

    public DailyLogBatchValues setOthers(int others) {
        this.othersValue = others;
        hasOthers = true;
        return this;
    }

    public DailyLogBatchValues setOpkManualLabel(int opkManualLabel) {
        this.opkManualLabelValue = opkManualLabel;
        hasOpkManualLabel = true;
        return this;
    }
    public DailyLogBatchValues setHcgManualLabel(int hcgManualLabel) {
        this.hcgManualLabelValue = hcgManualLabel;
        hasHcgManualLabel = true;
        return this;
    }
}
