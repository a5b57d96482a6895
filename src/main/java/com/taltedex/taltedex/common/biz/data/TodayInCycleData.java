/*
 * Collects, for one cycle, its start and end times, counts of logged entries, a set of true/false
 * flags about where today falls, and a label for the highest LH level seen. Most fields are plain
 * getter/setter pairs, but three behave differently: setLhValue only ever raises lhValue, and
 * hCGTestNum and pdgTestNum only grow, by one per call to hcgNumIncreased or pdgNumIncreased.
 * isLogBBT and isLogTest are not stored; they are worked out from the counts on each call. Flags
 * start false and counts start at zero, so a fresh object reads as nothing logged.
 */
package com.taltedex.taltedex.common.biz.data;

public class TodayInCycleData {
    /**
     * Each time has a long form and a String form, set through separate setters. Nothing keeps the
     * pair in agreement, so a caller that changes one must set the other too.
     */
    private long startTime;
    private String startTimeStr;

    private long endTime;
    private String endTimeStr;

    /**
     * Counters start at zero. isLogTest and isLogBBT turn logTestNum and logBBTNum into flags,
     * while logCompanyTestNum has no such flag.
     */
    private long logTestNum = 0;
    private long logCompanyTestNum = 0;
    private long logBBTNum = 0;

    private boolean isConfirmCycle = false;

    private boolean isConfirmOVU = false;

    private boolean isTheLatestCycle = false;
    private boolean isCurrentCycle = false;

    /**
     * Plain int fields default to 0, so an unset value cannot be told apart from a real zero.
     */
    private int todayDistanceOvulationDay;


    private int todayInPeriodState;

    private boolean todayIsAfterPeriodBeforeHighFertility = false;

    private boolean todayIsAfterPeriodBeforeInOvu = false;

    private boolean todayIsInHighFertilityBeforeOvu = false;

    private boolean todayIsAfterPeriodFirstDay = false;

    private boolean todayIsInHighFertilityBeforePeakFertility = false;

    private boolean todayIsInPeakFertilityAndOvu = false;

    private boolean todayIsInPeriodDayAndThreeDay = false;

    private boolean todayHaveHCGPositive = false;

    /**
     * Public with no accessor and not printed by toString, so it is read and written as a field
     * directly.
     */
    public boolean todayHaveHCGNeg=false;
    private boolean isCycleHaveLHPeak;

    /**
     * Starts at 0, which getLhState maps to null. setLhValue can only raise it, never reset it.
     */
    private int lhValue;

    /**
     * There are no setters for these. Each grows only by one through hcgNumIncreased or
     * pdgNumIncreased and never resets, so starting again needs a new object.
     */
    private long hCGTestNum;
    private long pdgTestNum;

    public long getStartTime() {
        return startTime;
    }

