/*
 * Holds a request body that joins an auth token with four groups of data, each a nested static
 * class: a list of per-cycle records, a list of cover-line entries, one AlgDataBean and a list of
 * per-day info entries. Every part is a plain field behind a getter and setter, with no
 * validation, copying or derived values, so the object carries exactly what callers put in.
 * Callers fill the nested beans field by field, attach them with the outer setters and leave any
 * part they skip as null. Most values, including ones named as counts and lengths such as
 * validCycleCount, are held as Strings.
 */
package taltedex.eh.com.datalibrary.http.postreq;

import java.util.List;

public class AlgReq {

    /**
     * Stored as given; a request built without setAuthToken carries null here.
     */
    private String authToken;
    /**
     * Like the other list fields, stays null rather than empty until its setter runs, so readers
     * of getAlgCycles must allow for null.
     */
    private List<AlgCycleBean> algCycles;
    private List<CoverlinesBean> coverLines;
    /**
     * The only part held as one object rather than a list; a request carries at most one
     * AlgDataBean.
     */
    private AlgDataBean algData;
    /**
     * Stays null until setAlgInfos; getAlgInfos hands back the same list object that was stored.
     */
    private List<AlgInfoBean> algInfos;

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public List<AlgCycleBean> getAlgCycles() {
        return algCycles;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so entries the caller adds or removes
     * afterward also change what this request holds; the other list setters behave the same way.
     */
    public void setAlgCycles(List<AlgCycleBean> algCycles) {
        this.algCycles = algCycles;
    }

    public List<CoverlinesBean> getCoverLines() {
        return coverLines;
    }

    public void setCoverLines(List<CoverlinesBean> coverLines) {
        this.coverLines = coverLines;
    }

    public AlgDataBean getAlgData() {
        return algData;
    }

    public void setAlgData(AlgDataBean algData) {
        this.algData = algData;
    }

    public List<AlgInfoBean> getAlgInfos() {
        return algInfos;
    }

    public void setAlgInfos(List<AlgInfoBean> algInfos) {
        this.algInfos = algInfos;
    }

    /**
     * One record per cycle, with its own cycleNumber string; every field besides cycleType and
     * famVersion is a String, and each setter stores its argument as is, with no parsing or range
     * check, so a malformed or empty value stays in the bean unchanged.
     */
    public static class AlgCycleBean {
        /**
         * A String here, while CoverlinesBean keeps its cycle number in the int field cycNumber,
         * so matching cover lines to cycles needs a conversion on one side, e.g. "3" against 3.
         */
        private String cycleNumber;
        private String bbtriseDay;
        private String fertileEndConfirm;
        private String fertileStartConfirm;
        private String ovulationDayNextMenstruation;
        private String ovulationDayLhPeak;
        private String ovulationDayBBTRiseDay;
        private int cycleType = 1;//主动设置为1
        private String ovulationDayUserRecord;
        private String ovulationDayUserRecordBasis;
        private String cycleEnd;
        /**
         * Reached only through getOvulationDayAIPeak and setOvulationDayAIPeak: the accessors
         * carry the name ovulationDayAIPeak while the field is cycOvulationAIPeak, so code that
         * maps by field name and code that maps by accessor name see different keys, and renaming
         * either side needs the other checked.
         */
        private String cycOvulationAIPeak;
        /**
         * Kept apart from cycOvulationAIPeak; the two have independent setters and nothing copies
         * one into the other.
         */
        private String aiPeakDate;
        private String menstruationStartConfirm;
        private String menstruationEndConfirm;
        private String ovulationDayConfirm;
        private String peakDay;
        /**
         * Each Forecast field has a Confirm counterpart declared above; both are stored side by
         * side and the bean never derives one from the other, so a caller that sets only the
         * forecast leaves the confirm value null.
         */
        private String fertileEndForecast;
        private String fertileStartForecast;
        private String ovulationDayForecast;
        /**
         * No initializer, so unlike cycleType it reads 0 on a fresh bean until setFamVersion is
         * called.
         */
        private int famVersion;
        private String menstruationStartForecast;
        private String menstruationEndForecast;
        private String dangerEndConfirm;
        private String dangerStartConfirm;
        private String dangerEndForecast;
        private String dangerStartForecast;
        /**
         * The next-prefixed fields are separate values: setting fertileEndForecast does not fill
         * nextFertileEndForecast, and each must be set on its own.
         */
        private String nextFertileEndForecast;
        private String nextFertileStartForecast;
        private String nextMenstruationStartForecast;
        private String nextMenstruationEndForecast;
        private String nextDangerEndForecast;
        private String nextDangerStartForecast;
        private String nextOvulateForecast;

        public String getCycleNumber() {
            return cycleNumber;
        }

        public void setCycleNumber(String cycleNumber) {
            this.cycleNumber = cycleNumber;
        }

        public String getBbtriseDay() {
            return bbtriseDay;
        }

        public void setBbtriseDay(String bbtriseDay) {
            this.bbtriseDay = bbtriseDay;
        }

        public String getFertileEndConfirm() {
            return fertileEndConfirm;
        }

        public void setFertileEndConfirm(String fertileEndConfirm) {
            this.fertileEndConfirm = fertileEndConfirm;
        }

        public String getFertileStartConfirm() {
            return fertileStartConfirm;
        }

        public void setFertileStartConfirm(String fertileStartConfirm) {
            this.fertileStartConfirm = fertileStartConfirm;
        }

        public String getOvulationDayNextMenstruation() {
            return ovulationDayNextMenstruation;
        }

        public void setOvulationDayNextMenstruation(String ovulationDayNextMenstruation) {
            this.ovulationDayNextMenstruation = ovulationDayNextMenstruation;
        }

        public String getOvulationDayLhPeak() {
            return ovulationDayLhPeak;
        }

        public void setOvulationDayLhPeak(String ovulationDayLhPeak) {
            this.ovulationDayLhPeak = ovulationDayLhPeak;
        }

        public String getOvulationDayBBTRiseDay() {
            return ovulationDayBBTRiseDay;
        }

        public void setOvulationDayBBTRiseDay(String ovulationDayBBTRiseDay) {
            this.ovulationDayBBTRiseDay = ovulationDayBBTRiseDay;
        }

        /**
         * Returns 1 for a bean nobody has touched, because of the field initializer; only
         * setCycleType changes it, and any int is accepted, including 0 or negatives.
         */
        public int getCycleType() {
            return cycleType;
        }

        public void setCycleType(int cycleType) {
            this.cycleType = cycleType;
        }

        public String getOvulationDayUserRecord() {
            return ovulationDayUserRecord;
        }

        public void setOvulationDayUserRecord(String ovulationDayUserRecord) {
            this.ovulationDayUserRecord = ovulationDayUserRecord;
        }

        public String getOvulationDayUserRecordBasis() {
            return ovulationDayUserRecordBasis;
        }

        public void setOvulationDayUserRecordBasis(String ovulationDayUserRecordBasis) {
            this.ovulationDayUserRecordBasis = ovulationDayUserRecordBasis;
        }

        public String getCycleEnd() {
            return cycleEnd;
        }

        public void setCycleEnd(String cycleEnd) {
            this.cycleEnd = cycleEnd;
        }

        /**
         * Reads cycOvulationAIPeak despite its name; see the field for why this matters when keys
         * are mapped.
         */
        public String getOvulationDayAIPeak() {
            return cycOvulationAIPeak;
        }

        /**
         * Writes cycOvulationAIPeak, the only way that field is ever assigned.
         */
        public void setOvulationDayAIPeak(String ovulationDayAIPeak) {
            this.cycOvulationAIPeak = ovulationDayAIPeak;
        }

        public String getAiPeakDate() {
            return aiPeakDate;
        }

        public void setAiPeakDate(String aiPeakDate) {
            this.aiPeakDate = aiPeakDate;
        }

        public String getMenstruationStartConfirm() {
            return menstruationStartConfirm;
        }

        public void setMenstruationStartConfirm(String menstruationStartConfirm) {
            this.menstruationStartConfirm = menstruationStartConfirm;
        }

        public String getMenstruationEndConfirm() {
            return menstruationEndConfirm;
        }

        public void setMenstruationEndConfirm(String menstruationEndConfirm) {
            this.menstruationEndConfirm = menstruationEndConfirm;
        }

        public String getOvulationDayConfirm() {
            return ovulationDayConfirm;
        }

        public void setOvulationDayConfirm(String ovulationDayConfirm) {
            this.ovulationDayConfirm = ovulationDayConfirm;
        }

        public String getPeakDay() {
            return peakDay;
        }

        public void setPeakDay(String peakDay) {
            this.peakDay = peakDay;
        }

        public String getFertileEndForecast() {
            return fertileEndForecast;
        }

        public void setFertileEndForecast(String fertileEndForecast) {
            this.fertileEndForecast = fertileEndForecast;
        }

        public String getFertileStartForecast() {
            return fertileStartForecast;
        }

        public void setFertileStartForecast(String fertileStartForecast) {
            this.fertileStartForecast = fertileStartForecast;
        }

        public String getOvulationDayForecast() {
            return ovulationDayForecast;
        }

        public void setOvulationDayForecast(String ovulationDayForecast) {
            this.ovulationDayForecast = ovulationDayForecast;
        }

        public int getFamVersion() {
            return famVersion;
        }

        /**
         * Any int is stored as is; no version range is enforced here.
         */
        public void setFamVersion(int famVersion) {
            this.famVersion = famVersion;
        }

        public String getMenstruationStartForecast() {
            return menstruationStartForecast;
        }

        public void setMenstruationStartForecast(String menstruationStartForecast) {
            this.menstruationStartForecast = menstruationStartForecast;
        }

        public String getMenstruationEndForecast() {
            return menstruationEndForecast;
        }

        public void setMenstruationEndForecast(String menstruationEndForecast) {
            this.menstruationEndForecast = menstruationEndForecast;
        }

        public String getDangerEndConfirm() {
            return dangerEndConfirm;
        }

        public void setDangerEndConfirm(String dangerEndConfirm) {
            this.dangerEndConfirm = dangerEndConfirm;
        }

        public String getDangerStartConfirm() {
            return dangerStartConfirm;
        }

        public void setDangerStartConfirm(String dangerStartConfirm) {
            this.dangerStartConfirm = dangerStartConfirm;
        }

        public String getDangerEndForecast() {
            return dangerEndForecast;
        }

        public void setDangerEndForecast(String dangerEndForecast) {
            this.dangerEndForecast = dangerEndForecast;
        }

        public String getDangerStartForecast() {
            return dangerStartForecast;
        }

        public void setDangerStartForecast(String dangerStartForecast) {
            this.dangerStartForecast = dangerStartForecast;
        }

        public String getNextFertileEndForecast() {
            return nextFertileEndForecast;
        }

        public void setNextFertileEndForecast(String nextFertileEndForecast) {
            this.nextFertileEndForecast = nextFertileEndForecast;
        }

        public String getNextFertileStartForecast() {
            return nextFertileStartForecast;
        }

        public void setNextFertileStartForecast(String nextFertileStartForecast) {
            this.nextFertileStartForecast = nextFertileStartForecast;
        }

        public String getNextMenstruationStartForecast() {
            return nextMenstruationStartForecast;
        }

        public void setNextMenstruationStartForecast(String nextMenstruationStartForecast) {
            this.nextMenstruationStartForecast = nextMenstruationStartForecast;
        }

        public String getNextMenstruationEndForecast() {
            return nextMenstruationEndForecast;
        }

        public void setNextMenstruationEndForecast(String nextMenstruationEndForecast) {
            this.nextMenstruationEndForecast = nextMenstruationEndForecast;
        }

        public String getNextDangerEndForecast() {
            return nextDangerEndForecast;
        }

        public void setNextDangerEndForecast(String nextDangerEndForecast) {
            this.nextDangerEndForecast = nextDangerEndForecast;
        }

        public String getNextDangerStartForecast() {
            return nextDangerStartForecast;
        }

        public void setNextDangerStartForecast(String nextDangerStartForecast) {
            this.nextDangerStartForecast = nextDangerStartForecast;
        }

        public String getNextOvulateForecast() {
            return nextOvulateForecast;
        }

        public void setNextOvulateForecast(String nextOvulateForecast) {
            this.nextOvulateForecast = nextOvulateForecast;
        }
    }

    /**
     * One cover-line entry, tied to a cycle by its int cycNumber and spanning the startDate and
     * endDate strings; setters check neither that start precedes end nor that cycNumber matches an
     * existing AlgCycleBean.
     */
    public static class CoverlinesBean {
        /**
         * An int flag, not a boolean, so it reads 0 until setDeleted is given another value.
         */
        private int deleted;
        private String endDate;
        private String startDate;
        private int cycNumber;
        /**
         * Held as text and carried exactly as set; any numeric use needs the reader to parse it,
         * and a null or empty value passes through untouched.
         */
        private String temperature;

        public int getDeleted() {
            return deleted;
        }

        public void setDeleted(int deleted) {
            this.deleted = deleted;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public int getCycNumber() {
            return cycNumber;
        }

        /**
         * Any int is accepted, including 0, which is also what an unset cycNumber reads.
         */
        public void setCycNumber(int cycNumber) {
            this.cycNumber = cycNumber;
        }

        public String getTemperature() {
            return temperature;
        }

        public void setTemperature(String temperature) {
            this.temperature = temperature;
        }
    }

    /**
     * A single set of averages, error lengths, a cycle count and an alert string, held once per
     * request; all are strings except menstruationStartForecast.
     */
    public static class AlgDataBean {
        /**
         * An alert kept as a string; the bean attaches no meaning to its content.
         */
        private String abnormalCaseAlert;
        private String averageLuteumPhaseLength;
        private String menstruationErrorLength;
        /**
         * A long here, while the same-named field in AlgCycleBean is a String, so values moved
         * between the two need converting; on a fresh bean it reads 0, not null.
         */
        private long menstruationStartForecast;
        private String cycleErrorLength;
        /**
         * A count kept as a String, so arithmetic such as comparing it with the size of algCycles
         * needs parsing first; an unset value is null, not 0.
         */
        private String validCycleCount;
        private String averageMenstruationLength;
        private String averageCycleLength;

        public String getAbnormalCaseAlert() {
            return abnormalCaseAlert;
        }

        public void setAbnormalCaseAlert(String abnormalCaseAlert) {
            this.abnormalCaseAlert = abnormalCaseAlert;
        }

        public String getAverageLuteumPhaseLength() {
            return averageLuteumPhaseLength;
        }

        public void setAverageLuteumPhaseLength(String averageLuteumPhaseLength) {
            this.averageLuteumPhaseLength = averageLuteumPhaseLength;
        }

        public String getMenstruationErrorLength() {
            return menstruationErrorLength;
        }

        /**
         * The parameter is named errorLength but writes menstruationErrorLength; cycleErrorLength
         * has its own setter further down.
         */
        public void setMenstruationErrorLength(String errorLength) {
            this.menstruationErrorLength = errorLength;
        }

        public long getMenstruationStartForecast() {
            return menstruationStartForecast;
        }

        /**
         * Accepts any long; 0 is indistinguishable from never having been set.
         */
        public void setMenstruationStartForecast(long menstruationStartForecast) {
            this.menstruationStartForecast = menstruationStartForecast;
        }


        public String getValidCycleCount() {
            return validCycleCount;
        }

        public void setValidCycleCount(String validCycleCount) {
            this.validCycleCount = validCycleCount;
        }

        public String getAverageMenstruationLength() {
            return averageMenstruationLength;
        }

        public void setAverageMenstruationLength(String averageMenstruationLength) {
            this.averageMenstruationLength = averageMenstruationLength;
        }

        public String getAverageCycleLength() {
            return averageCycleLength;
        }

        public void setAverageCycleLength(String averageCycleLength) {
            this.averageCycleLength = averageCycleLength;
        }

        /**
         * Accessors for the field declared as cycleErrorLength near the top, placed after the
         * others; behaviour is the same plain read and write.
         */
        public String getCycleErrorLength() {
            return cycleErrorLength;
        }

        public void setCycleErrorLength(String cycleErrorLength) {
            this.cycleErrorLength = cycleErrorLength;
        }
    }

    /**
     * One per-day entry, each carrying its own dataDate and dayOfCycle strings; the bean does not
     * check them against the cycles in algCycles.
     */
    public static class AlgInfoBean {
        private String conceptionChance;
        private String dataDate;
        private String dayOfCycle;
        private String nextMenstruation;
        /**
         * periodAvoid and periodAchieve each come as a Forecast and a Confirm pair, set
         * independently; nothing here keeps a pair consistent.
         */
        private String periodAvoidForecast;
        private String ovulation;
        private String periodAchieveForecast;
        private String menstruationEnd;
        private String periodAvoidConfirm;
        private String periodAchieveConfirm;


        public String getConceptionChance() {
            return conceptionChance;
        }

        public void setConceptionChance(String conceptionChance) {
            this.conceptionChance = conceptionChance;
        }

        public String getDataDate() {
            return dataDate;
        }

        public void setDataDate(String dataDate) {
            this.dataDate = dataDate;
        }

        public String getDayOfCycle() {
            return dayOfCycle;
        }

        public void setDayOfCycle(String dayOfCycle) {
            this.dayOfCycle = dayOfCycle;
        }

        public String getNextMenstruation() {
            return nextMenstruation;
        }

        public void setNextMenstruation(String nextMenstruation) {
            this.nextMenstruation = nextMenstruation;
        }

        public String getPeriodAvoidForecast() {
            return periodAvoidForecast;
        }

        public void setPeriodAvoidForecast(String periodAvoidForecast) {
            this.periodAvoidForecast = periodAvoidForecast;
        }

        public String getOvulation() {
            return ovulation;
        }

        public void setOvulation(String ovulation) {
            this.ovulation = ovulation;
        }

        public String getPeriodAchieveForecast() {
            return periodAchieveForecast;
        }

        public void setPeriodAchieveForecast(String periodAchieveForecast) {
            this.periodAchieveForecast = periodAchieveForecast;
        }

        public String getMenstruationEnd() {
            return menstruationEnd;
        }

        public void setMenstruationEnd(String menstruationEnd) {
            this.menstruationEnd = menstruationEnd;
        }

        public String getPeriodAvoidConfirm() {
            return periodAvoidConfirm;
        }

        public void setPeriodAvoidConfirm(String periodAvoidConfirm) {
            this.periodAvoidConfirm = periodAvoidConfirm;
        }

        public String getPeriodAchieveConfirm() {
            return periodAchieveConfirm;
        }

        public void setPeriodAchieveConfirm(String periodAchieveConfirm) {
            this.periodAchieveConfirm = periodAchieveConfirm;
        }

    }

}
