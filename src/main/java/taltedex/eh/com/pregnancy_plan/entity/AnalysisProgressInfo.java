/*
 * Serializable bean gathering one cycle's figures: four long time values, five int lengths or
 * counts, two forecast flags and three lists of integers. Callers fill it through setters and read
 * it through getters. No method checks or relates the values, so, for example, cycleLength is not
 * derived from periodLength, follicularLength or lutealLength. toString prints a subset of the
 * fields for logging.
 */
package taltedex.eh.com.pregnancy_plan.entity;

import java.io.Serializable;
import java.util.List;

public class AnalysisProgressInfo implements Serializable {
    private long bbtSpikeTime;
    private int cycNumber;
    private int cycleLength;
    private long endTime;
    private int follicularLength;
    /**
     * The list is kept by reference: setHighFertility stores the caller's list and
     * getHighFertility hands back that same object, so changes made by either side are seen by
     * both; it stays null until set.
     */
    private List<Integer> highFertility;
    /**
     * Accessors follow the JavaBeans boolean form, isForecastCycle() and setForecastCycle(), so
     * bean introspection sees the property as forecastCycle; isForecastOvu works the same way.
     */
    private boolean isForecastCycle;
    private boolean isForecastOvu;
    private int lutealLength;
    /**
     * Held by reference and null until set, like highFertility.
     */
    private List<Integer> ovu;
    private long ovulationDay;
    /**
     * Held by reference and null until set, like highFertility.
     */
    private List<Integer> peakFertility;
    private int periodLength;
    private long progressDate;
    private long startTime;

    public long getBbtSpikeTime() {
        return this.bbtSpikeTime;
    }

    public int getCycNumber() {
        return this.cycNumber;
    }

    public int getCycleLength() {
        return this.cycleLength;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public int getFollicularLength() {
        return this.follicularLength;
    }

    public List<Integer> getHighFertility() {
        return this.highFertility;
    }

    public int getLutealLength() {
        return this.lutealLength;
    }

    public List<Integer> getOvu() {
        return this.ovu;
    }

    public long getOvulationDay() {
        return this.ovulationDay;
    }

    public List<Integer> getPeakFertility() {
        return this.peakFertility;
    }

    public int getPeriodLength() {
        return this.periodLength;
    }

    public long getProgressDate() {
        return this.progressDate;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public boolean isForecastCycle() {
        return this.isForecastCycle;
    }

    public boolean isForecastOvu() {
        return this.isForecastOvu;
    }

    public void setBbtSpikeTime(long bbtSpikeTime) {
        this.bbtSpikeTime = bbtSpikeTime;
    }

    public void setCycNumber(int cycNumber) {
        this.cycNumber = cycNumber;
    }

    public void setCycleLength(int cycleLength) {
        this.cycleLength = cycleLength;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setFollicularLength(int follicularLength) {
        this.follicularLength = follicularLength;
    }

    public void setForecastCycle(boolean isForecastCycle) {
        this.isForecastCycle = isForecastCycle;
    }

    public void setForecastOvu(boolean isForecastOvu) {
        this.isForecastOvu = isForecastOvu;
    }

    public void setHighFertility(List<Integer> highFertility) {
        this.highFertility = highFertility;
    }

    public void setLutealLength(int lutealLength) {
        this.lutealLength = lutealLength;
    }

    public void setOvu(List<Integer> ovu) {
        this.ovu = ovu;
    }

    public void setOvulationDay(long ovulationDay) {
        this.ovulationDay = ovulationDay;
    }

    public void setPeakFertility(List<Integer> peakFertility) {
        this.peakFertility = peakFertility;
    }

    public void setPeriodLength(int periodLength) {
        this.periodLength = periodLength;
    }

    public void setProgressDate(long progressDate) {
        this.progressDate = progressDate;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * Builds the text by concatenation. cycNumber, isForecastOvu and the three lists are left out,
     * so two objects that differ only in those fields print alike.
     */
    public String toString() {
        return "AnalysisProgressInfo{progressDate=" + this.progressDate + ", ovulationDay=" + this.ovulationDay + ", periodLength=" + this.periodLength + ", follicularLength=" + this.follicularLength + ", lutealLength=" + this.lutealLength + ", cycleLength=" + this.cycleLength + ", isForecastCycle=" + this.isForecastCycle + ", startTime=" + this.startTime + ", endTime=" + this.endTime + ", bbtSpikeTime=" + this.bbtSpikeTime + '}';
    }
}
