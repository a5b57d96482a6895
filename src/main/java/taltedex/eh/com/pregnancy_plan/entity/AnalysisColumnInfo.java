/*
 * Holds two values, an int ovuCd and a long ovuDate, in a serializable bean that is read and
 * written only through plain getters and setters.
 */
package taltedex.eh.com.pregnancy_plan.entity;

import java.io.Serializable;

public class AnalysisColumnInfo implements Serializable {
    private int ovuCd;
    private long ovuDate;

    public int getOvuCd() {
        return this.ovuCd;
    }

    public long getOvuDate() {
        return this.ovuDate;
    }

    public void setOvuCd(int ovuCd) {
        this.ovuCd = ovuCd;
    }

    public void setOvuDate(long ovuDate) {
        this.ovuDate = ovuDate;
    }
}
