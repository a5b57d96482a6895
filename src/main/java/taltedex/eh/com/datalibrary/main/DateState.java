/*
 * Holds the display state of one calendar day: a state string, whether the day is a forecast,
 * whether it can be clicked, and its CD day number. It is a plain mutable holder, and its
 * constructors differ only in how many fields they set.
 */
package taltedex.eh.com.datalibrary.main;

public class DateState {

    /**
     * 日期状态值
     */
    private String state;

    /**
     * 是否为预测
     */
    private boolean isForecast;


    /**
     * 是否可以点击
     */
    private boolean isClick;


    /**
     * CD day
     */
    private int cdDay;

    /**
     * Leaves state null, both flags false and cdDay 0 until the setters run.
     */
    public DateState() {
    }


    public int getCdDay() {
        return cdDay;
    }

    public String getState() {
        return state;
    }

    public boolean isClick() {
        return isClick;
    }

    public boolean isForecast() {
        return isForecast;
    }

    public void setCdDay(int cdDay) {
        this.cdDay = cdDay;
    }


    public void setClick(boolean click) {
        isClick = click;
    }

    public void setForecast(boolean forecast) {
        isForecast = forecast;
    }

    public void setState(String state) {
        this.state = state;
    }

    @Override
    public String toString() {
        return "DateState{" +
                "state='" + state + '\'' +
                ", isForecast=" + isForecast +
                ", isClick=" + isClick +
                ", cdDay=" + cdDay +
                '}';
    }


    /**
     * isClick stays false and cdDay stays 0; the three-argument form also leaves cdDay at 0.
     */
    public DateState(String state, boolean isForecast) {
        this.state = state;
        this.isForecast = isForecast;
    }

    public DateState(String state, boolean isForecast, boolean isClick) {
        this.state = state;
        this.isForecast = isForecast;
        this.isClick = isClick;
    }

    public DateState(String state, boolean isForecast, boolean isClick, int cdDay) {
        this.state = state;
        this.isForecast = isForecast;
        this.isClick = isClick;
        this.cdDay = cdDay;
    }
}
