/*
 * Cycle entry reply with start and end date text, medication data, a log-sex flag, a tip and a
 * urlType string.
 */
package taltedex.eh.com.datalibrary.http.respModel;

public class InseminationCycleEntryResp {

    /**
     * Four known urlType values. urlType is a plain String, so nothing restricts it to these, and
     * comparisons need equals rather than ==.
     */
    public static final String URL_TYPE_NON_CYCLE = "NON_CYCLE";
    public static final String URL_TYPE_PREDICATED_CYCLE = "PREDICATED_CYCLE";
    public static final String URL_TYPE_CONFIRM_CYCLE = "CONFIRM_CYCLE";
    public static final String URL_TYPE_NONE = "NONE";

    private String cycleEndDate;

    private String cycleStartDate;

    /**
     * Null when absent; getMedicationData returns it unchecked.
     */
    private MedicationData medicationData;

    /**
     * Primitive, so a missing value reads false rather than null.
     */
    private boolean logSex;

    private String tip;

    private String urlType;

    /**
     * Leaves every object field null and logSex false.
     */
    public InseminationCycleEntryResp() {

    }

    public String getCycleEndDate() {
        return cycleEndDate;
    }

    public String getCycleStartDate() {
        return cycleStartDate;
    }

    public boolean getLogSex() {
        return logSex;
    }

    public MedicationData getMedicationData() {
        return medicationData;
    }

    public String getTip() {
        return tip;
    }

    public String getUrlType() {
        return urlType;
    }

    public void setCycleEndDate(String cycleEndDate) {
        this.cycleEndDate = cycleEndDate;
    }

    public void setCycleStartDate(String cycleStartDate) {
        this.cycleStartDate = cycleStartDate;
    }

    public void setLogSex(boolean logSex) {
        this.logSex = logSex;
    }

    public void setMedicationData(MedicationData medicationData) {
        this.medicationData = medicationData;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setUrlType(String urlType) {
        this.urlType = urlType;
    }

}
