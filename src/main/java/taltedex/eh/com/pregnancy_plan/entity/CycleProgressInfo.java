/*
 * Plain holder for one cycle's summary: start, end, ovulation, peak and sex dates, each kept both
 * as a long and as a String, plus presence flags, two usage flags, a cycle number and a type code.
 * Unlike the Analysis classes, it does not implement Serializable. Setters store values as given,
 * and nothing ties a long date to its String twin or a flag to its date.
 */
package taltedex.eh.com.pregnancy_plan.entity;

public class CycleProgressInfo {
    private int cycle;
    /**
     * The long date and its String form, cycleEndDateStr, are separate fields with separate
     * setters; a caller that changes one must set the other too, or the two will disagree.
     */
    private long cycleEndDate;
    private String cycleEndDateStr;
    private long cycleStartDate;
    private String cycleStartDateStr;
    /**
     * The three presence flags are set to false explicitly, which matches the default Java gives
     * the uninitialised isUseOurBrand and isUserOurThermometer.
     */
    private boolean isHaveBBTRise = false;
    private boolean isHavePeak = false;
    private boolean isHaveSex = false;
    private boolean isUseOurBrand;
    private boolean isUserOurThermometer;
    /**
     * Long dates default to 0 and String dates to null until set; isHavePeak is not checked
     * against peakDate, nor isHaveSex against sexDate.
     */
    private long ovuDate;
    private String ovuDateStr;
    private long peakDate;
    private String peakDateStr;
    private long sexDate;
    private String sexDateStr;
    private int type;

    public int getCycle() {
        return this.cycle;
    }

    public long getCycleEndDate() {
        return this.cycleEndDate;
    }

    public String getCycleEndDateStr() {
        return this.cycleEndDateStr;
    }

    public long getCycleStartDate() {
        return this.cycleStartDate;
    }

    public String getCycleStartDateStr() {
        return this.cycleStartDateStr;
    }

    public long getOvuDate() {
        return this.ovuDate;
    }

    public String getOvuDateStr() {
        return this.ovuDateStr;
    }

    public long getPeakDate() {
        return this.peakDate;
    }

    public String getPeakDateStr() {
        return this.peakDateStr;
    }

    public long getSexDate() {
        return this.sexDate;
    }

    public String getSexDateStr() {
        return this.sexDateStr;
    }

    public int getType() {
        return this.type;
    }

    public boolean isHaveBBTRise() {
        return this.isHaveBBTRise;
    }

    public boolean isHavePeak() {
        return this.isHavePeak;
    }

    public boolean isHaveSex() {
        return this.isHaveSex;
    }

    public boolean isUseOurBrand() {
        return this.isUseOurBrand;
    }

    /**
     * Getter and setter keep the name isUserOurThermometer, so the bean property is
     * userOurThermometer, while the brand flag's property is useOurBrand.
     */
    public boolean isUserOurThermometer() {
        return this.isUserOurThermometer;
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
    }

    public void setCycleEndDate(long cycleEndDate) {
        this.cycleEndDate = cycleEndDate;
    }

    public void setCycleEndDateStr(String cycleEndDateStr) {
        this.cycleEndDateStr = cycleEndDateStr;
    }

    public void setCycleStartDate(long cycleStartDate) {
        this.cycleStartDate = cycleStartDate;
    }

    public void setCycleStartDateStr(String cycleStartDateStr) {
        this.cycleStartDateStr = cycleStartDateStr;
    }

    public void setHaveBBTRise(boolean isHaveBBTRise) {
        this.isHaveBBTRise = isHaveBBTRise;
    }

    public void setHavePeak(boolean isHavePeak) {
        this.isHavePeak = isHavePeak;
    }

    public void setHaveSex(boolean isHaveSex) {
        this.isHaveSex = isHaveSex;
    }

    public void setOvuDate(long ovuDate) {
        this.ovuDate = ovuDate;
    }

    public void setOvuDateStr(String ovuDateStr) {
        this.ovuDateStr = ovuDateStr;
    }

    public void setPeakDate(long peakDate) {
        this.peakDate = peakDate;
    }

    public void setPeakDateStr(String peakDateStr) {
        this.peakDateStr = peakDateStr;
    }

    public void setSexDate(long sexDate) {
        this.sexDate = sexDate;
    }

    public void setSexDateStr(String sexDateStr) {
        this.sexDateStr = sexDateStr;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUseOurBrand(boolean isUseOurBrand) {
        this.isUseOurBrand = isUseOurBrand;
    }

    public void setUserOurThermometer(boolean isUserOurThermometer) {
        this.isUserOurThermometer = isUserOurThermometer;
    }
}
