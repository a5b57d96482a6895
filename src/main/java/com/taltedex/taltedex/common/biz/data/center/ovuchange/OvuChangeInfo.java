/*
 * Holds one cycle's ovulation-day record as built by OvuChangeUtils: the cycle's start and end
 * dates and the ovulation date as strings, which source supplied that date, whether strip tests
 * were logged in the cycle, and whether the date differs from the copy stored on an earlier run.
 * OvuChangeUtils sets at most one of the five source flags on each record. It also serializes
 * lists of these objects to JSON with Gson, keyed by field name.
 */
package com.taltedex.taltedex.common.biz.data.center.ovuchange;

public class OvuChangeInfo {
    private String cycleStart;
    private String cycleEnd;
    /**
     * Defaults to empty rather than null, and OvuChangeUtils calls equals on it when matching
     * records against the stored copy.
     */
    private String ovuTime = "";

    /**
     * Set true only by the comparison in saveHistoryCycleInfo. Renaming this or any other field
     * changes its Gson key, so records stored earlier would load without that value.
     */
    private boolean isChangeOVU = false;

    private boolean isLogLHTest = false;
    private boolean isLHPeakOvu = false;
    private boolean isBBTSpikeOvu = false;
    private boolean isUserRecordOvu = false;
    private boolean isAIPeakOvu;
    private boolean isForecastOvu = false;

    public String getCycleEnd() {
        return cycleEnd;
    }

    public String getCycleStart() {
        return cycleStart;
    }

    public String getOvuTime() {
        return ovuTime;
    }

    public boolean isAIPeakOvu() {
        return isAIPeakOvu;
    }

    public boolean isBBTSpikeOvu() {
        return isBBTSpikeOvu;
    }

    public boolean isChangeOVU() {
        return isChangeOVU;
    }

    public boolean isForecastOvu() {
        return isForecastOvu;
    }

    public boolean isLHPeakOvu() {
        return isLHPeakOvu;
    }

    public boolean isLogLHTest() {
        return isLogLHTest;
    }

    public boolean isUserRecordOvu() {
        return isUserRecordOvu;
    }

    public void setAIPeakOvu(boolean AIPeakOvu) {
        isAIPeakOvu = AIPeakOvu;
    }

    public void setBBTSpikeOvu(boolean BBTSpikeOvu) {
        isBBTSpikeOvu = BBTSpikeOvu;
    }

    public void setChangeOVU(boolean changeOVU) {
        isChangeOVU = changeOVU;
    }

    public void setCycleEnd(String cycleEnd) {
        this.cycleEnd = cycleEnd;
    }

    public void setCycleStart(String cycleStart) {
        this.cycleStart = cycleStart;
    }

    public void setForecastOvu(boolean forecastOvu) {
        isForecastOvu = forecastOvu;
    }

    public void setLHPeakOvu(boolean LHPeakOvu) {
        isLHPeakOvu = LHPeakOvu;
    }

    public void setLogLHTest(boolean logLHTest) {
        isLogLHTest = logLHTest;
    }

    public void setOvuTime(String ovuTime) {
        this.ovuTime = ovuTime;
    }

    public void setUserRecordOvu(boolean userRecordOvu) {
        isUserRecordOvu = userRecordOvu;
    }

    /**
     * Used in the debug log line written for each record as it is built.
     */
    @Override
    public String toString() {
        return "OvuChangeInfo{" +
                "cycleStart='" + cycleStart + '\'' +
                ", cycleEnd='" + cycleEnd + '\'' +
                ", ovuTime='" + ovuTime + '\'' +
                ", isChangeOVU=" + isChangeOVU +
                ", isLogLHTest=" + isLogLHTest +
                ", isLHPeakOvu=" + isLHPeakOvu +
                ", isBBTSpikeOvu=" + isBBTSpikeOvu +
                ", isUserRecordOvu=" + isUserRecordOvu +
                ", isAIPeakOvu=" + isAIPeakOvu +
                ", isForecastOvu=" + isForecastOvu +
                '}';
    }
}
