package com.taltedex.taltedex.common.biz.utils.calendar.info;

/**
 * One pregnancy: its last menstrual period and the time its state was set, in seconds.
 */
public class CalenderPregnancyData {
    private long lastMenstrualPeriodTime;
    private long stateTime;

    public CalenderPregnancyData(long lastMenstrualPeriodTime, long stateTime) {
        this.lastMenstrualPeriodTime = lastMenstrualPeriodTime;
        this.stateTime = stateTime;
    }
}
