package com.taltedex.taltedex.common.biz.utils.calendar.info;

/**
 * The time span a year view's data covers, in seconds.
 */
public class CalendarRange {
    private long startTime;
    private long endTime;

    public CalendarRange(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
