/*
 * Plain data holder for one cycle's peak values: cycleNumber and cycleLength as ints, aiPeakTime
 * and cycleStartTime as longs, and periodStartDate as a String. Setters store what they are given
 * without checks, so a field never set reads as 0 or null, and no field is worked out from
 * another.
 */
package taltedex.eh.com.datalibrary.http.newClient.fam.response;

public class AiPeakResponse {

    private int cycleNumber;
    private int cycleLength;
    private long aiPeakTime;
    private long cycleStartTime;
    private String periodStartDate;

    public int getCycleNumber() {
        return cycleNumber;
    }

    public void setCycleNumber(int cycleNumber) {
        this.cycleNumber = cycleNumber;
    }

    public int getCycleLength() {
        return cycleLength;
    }

    public void setCycleLength(int cycleLength) {
        this.cycleLength = cycleLength;
    }

    public long getAiPeakTime() {
        return aiPeakTime;
    }

    public void setAiPeakTime(long aiPeakTime) {
        this.aiPeakTime = aiPeakTime;
    }

    public long getCycleStartTime() {
        return cycleStartTime;
    }

    public void setCycleStartTime(long cycleStartTime) {
        this.cycleStartTime = cycleStartTime;
    }

    public String getPeriodStartDate() {
        return periodStartDate;
    }

    public void setPeriodStartDate(String periodStartDate) {
        this.periodStartDate = periodStartDate;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("AiPeakResponse{");
        sb.append("cycleNumber=").append(cycleNumber);
        sb.append(", cycleLength=").append(cycleLength);
        sb.append(", aiPeakTime=").append(aiPeakTime);
        sb.append(", cycleStartTime=").append(cycleStartTime);
        // Only periodStartDate is wrapped in single quotes, so a null one prints as 'null'; for
        // example cycleNumber 3 and cycleLength 28 with nothing else set give
        // AiPeakResponse{cycleNumber=3, cycleLength=28, aiPeakTime=0, cycleStartTime=0,
        // periodStartDate='null'}.
        sb.append(", periodStartDate='").append(periodStartDate).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
