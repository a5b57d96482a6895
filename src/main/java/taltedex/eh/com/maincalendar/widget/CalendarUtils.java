/*
 * Static week-grid arithmetic for a calendar with one row per month, over a range held in static
 * minDate and maxDate. setMinDate and setMaxDate must run first, since getCountItem, getTitle and
 * getDayList read what they store. Weeks run Sunday to Saturday: Joda numbers days Monday 1 to
 * Sunday 7, and modulo 7 makes Sunday 0. A month's grid spans the Sunday on or before its first
 * day to the Saturday on or before its last, so consecutive grids meet without gap or overlap; the
 * range's first and last months are trimmed to the weeks holding minDate and maxDate.
 */
package taltedex.eh.com.maincalendar.widget;

import android.content.Context;

import com.taltedex.taltedex.common.biz.utils.CommonDateUtil;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.Days;
import org.joda.time.LocalDateTime;

import taltedex.eh.com.datalibrary.entity.DateDay;
import taltedex.eh.com.utillibrary.util.DateUtil;

public class CalendarUtils {
    private static final int MONTHS_IN_YEAR = 12;
    public static LocalDateTime maxDate, minDate;
    private static int startYear, startMonth, endMonth, endYear;
    private static LocalDateTime now = LocalDateTime.now();

    /**
     * Zero-based month offset from minDate, e.g. two months and a year later gives 2 + 12 = 14;
     * returns 0 when maxDate or selectDate is null.
     */
    public static int getCalendarIndex(LocalDateTime selectDate) {
        if (null == maxDate || null == selectDate) return 0;

        return (selectDate.getMonthOfYear() - minDate.getMonthOfYear()) + ((selectDate.getYear() - minDate.getYear()) * 12);
    }

    /**
     * Counts months from the Saturday on or before minDate to the one on or before maxDate,
     * inclusive: months 3 to 5 of one year give 5 - 3 + 1 = 3 items.
     */
    public static int getCountItem() {
        LocalDateTime startItem = CalendarUtils.getLastDateLastWeek(minDate);
        int startMonthIndex = startItem.getMonthOfYear();
        int startYearIndex = startItem.getYear();
        LocalDateTime endItem = CalendarUtils.getLastDateLastWeek(maxDate);
        int endYearIndex = endItem.getYear();
        return (endItem.getMonthOfYear() - startMonthIndex) + 1 + ((endYearIndex - startYearIndex) * 12);
    }

    /**
     * Month comes before year here; the first and last months are matched against the
     * Sunday-adjusted values set by setMinDate and setMaxDate.
     */
    public static List<DateDay> getDayList(int month, int year) {
        if (month == startMonth && year == startYear) {
            return getStartMonthDaysList();
        }

        if (month == endMonth && year == endYear) {
            return getEndMonthDaysList();
        }

        return getDaysListInMonth(year, month);

    }

