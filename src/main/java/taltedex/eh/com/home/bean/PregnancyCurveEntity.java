/*
 * Holds the values for one point of a pregnancy curve: a long date, a height percent, forecast and
 * confirmed period values, the day within the cycle, and the cycle's start and end dates as
 * strings. There are only getters and setters, with no range checks on any value.
 */
package taltedex.eh.com.home.bean;

/*
*绘制妊娠分布图需要的实体
 */
public class PregnancyCurveEntity {

    /**
     * This field is public, so it can be set directly as well as through setDate. No unit is fixed
     * for it here.
     */
    public long date;
    private int heightPercent;
    private int periodForecast;
    private int periodConfirm;

    private int dayOfCycle;
    private String cycleStartDate;
    private String cycleEndDate;

    public String getCycleEndDate() {
        return cycleEndDate;
    }

    public String getCycleStartDate() {
        return cycleStartDate;
    }

    public long getDate() {
        return date;
    }

    public int getDayOfCycle() {
        return dayOfCycle;
    }

    public int getHeightPercent() {
        return heightPercent;
    }

    public int getPeriodConfirm() {
        return periodConfirm;
    }

    public int getPeriodForecast() {
        return periodForecast;
    }

    public void setCycleEndDate(String cycleEndDate) {
        this.cycleEndDate = cycleEndDate;
    }

    public void setCycleStartDate(String cycleStartDate) {
        this.cycleStartDate = cycleStartDate;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setDayOfCycle(int dayOfCycle) {
        this.dayOfCycle = dayOfCycle;
    }

    public void setHeightPercent(int heightPercent) {
        this.heightPercent = heightPercent;
    }

    public void setPeriodConfirm(int periodConfirm) {
        this.periodConfirm = periodConfirm;
    }

    public void setPeriodForecast(int periodForecast) {
        this.periodForecast = periodForecast;
    }

}
