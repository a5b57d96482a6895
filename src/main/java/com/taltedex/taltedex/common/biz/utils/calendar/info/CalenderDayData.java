/*
 * Pairs a day timestamp and an int type with that day's CalendarDailyLog, through plain getters
 * and setters.
 */
package com.taltedex.taltedex.common.biz.utils.calendar.info;

public class CalenderDayData {
    private long dayTime;
    private int type;
    private CalendarDailyLog dayDailyLog;

    public CalenderDayData(long dayTime, int type,CalendarDailyLog dayDailyLog) {
        this.dayTime = dayTime;
        this.type = type;
        this.dayDailyLog = dayDailyLog;
    }

    public CalendarDailyLog getDayDailyLog() {
        return dayDailyLog;
    }

    public long getDayTime() {
        return dayTime;
    }

    public int getType() {
        return type;
    }

    public void setDayDailyLog(CalendarDailyLog dayDailyLog) {
        this.dayDailyLog = dayDailyLog;
    }

    public void setDayTime(long dayTime) {
        this.dayTime = dayTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * This constructor leaves dayDailyLog null, so getDayDailyLog needs a null check until
     * setDayDailyLog runs.
     */
    public CalenderDayData(long dayTime, int type) {
        this.dayTime = dayTime;
        this.type = type;
    }
}
