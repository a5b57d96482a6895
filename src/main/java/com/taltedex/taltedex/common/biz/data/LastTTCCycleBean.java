/*
 * Holds the data of one cycle as a plain bean: a cycle number, start and end times kept as
 * strings, a cycle length, ovuCD and ovuCDForecast, and two nested holders, BbtDTO and LhTestDTO,
 * each giving three day numbers and a list of days. The numbers are boxed Integer, so any of them
 * stays null until its setter runs. Nothing is checked or derived here. Every getter returns
 * exactly what was last set, and the caller decides how the values relate.
 */
package com.taltedex.taltedex.common.biz.data;

import java.util.List;

public class LastTTCCycleBean {

    private Integer cycleNum;
    /**
     * startTime and endTime are stored as raw strings with no parsing, so their format is whatever
     * the caller supplied.
     */
    private String startTime;
    private String endTime;
    private Integer cycleLength;
    private Integer ovuCD;
    private Integer ovuCDForecast;
    private BbtDTO bbt;
    private LhTestDTO lhTest;

    /**
     * These three lengths are public with no getter or setter, so code reads and writes the fields
     * directly; they stay null unless assigned.
     */
    public Integer lutealPhaseLength;

    public Integer follicularPhaseLength;

    public Integer periodLength;

    public BbtDTO getBbt() {
        return bbt;
    }

    public Integer getCycleLength() {
        return cycleLength;
    }

    public Integer getCycleNum() {
        return cycleNum;
    }

    public String getEndTime() {
        return endTime;
    }

    public LhTestDTO getLhTest() {
        return lhTest;
    }

    public Integer getOvuCD() {
        return ovuCD;
    }

    public Integer getOvuCDForecast() {
        return ovuCDForecast;
    }

    public String getStartTime() {
        return startTime;
    }


    public void setBbt(BbtDTO bbt) {
        this.bbt = bbt;
    }

    public void setCycleLength(Integer cycleLength) {
        this.cycleLength = cycleLength;
    }

    public void setCycleNum(Integer cycleNum) {
        this.cycleNum = cycleNum;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setLhTest(LhTestDTO lhTest) {
        this.lhTest = lhTest;
    }

    public void setOvuCD(Integer ovuCD) {
        this.ovuCD = ovuCD;
    }

    public void setOvuCDForecast(Integer ovuCDForecast) {
        this.ovuCDForecast = ovuCDForecast;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * As a static nested class it can be built without a LastTTCCycleBean; the outer bean only
     * keeps a reference to it through setBbt and getBbt.
     */
    public static class BbtDTO {

        private Integer bbtSpikeCD;
        private Integer bbtStartDayCD;
        private Integer bbtEndDayCD;
        private List<Integer> bbtDay;

        public List<Integer> getBbtDay() {
            return bbtDay;
        }

        public Integer getBbtEndDayCD() {
            return bbtEndDayCD;
        }

        public Integer getBbtSpikeCD() {
            return bbtSpikeCD;
        }

        public Integer getBbtStartDayCD() {
            return bbtStartDayCD;
        }

        /**
         * The caller's own list object is stored, not a copy, so later changes the caller makes to
         * it show through getBbtDay; null is accepted as well.
         */
        public void setBbtDay(List<Integer> bbtDay) {
            this.bbtDay = bbtDay;
        }

        public void setBbtEndDayCD(Integer bbtEndDayCD) {
            this.bbtEndDayCD = bbtEndDayCD;
        }

        public void setBbtSpikeCD(Integer bbtSpikeCD) {
            this.bbtSpikeCD = bbtSpikeCD;
        }

        public void setBbtStartDayCD(Integer bbtStartDayCD) {
            this.bbtStartDayCD = bbtStartDayCD;
        }
    }

    public static class LhTestDTO {

        private Integer lhPeakCD;
        private Integer lhTestEndDayCD;
        private Integer lhTestStartDayCD;
        private List<Integer> testDay;

        public Integer getLhPeakCD() {
            return lhPeakCD;
        }

        public Integer getLhTestEndDayCD() {
            return lhTestEndDayCD;
        }

        public Integer getLhTestStartDayCD() {
            return lhTestStartDayCD;
        }

        public List<Integer> getTestDay() {
            return testDay;
        }

        public void setLhPeakCD(Integer lhPeakCD) {
            this.lhPeakCD = lhPeakCD;
        }

        public void setLhTestEndDayCD(Integer lhTestEndDayCD) {
            this.lhTestEndDayCD = lhTestEndDayCD;
        }

        public void setLhTestStartDayCD(Integer lhTestStartDayCD) {
            this.lhTestStartDayCD = lhTestStartDayCD;
        }

        /**
         * Like setBbtDay, testDay keeps the caller's list object itself, and null is accepted.
         */
        public void setTestDay(List<Integer> testDay) {
            this.testDay = testDay;
        }
    }


}