    public String getStartTimeStr() {
        return startTimeStr;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getEndTimeStr() {
        return endTimeStr;
    }

    /**
     * Maps the stored maximum to a label. Any value outside 1 to 3, including the starting 0,
     * falls through the switch to null, so callers must handle null.
     */
    public String getLhState() {
        // 1 = low, 2 = high, 3 = peak
        switch (lhValue) {
            case 1:
                return "Low";
            case 2:
                return "High";
            case 3:
                return "Peak";
        }
        return null;
    }

    public long getLogBBTNum() {
        return logBBTNum;
    }

    public long getLogCompanyTestNum() {
        return logCompanyTestNum;
    }

    public long getLogTestNum() {
        return logTestNum;
    }


    public int getTodayDistanceOvulationDay() {
        return todayDistanceOvulationDay;
    }

    public int getTodayInPeriodState() {
        return todayInPeriodState;
    }

    public boolean isTodayIsAfterPeriodBeforeHighFertility() {
        return todayIsAfterPeriodBeforeHighFertility;
    }

    public boolean isTodayIsAfterPeriodBeforeInOvu() {
        return todayIsAfterPeriodBeforeInOvu;
    }

    public boolean isTodayIsAfterPeriodFirstDay() {
        return todayIsAfterPeriodFirstDay;
    }

    public boolean isTodayIsInHighFertilityBeforeOvu() {
        return todayIsInHighFertilityBeforeOvu;
    }

    public boolean isTodayIsInHighFertilityBeforePeakFertility() {
        return todayIsInHighFertilityBeforePeakFertility;
    }

    public boolean isTodayIsInPeakFertilityAndOvu() {
        return todayIsInPeakFertilityAndOvu;
    }

    public boolean isTodayIsInPeriodDayAndThreeDay() {
        return todayIsInPeriodDayAndThreeDay;
    }

    public boolean isConfirmCycle() {
        return isConfirmCycle;
    }

    public boolean isConfirmOVU() {
        return isConfirmOVU;
    }

    public boolean isCurrentCycle() {
        return isCurrentCycle;
    }

    /**
     * Derived, not stored: true as soon as logBBTNum is above zero; for example, 2 gives true and
     * 0 gives false.
     */
    public boolean isLogBBT() {
        return logBBTNum > 0;
    }

    public boolean isLogTest() {
        return logTestNum > 0;
    }

    public boolean isTheLatestCycle() {
        return isTheLatestCycle;
    }

    public boolean isTodayHaveHCGPositive() {
        return todayHaveHCGPositive;
    }

    public void setConfirmCycle(boolean confirmCycle) {
        isConfirmCycle = confirmCycle;
    }

    public void setConfirmOVU(boolean confirmOVU) {
        isConfirmOVU = confirmOVU;
    }

    public void setCurrentCycle(boolean currentCycle) {
        isCurrentCycle = currentCycle;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setEndTimeStr(String endTimeStr) {
        this.endTimeStr = endTimeStr;
    }

    /**
     * Writes the same logBBTNum field as setLogBBTNum, so the two setters are interchangeable.
     */
    public void setLogBBT(long logBBTNum) {
        this.logBBTNum = logBBTNum;
    }

    public void setLogCompanyTestNum(long logCompanyTestNum) {
        this.logCompanyTestNum = logCompanyTestNum;
    }

    public void setLogBBTNum(long logBBTNum) {
        this.logBBTNum = logBBTNum;
    }

    public void setLogTestNum(long logTestNum) {
        this.logTestNum = logTestNum;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStartTimeStr(String startTimeStr) {
        this.startTimeStr = startTimeStr;
    }

    public void setTheLatestCycle(boolean theLatestCycle) {
        isTheLatestCycle = theLatestCycle;
    }


    public void setTodayDistanceOvulationDay(int todayDistanceOvulationDay) {
        this.todayDistanceOvulationDay = todayDistanceOvulationDay;
    }

    public void setTodayHaveHCGPositive(boolean todayHaveHCGPositive) {
        this.todayHaveHCGPositive = todayHaveHCGPositive;
    }

    public void setTodayInPeriodState(int todayInPeriodState) {
        this.todayInPeriodState = todayInPeriodState;
    }

    public void setTodayIsAfterPeriodBeforeHighFertility(boolean todayIsAfterPeriodBeforeHighFertility) {
        this.todayIsAfterPeriodBeforeHighFertility = todayIsAfterPeriodBeforeHighFertility;
    }

    public void setTodayIsAfterPeriodBeforeInOvu(boolean todayIsAfterPeriodBeforeInOvu) {
        this.todayIsAfterPeriodBeforeInOvu = todayIsAfterPeriodBeforeInOvu;
    }

    public void setTodayIsAfterPeriodFirstDay(boolean todayIsAfterPeriodFirstDay) {
        this.todayIsAfterPeriodFirstDay = todayIsAfterPeriodFirstDay;
    }

    public void setTodayIsInHighFertilityBeforeOvu(boolean todayIsInHighFertilityBeforeOvu) {
        this.todayIsInHighFertilityBeforeOvu = todayIsInHighFertilityBeforeOvu;
    }

    public void setTodayIsInHighFertilityBeforePeakFertility(boolean todayIsInHighFertilityBeforePeakFertility) {
        this.todayIsInHighFertilityBeforePeakFertility = todayIsInHighFertilityBeforePeakFertility;
    }

    public void setTodayIsInPeakFertilityAndOvu(boolean todayIsInPeakFertilityAndOvu) {
        this.todayIsInPeakFertilityAndOvu = todayIsInPeakFertilityAndOvu;
    }

    public void setTodayIsInPeriodDayAndThreeDay(boolean todayIsInPeriodDayAndThreeDay) {
        this.todayIsInPeriodDayAndThreeDay = todayIsInPeriodDayAndThreeDay;
    }

    public boolean isCycleHaveLHPeak() {
        return isCycleHaveLHPeak;
    }

    public void setCycleHaveLHPeak(boolean cycleHaveLHPeak) {
        isCycleHaveLHPeak = cycleHaveLHPeak;
    }

    /**
     * Keeps the larger of the new and the stored value, so readings can arrive in any order:
     * setLhValue(3) then setLhValue(1) leaves 3, and getLhState gives "Peak". A value of 0 or
     * below never changes anything.
     */
    public void setLhValue(int lhValue) {
        this.lhValue = Math.max(lhValue, this.lhValue);
    }

    public long gethCGTestNum() {
        return hCGTestNum;
    }

    public long getPdgTestNum() {
        return pdgTestNum;
    }

    /**
     * Adds one to hCGTestNum per call; with no upper check, repeated calls only ever raise it.
     */
    public void hcgNumIncreased() {
        hCGTestNum++;
    }

    public void pdgNumIncreased() {
        pdgTestNum++;
    }

    /**
     * The string lists the times, logTestNum, logBBTNum and most flags. It leaves out
     * logCompanyTestNum, isConfirmOVU, todayHaveHCGNeg, isCycleHaveLHPeak, lhValue and the hCG and
     * pdg counts, so those never show up in it.
     */
    @Override
    public String toString() {
        return "TodayInCycleData{" +
                "startTime=" + startTime +
                ", startTimeStr='" + startTimeStr + '\'' +
                ", endTime=" + endTime +
                ", endTimeStr='" + endTimeStr + '\'' +
                ", logTestNum=" + logTestNum +
                ", logBBTNum=" + logBBTNum +
                ", isConfirmCycle=" + isConfirmCycle +
                ", isCurrentCycle=" + isCurrentCycle +
                ", isTheLatestCycle=" + isTheLatestCycle +

                ", todayDistanceOvulationDay=" + todayDistanceOvulationDay +

                ", todayInPeriodState=" + todayInPeriodState +

                ", todayIsAfterPeriodBeforeHighFertility=" + todayIsAfterPeriodBeforeHighFertility +
                ", todayIsAfterPeriodBeforeInOvu=" + todayIsAfterPeriodBeforeInOvu +
                ", todayIsInHighFertilityBeforeOvu=" + todayIsInHighFertilityBeforeOvu +

                ", todayIsAfterPeriodFirstDay=" + todayIsAfterPeriodFirstDay +

                ", todayIsInHighFertilityBeforePeakFertility=" + todayIsInHighFertilityBeforePeakFertility +

                ", todayIsInPeakFertilityAndOvu=" + todayIsInPeakFertilityAndOvu +

                ", todayIsInPeriodDayAndThreeDay=" + todayIsInPeriodDayAndThreeDay +
                ", todayHaveHCGPositive=" + todayHaveHCGPositive +
                '}';
    }
}
