package taltedex.eh.com.datalibrary.http.newClient.fam.request;

/**
 * One confirmed period: its first and last day as "yyyy-MM-dd HH:mm:ss".
 */
public class PeriodCycleInfo {

    private String periodStartDate;
    private String periodEndDate;

    public PeriodCycleInfo(String periodStartDate, String periodEndDate) {
        this.periodStartDate = periodStartDate;
        this.periodEndDate = periodEndDate;
    }

    public String getPeriodStartDate() {
        return periodStartDate;
    }

    public String getPeriodEndDate() {
        return periodEndDate;
    }
}
