/*
 * Holds one calendar day's summary values in plain mutable fields, each with one getter and one
 * setter and no validation; CalenderDayData carries an instance of it for each day.
 */
package com.taltedex.taltedex.common.biz.utils.calendar.info;

public class CalendarDailyLog {
    /**
     * The String fields stay null until their setters run, so callers reading them must handle
     * null.
     */
    private String bbtValue;
    private String lhValue;
    private String startTestTip;
    /**
     * The int fields start at 0 and the boolean flags at false, so a freshly built instance reads
     * as no log, no BBT spike and no LH peak.
     */
    private int sexType=0;
    private int insemination=0;
    private boolean haveDailyLog=false;
    private boolean haveBBTSpike=false;
    private boolean haveLHPeak=false;
    private int lhType=0;
    private int peakType =0;
    private int currentCycle=0;


    public String getBbtValue() {
        return bbtValue;
    }

    public int getCurrentCycle() {
        return currentCycle;
    }

    public int getInsemination() {
        return insemination;
    }

    public int getLhType() {
        return lhType;
    }

    public String getLhValue() {
        return lhValue;
    }

    public int getPeakType() {
        return peakType;
    }

    public int getSexType() {
        return sexType;
    }

    public String getStartTestTip() {
        return startTestTip;
    }

    public boolean isHaveBBTSpike() {
        return haveBBTSpike;
    }

    public boolean isHaveDailyLog() {
        return haveDailyLog;
    }

    public boolean isHaveLHPeak() {
        return haveLHPeak;
    }


    /**
     * Setters store the value as given, with no range or null checks.
     */
    public void setBbtValue(String bbtValue) {
        this.bbtValue = bbtValue;
    }

    public void setCurrentCycle(int currentCycle) {
        this.currentCycle = currentCycle;
    }

    public void setHaveBBTSpike(boolean haveBBTSpike) {
        this.haveBBTSpike = haveBBTSpike;
    }

    public void setHaveDailyLog(boolean haveDailyLog) {
        this.haveDailyLog = haveDailyLog;
    }

    public void setHaveLHPeak(boolean haveLHPeak) {
        this.haveLHPeak = haveLHPeak;
    }

    public void setInsemination(int insemination) {
        this.insemination = insemination;
    }

    public void setLhType(int lhType) {
        this.lhType = lhType;
    }

    public void setLhValue(String lhValue) {
        this.lhValue = lhValue;
    }

    public void setPeakType(int peakType) {
        this.peakType = peakType;
    }

    public void setSexType(int sexType) {
        this.sexType = sexType;
    }

    public void setStartTestTip(String startTestTip) {
        this.startTestTip = startTestTip;
    }

}
