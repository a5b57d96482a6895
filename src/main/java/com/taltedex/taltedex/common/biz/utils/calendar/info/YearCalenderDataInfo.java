/*
 * Bundles a year's calendar data into one object: a CalendarRange plus lists of pregnancy entries,
 * CalenderDayData days and cycle ranges. Each field is null until its setter runs, and the setters
 * keep the caller's list reference rather than copying it.
 */
package com.taltedex.taltedex.common.biz.utils.calendar.info;

import java.util.List;

public class YearCalenderDataInfo {
    private CalendarRange calendarRange;
    private List<CalenderPregnancyData> pregnancyData;
    private List<CalenderDayData> data;
    private List<CalenderCycleRangeData> allCycle;
    public CalendarRange getCalendarRange() {
        return calendarRange;
    }

    public List<CalenderCycleRangeData> getAllCycle() {
        return allCycle;
    }

    public List<CalenderDayData> getData() {
        return data;
    }

    public List<CalenderPregnancyData> getPregnancyData() {
        return pregnancyData;
    }
    public void setAllCycle(List<CalenderCycleRangeData> allCycle) {
        this.allCycle = allCycle;
    }

    public void setCalendarRange(CalendarRange calendarRange) {
        this.calendarRange = calendarRange;
    }
    public void setData(List<CalenderDayData> data) {
        this.data = data;
    }
    public void setPregnancyData(List<CalenderPregnancyData> pregnancyData) {
        this.pregnancyData = pregnancyData;
    }

}
