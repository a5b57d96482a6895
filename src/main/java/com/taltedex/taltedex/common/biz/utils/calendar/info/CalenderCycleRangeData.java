package com.taltedex.taltedex.common.biz.utils.calendar.info;

/**
 * One period span; the unit (seconds or milliseconds) is the caller's.
 */
public class CalenderCycleRangeData {
    private long startTime;
    private long endTime;

    public CalenderCycleRangeData(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getStartTime() {
        return startTime;
    }
}
