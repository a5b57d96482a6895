/*
 * Gathers the details shown for one calendar day: title and tip text, the list of CalendarRecord
 * entries, and many cycle, test and pregnancy figures. Some values sit in private fields reached
 * through getters and setters, while others are public fields that are read and written directly
 * with no accessors. Nothing is computed here; each value is whatever the last caller stored.
 */
package com.taltedex.taltedex.common.biz.utils.calendar.info;

import java.util.List;

public class CalendarDailyLogDetails {
    private String title;
    private int  tipType;
    private String tipContent;
    /**
     * setDailyLogRecords stores the caller's list reference itself, so later changes to that list
     * show through getDailyLogRecords; it is null until set.
     */
    private List<CalendarRecord> dailyLogRecords;
    private int cycleState;
    /**
     * Only peakType and currentCycle are initialized explicitly, but every int here starts at 0
     * and every boolean at false under Java defaults.
     */
    private int peakType =0;
    private int currentCycle =0;
    private int cycleDay;
    private boolean hasOPK;
    private boolean hasCompanyOPK;
    private boolean isHaveUnprotectedSex;
    private boolean isHaveBBTInCycle;
    private int dpo;
    /**
     * Public fields such as this one have no accessors and are read and written directly; lhState
     * is null until assigned.
     */
    public boolean haveBBT;
    public boolean neverLHTest;
    public String lhState;
    public int ovulationDay;
    public boolean isSexPregnancy;
    public int firstPeakFertilityDay;
    public int firstHighFertilityDay;
    public int periodLateDay;
    public int nextPeriodDay;
    public int hcgPos;
    public int hcgNeg;
    private int changeOvuType;
    private boolean isMiscarriage;
    private int dpoDays;
    public long pdgNum;
    public int getChangeOvuType(){
        return changeOvuType;
    }

    /**
     * The accessors for isMiscarriage are named isIsMiscarriage and setIsMiscarriage, so callers
     * must use those exact names.
     */
    public boolean isIsMiscarriage() {
        return isMiscarriage;
    }

    public void setIsMiscarriage(boolean isMiscarriage) {
        this.isMiscarriage = isMiscarriage;
    }

    public boolean isHasCompanyOPK() {
        return hasCompanyOPK;
    }

    public void setHasCompanyOPK(boolean hasCompanyOPK) {
        this.hasCompanyOPK = hasCompanyOPK;
    }

    public String getTipContent() {
        return tipContent;
    }

    public int getCycleState() {
        return cycleState;
    }
    public int getTipType() {
        return tipType;
    }

    public String getTitle() {
        return title;
    }

    public boolean isHasOPK() {
        return hasOPK;
    }

    public int getCycleDay() {
        return cycleDay;
    }

    public List<CalendarRecord> getDailyLogRecords() {
        return dailyLogRecords;
    }

    public int getPeakType() {
        return peakType;
    }


    public int getCurrentCycle() {
        return currentCycle;
    }

    public boolean isHaveUnprotectedSex() {
        return isHaveUnprotectedSex;
    }

    public void setHaveUnprotectedSex(boolean haveUnprotectedSex) {
        isHaveUnprotectedSex = haveUnprotectedSex;
    }

    public boolean isHaveBBTInCycle() {
        return isHaveBBTInCycle;
    }

    public void setHaveBBTInCycle(boolean haveBBTInCycle) {
        isHaveBBTInCycle = haveBBTInCycle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTipType(int tipType) {
        this.tipType = tipType;
    }

    public void setTipContent(String tipContent) {
        this.tipContent = tipContent;
    }

    public void setDailyLogRecords(List<CalendarRecord> dailyLogRecords) {
        this.dailyLogRecords = dailyLogRecords;
    }
    /**
     * dpo and dpoDays are separate fields; setting one leaves the other unchanged.
     */
    public void setDpo(int dpo) {
        this.dpo = dpo;
    }

    public int getDpo() {
        return dpo;
    }

    public void setDpoDays(int dpoDays) {
        this.dpoDays = dpoDays;
    }

    public int getDpoDays() {
        return dpoDays;
    }
    public void setCycleState(int cycleState) {
        this.cycleState = cycleState;
    }

    public void setPeakType(int peakType) {
        this.peakType = peakType;
    }

    public void setChangeOvuType(int changeOvuType) {
        this.changeOvuType = changeOvuType;
    }

    public void setHasOPK(boolean hasOPK) {
        this.hasOPK = hasOPK;
    }

    public void setCurrentCycle(int currentCycle) {
        this.currentCycle = currentCycle;
    }

    public void setCycleDay(int cycleDay) {
        this.cycleDay = cycleDay;
    }


}
