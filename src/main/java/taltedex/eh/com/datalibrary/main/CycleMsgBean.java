/*
 * Mutable holder for one cycle: its number, the start, end and period-end dates as strings, and a
 * pregnancy flag, with getters, setters and a readable toString.
 */
package taltedex.eh.com.datalibrary.main;

public class CycleMsgBean {
    private String cycleEndDate;
    private int cycleNum;
    private String cycleStartDate;
    /**
     * The field is named isPregnancy, but its accessors are isPregnancy() and setPregnancy(), so
     * the setter drops the prefix.
     */
    private boolean isPregnancy;
    private String periodEndDate;

    public String getCycleEndDate() {
        return cycleEndDate;
    }

    public int getCycleNum() {
        return cycleNum;
    }

    public String getCycleStartDate() {
        return cycleStartDate;
    }

    public String getPeriodEndDate() {
        return periodEndDate;
    }

    public boolean isPregnancy() {
        return isPregnancy;
    }

    public void setCycleEndDate(String cycleEndDate) {
        this.cycleEndDate = cycleEndDate;
    }

    public void setCycleNum(int cycleNum) {
        this.cycleNum = cycleNum;
    }

    public void setCycleStartDate(String cycleStartDate) {
        this.cycleStartDate = cycleStartDate;
    }

    public void setPeriodEndDate(String periodEndDate) {
        this.periodEndDate = periodEndDate;
    }

    public void setPregnancy(boolean pregnancy) {
        isPregnancy = pregnancy;
    }

    @Override
    public String toString() {
        // Lists fields in the order start, end, pregnancy, number, period end rather than
        // declaration order; string values are wrapped in single quotes, so a null one prints as
        // 'null'.
        return "CycleMsgBean{" +
                "cycleStartDate='" + cycleStartDate + '\'' +
                ", cycleEndDate='" + cycleEndDate + '\'' +
                ", isPregnancy=" + isPregnancy +
                ", cycleNum=" + cycleNum +
                ", periodEndDate='" + periodEndDate + '\'' +
                '}';
    }

}