    /**
     * Returns 0 for a month outside 1 to 12; && binds tighter than ||, so a year divisible by 100
     * but not 400 gets 28 February days.
     */
    public static int getDaysInMonth(int year, int month) {
        int days = 0;
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                days = 31;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                days = 30;
                break;
            case 2:
                // bissextile year
                if ((year % 4 == 0) && (year % 100 != 0) || (year % 400 == 0))
                    days = 29;
                else
                    days = 28;
                break;
        }
        return days;
    }

    public static List<DateDay> getDaysListInMonth(int year, int month) {
        List<DateDay> dateDayList = new ArrayList<>();
        LocalDateTime[] startEnd = CalendarUtils.getMonthStartEndDate(year, month);
        LocalDateTime start, end;
        start = startEnd[0];
        end = startEnd[1];
        // Both ends are at midnight and the loop is inclusive, so a whole number of weeks is
        // produced.
        int countDays = Days.daysBetween(start, end).getDays();
        for (int i = 0; i <= countDays; i++) {
            DateDay dateDay = new DateDay(start.toDate());
            dateDayList.add(dateDay);
            start = start.plusDays(1);
        }
        return dateDayList;
    }

    /**
     * Last month's grid: from the Sunday on or before its first day to the Saturday on or after
     * maxDate, completing the final week; start copies maxDate's time so daysBetween counts whole
     * days.
     */
    private static List<DateDay> getEndMonthDaysList() {
        List<DateDay> dateDayList = new ArrayList<>();
        // get start of week (sunday)
        LocalDateTime start = CalendarUtils.getFirstDateOfWeek(new LocalDateTime(endYear, endMonth, 1,
                maxDate.getHourOfDay(), maxDate.getMinuteOfHour(), maxDate.getSecondOfMinute()));
        // get end of last week (saturday)
        LocalDateTime end = CalendarUtils.getLastDateOfWeek(maxDate);
        // get days between
        int countDays = Days.daysBetween(start, end).getDays() + 1;
        for (int i = 0; i < countDays; i++) {
            DateDay dateDay = new DateDay(start.toDate());
            dateDayList.add(dateDay);
            start = start.plusDays(1);
        }
        return dateDayList;
    }

    private static LocalDateTime getFirstDateNextWeek(LocalDateTime selectDate) {
        return selectDate.plusDays(7 - (selectDate.getDayOfWeek() % 7));
    }

    public static LocalDateTime getFirstDateOfWeek(LocalDateTime selectDate) {
        // Wednesday (3) goes back 3 days; Sunday (7 % 7 = 0) stays.
        return selectDate.plusDays(-(selectDate.getDayOfWeek() % 7));
    }

    private static LocalDateTime getLastDateLastWeek(LocalDateTime selectDate) {
        // Saturday on or before: Friday (5) goes back (5 + 1) % 7 = 6 days, Saturday stays, Sunday
        // goes back 1.
        return selectDate.plusDays(-((selectDate.getDayOfWeek() % 7 + 1) % 7));
    }

    public static LocalDateTime getLastDateOfWeek(LocalDateTime selectDate) {
        return selectDate.plusDays(6 - (selectDate.getDayOfWeek() % 7));
    }

    public static LocalDateTime[] getMonthStartEndDate(int year, int month) {
        LocalDateTime[] monthStartEndDate = new LocalDateTime[2];
        int countDays = CalendarUtils.getDaysInMonth(year, month);
        // get start of week (sunday)
        LocalDateTime start = new LocalDateTime(year, month, 1, 0, 0, 0);
        start = CalendarUtils.getFirstDateOfWeek(start);
        monthStartEndDate[0] = start;
        // get end of last week (saturday)
        LocalDateTime end = new LocalDateTime(year, month, countDays, 0, 0, 0);
        // The trailing partial week is left to the next month's grid, which starts on the Sunday
        // after this Saturday.
        end = CalendarUtils.getLastDateLastWeek(end);
        monthStartEndDate[1] = end;
        return monthStartEndDate;
    }

    /**
     * First month's grid: from the Sunday on or before minDate, leaving out earlier weeks of the
     * month, to the Saturday on or before the month's last day; end copies start's time so the day
     * count is exact.
     */
    private static List<DateDay> getStartMonthDaysList() {
        List<DateDay> dateDayList = new ArrayList<>();
        // get start of week (sunday)
        LocalDateTime start = CalendarUtils.getFirstDateOfWeek(minDate);
        // get end of last week (saturday)
        int countDays = CalendarUtils.getDaysInMonth(startYear, startMonth);
        LocalDateTime end = new LocalDateTime(startYear, startMonth, countDays, start.getHourOfDay(), start.getMinuteOfHour(), start.getSecondOfMinute(), start.getMillisOfSecond());
        end = CalendarUtils.getLastDateLastWeek(end);
        // get days between
        countDays = Days.daysBetween(start, end).getDays() + 1;
        for (int i = 0; i < countDays; i++) {
            DateDay dateDay = new DateDay(start.toDate());
            dateDayList.add(dateDay);
            start = start.plusDays(1);
        }
        return dateDayList;
    }

    public static String getTitle(Context context, int position) {
        String title;
        int firstItem = minDate.getMonthOfYear() + position;
        // Months wrap to 1..12 and the year advances by (firstItem - 1) / 12: minimum month 11 at
        // position 3 gives firstItem 14, month 2 of the next year.
        int month = firstItem % MONTHS_IN_YEAR == 0 ? MONTHS_IN_YEAR : (firstItem % MONTHS_IN_YEAR);
        int year = minDate.getYear() + (firstItem - 1) / MONTHS_IN_YEAR;
        if (year == now.getYear()) {
            title = CommonDateUtil.getMonthFull(context, month - 1);
        } else {
            title = DateUtil.getMonthShort(context, month - 1) + " " + year;
        }
        return title;
    }

    public static void setMaxDate(LocalDateTime max) {
        maxDate = max;
        // maxDate keeps the exact value, but endMonth and endYear come from the Sunday on or
        // before it, which may lie in the previous month; setMinDate splits startMonth and
        // startYear the same way.
        max = CalendarUtils.getFirstDateOfWeek(max);
        endMonth = max.getMonthOfYear();
        endYear = max.getYear();
    }

    public static void setMinDate(LocalDateTime min) {
        minDate = min;
        min = CalendarUtils.getFirstDateOfWeek(min);
        startMonth = min.getMonthOfYear();
        startYear = min.getYear();
    }
}
