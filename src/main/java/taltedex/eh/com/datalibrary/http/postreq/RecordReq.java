/*
 * Models a batch upload of daily records: RecordReq holds an auth token and a list of RecordsBean.
 * Each RecordsBean holds one day's values, a DailyLogsBean of logged details, and lists of
 * TemperaturesBean and UltrasoundInfo. Every setter stores its value as given, except
 * setInterferenceTag, which first runs its input through BBTInterferenceTag.normalize. List fields
 * keep the references passed in, so the caller building the request and the request share the same
 * lists. The nested classes are static, so each bean can be built on its own and attached
 * afterwards.
 */
package taltedex.eh.com.datalibrary.http.postreq;

import java.util.List;

import taltedex.eh.com.datalibrary.db.entity.BBTInterferenceTag;
import taltedex.eh.com.datalibrary.db.entity.UltrasoundInfo;

public class RecordReq {
    private String authToken;
    /**
     * Null until setRecords is called; getRecords returns the stored list itself, so appending to
     * it changes this request.
     */
    private List<RecordsBean> records;

    public String getAuthToken() {
        return authToken;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    /**
     * Keeps the list reference passed in, including null.
     */
    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    /**
     * Holds one record per entry. Its int fields read 0 when never set, while the boxed fields id
     * and aiPeak read null and createTime reads 0.
     */
    public static class RecordsBean {
        private Long id;
        /**
         * recordID and recordDate are separate Strings with no format check; editDate is a third
         * String kept apart from both.
         */
        private String recordID;
        private String recordDate;
        /**
         * LHSurge, pdgPositive, confirmOvulation, periodProperty and bbtSpike are plain ints with
         * no range check, so any int a caller passes is kept.
         */
        private int LHSurge;
        private int pdgPositive;
        /**
         * aiPeak is the one Integer among these int flags, so it can be left null, a state the
         * neighbouring int fields cannot hold.
         */
        private Integer aiPeak;
        private int confirmOvulation;
        private int periodProperty;
        private int bbtSpike;
        /**
         * pregnancyWeight is a float, and its unit is kept separately in pregnancyWeightUnit as an
         * int; nothing here converts between units or checks that the two agree.
         */
        private float pregnancyWeight;
        private int pregnancyWeightUnit;
        private String editDate;
        /**
         * dailyLogs stays null until setDailyLogs runs; the RecordsBean holds the reference, not a
         * copy.
         */
        private DailyLogsBean dailyLogs;
        /**
         * Both lists are null until set, not empty, so code reading getTemperatures or
         * getUltrasounds has to allow for null.
         */
        private List<TemperaturesBean> temperatures;
        /**
         * Holds UltrasoundInfo entities directly, rather than a nested bean type as temperatures
         * does.
         */
        private List<UltrasoundInfo> ultrasounds;
        /**
         * Starts at 0L, so getCreateTime returns a non-null Long even when it was never set;
         * setCreateTime(null) replaces that with null.
         */
        private Long createTime = 0L;

        public Integer getAiPeak() {
            return aiPeak;
        }

        public int getBbtSpike() {
            return bbtSpike;
        }

        public int getConfirmOvulation() {
            return confirmOvulation;
        }

        public Long getCreateTime() {
            return createTime;
        }

        public DailyLogsBean getDailyLogs() {
            return dailyLogs;
        }

        public String getEditDate() {
            return editDate;
        }

        public Long getId() {
            return id;
        }

        public int getLHSurge() {
            return LHSurge;
        }

        public int getPdgPositive() {
            return pdgPositive;
        }

        public int getPeriodProperty() {
            return periodProperty;
        }

        public float getPregnancyWeight() {
            return pregnancyWeight;
        }

        public int getPregnancyWeightUnit() {
            return pregnancyWeightUnit;
        }

        public String getRecordDate() {
            return recordDate;
        }

        public String getRecordID() {
            return recordID;
        }

        public List<TemperaturesBean> getTemperatures() {
            return temperatures;
        }

        public List<UltrasoundInfo> getUltrasounds() {
            return ultrasounds;
        }

        /**
         * Accepts null, which clears any earlier value.
         */
        public void setAiPeak(Integer aiPeak) {
            this.aiPeak = aiPeak;
        }

        public void setBbtSpike(int bbtSpike) {
            this.bbtSpike = bbtSpike;
        }

        public void setConfirmOvulation(int confirmOvulation) {
            this.confirmOvulation = confirmOvulation;
        }

        public void setCreateTime(Long createTime) {
            this.createTime = createTime;
        }

        public void setDailyLogs(DailyLogsBean dailyLogs) {
            this.dailyLogs = dailyLogs;
        }

        public void setEditDate(String editDate) {
            this.editDate = editDate;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public void setLHSurge(int LHSurge) {
            this.LHSurge = LHSurge;
        }

        public void setPdgPositive(int pdgPositive) {
            this.pdgPositive = pdgPositive;
        }

        public void setPeriodProperty(int periodProperty) {
            this.periodProperty = periodProperty;
        }

        public void setPregnancyWeight(float pregnancyWeight) {
            this.pregnancyWeight = pregnancyWeight;
        }

        public void setPregnancyWeightUnit(int pregnancyWeightUnit) {
            this.pregnancyWeightUnit = pregnancyWeightUnit;
        }

        public void setRecordDate(String recordDate) {
            this.recordDate = recordDate;
        }

        public void setRecordID(String recordID) {
            this.recordID = recordID;
        }

        /**
         * Stores the given list reference, so later additions by the caller appear in this record.
         */
        public void setTemperatures(List<TemperaturesBean> temperatures) {
            this.temperatures = temperatures;
        }

        public void setUltrasounds(List<UltrasoundInfo> ultrasounds) {
            this.ultrasounds = ultrasounds;
        }

        /**
         * Holds one day's logged details. Every int field reads 0 until set, and notes and
         * symptomLv read null.
         */
        public static class DailyLogsBean {
            private int exercise;
            /**
             * exerciseTime and sleepTime are separate int fields from exerciseMinutes and
             * sleepMinutes; setting one of a pair does not touch the other.
             */
            private int exerciseTime;
            private int sleepTime;
            private int moods;
            /**
             * symptoms is a long rather than an int, so it can carry values beyond the int range;
             * symptomLv beside it is a String.
             */
            private long symptoms;
            private String symptomLv;
            private int cervicalMucus;
            private int others;
            private int dietarySupplement;
            private int aidedInsemination;
            private int hadSex;
            /**
             * sleepMinutes has a getter and a setter, while exerciseMinutes below is a public
             * field with neither, so callers read and write exerciseMinutes directly.
             */
            private int sleepMinutes;
            public int exerciseMinutes;
            /**
             * notes is free text and is stored exactly as passed, including null.
             */
            private String notes;
            private int ferning;
            private int cervicalPosition;
            private int cervicalOpenness;
            private int cervicalTexture;
            private int cervicalAmount;
            private int periodTexture;
            /**
             * confirmBbtSpike lives in the daily logs, while RecordsBean has its own bbtSpike. The
             * two are stored independently, and nothing here keeps them in step.
             */
            private int confirmBbtSpike;
            private int miscarriageBloodColors;
            private int miscarriageTexture;
            private int periodBloodColors;
            private int hcgManualLabel;
            private int opkManualLabel;

            public int getAidedInsemination() {
                return aidedInsemination;
            }

            public int getCervicalAmount() {
                return cervicalAmount;
            }

            public int getCervicalMucus() {
                return cervicalMucus;
            }

            public int getCervicalOpenness() {
                return cervicalOpenness;
            }

            public int getCervicalPosition() {
                return cervicalPosition;
            }

            public int getCervicalTexture() {
                return cervicalTexture;
            }

            public int getConfirmBbtSpike() {
                return confirmBbtSpike;
            }

            public int getDietarySupplement() {
                return dietarySupplement;
            }

            public int getExercise() {
                return exercise;
            }

            public int getExerciseTime() {
                return exerciseTime;
            }

            public int getFerning() {
                return ferning;
            }

            public int getHadSex() {
                return hadSex;
            }

            public int getHcgManualLabel() {
                return hcgManualLabel;
            }

            public int getMiscarriageBloodColors() {
                return miscarriageBloodColors;
            }

            public int getMiscarriageTexture() {
                return miscarriageTexture;
            }

            public int getMoods() {
                return moods;
            }

            public String getNotes() {
                return notes;
            }

            public int getOpkManualLabel() {
                return opkManualLabel;
            }

            public int getOthers() {
                return others;
            }

            public int getPeriodBloodColors() {
                return periodBloodColors;
            }

            public int getPeriodTexture() {
                return periodTexture;
            }

            public int getSleepMinutes() {
                return sleepMinutes;
            }

            public int getSleepTime() {
                return sleepTime;
            }

            public String getSymptomLv() {
                return symptomLv;
            }

            public long getSymptoms() {
                return symptoms;
            }

            public void setAidedInsemination(int aidedInsemination) {
                this.aidedInsemination = aidedInsemination;
            }

            public void setCervicalAmount(int cervicalAmount) {
                this.cervicalAmount = cervicalAmount;
            }

            public void setCervicalMucus(int cervicalMucus) {
                this.cervicalMucus = cervicalMucus;
            }

            public void setCervicalOpenness(int cervicalOpenness) {
                this.cervicalOpenness = cervicalOpenness;
            }

            public void setCervicalPosition(int cervicalPosition) {
                this.cervicalPosition = cervicalPosition;
            }

            public void setCervicalTexture(int cervicalTexture) {
                this.cervicalTexture = cervicalTexture;
            }

            public void setConfirmBbtSpike(int confirmBbtSpike) {
                this.confirmBbtSpike = confirmBbtSpike;
            }

            public void setDietarySupplement(int dietarySupplement) {
                this.dietarySupplement = dietarySupplement;
            }

            public void setExercise(int exercise) {
                this.exercise = exercise;
            }

            public void setExerciseTime(int exerciseTime) {
                this.exerciseTime = exerciseTime;
            }

            public void setFerning(int ferning) {
                this.ferning = ferning;
            }

            public void setHadSex(int hadSex) {
                this.hadSex = hadSex;
            }

            public void setHcgManualLabel(int hcgManualLabel) {
                this.hcgManualLabel = hcgManualLabel;
            }

            public void setMiscarriageBloodColors(int miscarriageBloodColors) {
                this.miscarriageBloodColors = miscarriageBloodColors;
            }

            public void setMiscarriageTexture(int miscarriageTexture) {
                this.miscarriageTexture = miscarriageTexture;
            }

            public void setMoods(int moods) {
                this.moods = moods;
            }

            public void setNotes(String notes) {
                this.notes = notes;
            }

            public void setOpkManualLabel(int opkManualLabel) {
                this.opkManualLabel = opkManualLabel;
            }

            public void setOthers(int others) {
                this.others = others;
            }

            public void setPeriodBloodColors(int periodBloodColors) {
                this.periodBloodColors = periodBloodColors;
            }

            public void setPeriodTexture(int periodTexture) {
                this.periodTexture = periodTexture;
            }

            public void setSleepMinutes(int sleepMinutes) {
                this.sleepMinutes = sleepMinutes;
            }

            public void setSleepTime(int sleepTime) {
                this.sleepTime = sleepTime;
            }

            public void setSymptomLv(String symptomLv) {
                this.symptomLv = symptomLv;
            }

            /**
             * Takes a long, so passing an int widens it without loss.
             */
            public void setSymptoms(long symptoms) {
                this.symptoms = symptoms;
            }

        }

        /**
         * Holds one temperature reading attached to a record; its own createTime and editDate are
         * kept apart from those of the enclosing RecordsBean.
         */
        public static class TemperaturesBean {
            /**
             * Starts at 0L, like RecordsBean.createTime, so it is non-null unless it is set to
             * null.
             */
            private Long createTime = 0L;
            private String editDate;
            private String tempID;
            private String interferenceTag;
            /**
             * The reading is kept as a String, with no parsing or range check here, so its format
             * is whatever the caller supplies.
             */
            private String temperature;
            private String measureDate;
            /**
             * deleted, type and isBBT are ints that read 0 until set; isBBT is an int, not a
             * boolean, and getIsBBT returns it as such.
             */
            private int deleted;
            private int type;
            private int isBBT;

            public Long getCreateTime() {
                return createTime;
            }

            public int getDeleted() {
                return deleted;
            }

            public String getEditDate() {
                return editDate;
            }

            public String getInterferenceTag() {
                return interferenceTag;
            }

            public int getIsBBT() {
                return isBBT;
            }

            public String getMeasureDate() {
                return measureDate;
            }

            public String getTempID() {
                return tempID;
            }

            public String getTemperature() {
                return temperature;
            }

            public int getType() {
                return type;
            }

            public void setCreateTime(Long createTime) {
                this.createTime = createTime;
            }

            public void setDeleted(int deleted) {
                this.deleted = deleted;
            }

            public void setEditDate(String editDate) {
                this.editDate = editDate;
            }

            /**
             * The only setter here that changes its input: it stores what
             * BBTInterferenceTag.normalize returns for the argument, so getInterferenceTag gives
             * back that result rather than the raw value. Any exception normalize throws leaves
             * the old tag in place.
             */
            public void setInterferenceTag(String interferenceTag) {
                this.interferenceTag = BBTInterferenceTag.normalize(interferenceTag);
            }

            public void setIsBBT(int isBBT) {
                this.isBBT = isBBT;
            }

            public void setMeasureDate(String measureDate) {
                this.measureDate = measureDate;
            }

            public void setTempID(String tempID) {
                this.tempID = tempID;
            }

            public void setTemperature(String temperature) {
                this.temperature = temperature;
            }

            public void setType(int type) {
                this.type = type;
            }

        }

    }
}
