/*
 * Serializable bean carrying one long date, ovuDate, and three int fields, peakCD, startCD and
 * surgeState, each set and read by a plain accessor with no checks.
 */
package taltedex.eh.com.pregnancy_plan.entity;

import java.io.Serializable;

public class AnalysisCurvesInfo implements Serializable {
    /**
     * Every field starts at zero until its setter runs, so zero cannot be told apart from unset.
     */
    private long ovuDate;
    private int peakCD;
    private int startCD;
    private int surgeState;

    public long getOvuDate() {
        return this.ovuDate;
    }

    public int getPeakCD() {
        return this.peakCD;
    }

    public int getStartCD() {
        return this.startCD;
    }

    public int getSurgeState() {
        return this.surgeState;
    }

    public void setOvuDate(long ovuDate) {
        this.ovuDate = ovuDate;
    }

    public void setPeakCD(int peakCD) {
        this.peakCD = peakCD;
    }

    public void setStartCD(int startCD) {
        this.startCD = startCD;
    }

    public void setSurgeState(int surgeState) {
        this.surgeState = surgeState;
    }
}
