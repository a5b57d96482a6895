// Stand-in for haibin CalendarView (com.haibin.calendarview): date arithmetic for the month and week grids.
package com.haibin.calendarview;

import java.util.ArrayList;
import java.util.List;

public final class CalendarUtil {
    private CalendarUtil() {
    }

    public static boolean isLeapYear(int year) {
        return ((year % 4 == 0) && (year % 100 != 0)) || (year % 400 == 0);
    }

    public static int getMonthDaysCount(int year, int month) {
        switch (month) {
            case 2: return isLeapYear(year) ? 29 : 28;
            case 4: case 6: case 9: case 11: return 30;
            default: return 31;
        }
    }

    /** Day of week of a date, 1 = Sunday ... 7 = Saturday. */
    static int dayOfWeek(int year, int month, int day) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c.get(java.util.Calendar.DAY_OF_WEEK);
    }

    /** Days before the 1st in the first grid row, for a week starting on weekStart (1 Sun, 2 Mon, 7 Sat). */
    static int getMonthViewStartDiff(int year, int month, int weekStart) {
        int w = dayOfWeek(year, month, 1);
        return (w - weekStart + 7) % 7;
    }

    static Calendar of(java.util.Calendar c, int currentMonth, Calendar today) {
        Calendar cal = new Calendar();
        cal.setYear(c.get(java.util.Calendar.YEAR));
        cal.setMonth(c.get(java.util.Calendar.MONTH) + 1);
        cal.setDay(c.get(java.util.Calendar.DAY_OF_MONTH));
        cal.setWeek(c.get(java.util.Calendar.DAY_OF_WEEK) - 1);
        cal.setWeekend(cal.getWeek() == 0 || cal.getWeek() == 6);
        cal.setCurrentMonth(cal.getMonth() == currentMonth);
        cal.setCurrentDay(cal.equals(today));
        return cal;
    }

    /** The days shown for a month: whole weeks from the first row to the last. */
    static List<Calendar> initCalendarForMonthView(int year, int month, Calendar today, int weekStart) {
        int diff = getMonthViewStartDiff(year, month, weekStart);
        int days = getMonthDaysCount(year, month);
        // Only as many week rows as the month needs are built, four to six (February 2015 with a
        // Sunday start gives diff 0 and 28 days, so 4 rows and 28 days); the library's default
        // all-month mode always builds six rows of 42 days.
        int rows = (diff + days + 6) / 7;
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        c.add(java.util.Calendar.DAY_OF_MONTH, -diff);
        List<Calendar> list = new ArrayList<>();
        for (int i = 0; i < rows * 7; i++) {
            list.add(of(c, month, today));
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }

    /** The seven days of the week that holds the given day. */
    static List<Calendar> initCalendarForWeekView(Calendar calendar, Calendar today, int weekStart) {
        int diff = (dayOfWeek(calendar.getYear(), calendar.getMonth(), calendar.getDay()) - weekStart + 7) % 7;
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay());
        c.add(java.util.Calendar.DAY_OF_MONTH, -diff);
        List<Calendar> list = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            list.add(of(c, calendar.getMonth(), today));
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }

    static Calendar today() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        Calendar cal = new Calendar();
        cal.setYear(c.get(java.util.Calendar.YEAR));
        cal.setMonth(c.get(java.util.Calendar.MONTH) + 1);
        cal.setDay(c.get(java.util.Calendar.DAY_OF_MONTH));
        cal.setCurrentDay(true);
        cal.setCurrentMonth(true);
        return cal;
    }

    static int monthIndex(int year, int month) {
        return year * 12 + (month - 1);
    }
}
