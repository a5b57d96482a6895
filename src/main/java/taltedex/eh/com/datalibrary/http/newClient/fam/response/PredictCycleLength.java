/*
 * Plain data holder pairing a predicted cycle length with a default one, plus period start and end
 * dates, a user id and a cvalue. Every setter stores its argument unchecked and no field is
 * derived from another, so predictCycleLen and defaultCycleLen may differ, or both be 0 when
 * unset.
 */
package taltedex.eh.com.datalibrary.http.newClient.fam.response;

public class PredictCycleLength {

    private int cvalue;
    private int defaultCycleLen;
    /**
     * Both dates are kept as Strings; nothing here parses or compares them, so their format is
     * whatever the filler supplies.
     */
    private String periodEndDate;
    private String periodStartDate;
    private int predictCycleLen;
    private long userId;

    public int getCvalue() {
        return cvalue;
    }

    public void setCvalue(int cvalue) {
        this.cvalue = cvalue;
    }

    public int getDefaultCycleLen() {
        return defaultCycleLen;
    }

    public void setDefaultCycleLen(int defaultCycleLen) {
        this.defaultCycleLen = defaultCycleLen;
    }

    public String getPeriodEndDate() {
        return periodEndDate;
    }

    public void setPeriodEndDate(String periodEndDate) {
        this.periodEndDate = periodEndDate;
    }

    public String getPeriodStartDate() {
        return periodStartDate;
    }

    public void setPeriodStartDate(String periodStartDate) {
        this.periodStartDate = periodStartDate;
    }

    public int getPredictCycleLen() {
        return predictCycleLen;
    }

    public void setPredictCycleLen(int predictCycleLen) {
        this.predictCycleLen = predictCycleLen;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
