/*
 * Static holder of a fixed calendar range and a pregnancy list, with month-day helpers. init sets
 * the range, copies it into CalendarUtils, whose own start and end months are then
 * Sunday-adjusted, and hands it to YearCalendarDataUtils as epoch milliseconds. Unlike
 * CalendarUtils, the day lists here cover only the month itself, from its first to its last day
 * with no week padding.
 */
package taltedex.eh.com.maincalendar.widget;

import com.taltedex.taltedex.common.biz.utils.calendar.YearCalendarDataUtils;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.Days;
import org.joda.time.LocalDateTime;

import taltedex.eh.com.datalibrary.db.entity.PregnancyInfo;
import taltedex.eh.com.datalibrary.entity.DateDay;

public class EHCalendarUtils {
    public static LocalDateTime maxDate, minDate;
    public static int startYear, startMonth, endMonth, endYear;
    public static String SCHEME_SELECTED;
    public static List<PregnancyInfo> pregnancyInfoList;

    /**
     * Takes month before year and swaps them for getDaysListInMonth; the range fields are not
     * consulted.
     */
    public static List<DateDay> getDayList(int month, int year) {
        return getDaysListInMonth(year, month);
    }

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

        LocalDateTime[] startEnd = getMonthStartEndDate(year, month);
        LocalDateTime start, end;
        start = startEnd[0];
        end = startEnd[1];
        // Counts from the first to the last day at midnight, inclusive, so a 30-day month yields
        // 30 entries.
        int countDays = Days.daysBetween(start, end).getDays();
        for (int i = 0; i <= countDays; i++) {
            DateDay dateDay = new DateDay(start.toDate());
            dateDayList.add(dateDay);
            start = start.plusDays(1);
        }
        return dateDayList;
    }

    public static LocalDateTime[] getMonthStartEndDate(int year, int month) {
        LocalDateTime[] monthStartEndDate = new LocalDateTime[2];
        int countDays = getDaysInMonth(year, month);
        // first day of the month
        LocalDateTime start = new LocalDateTime(year, month, 1, 0, 0, 0);
        monthStartEndDate[0] = start;
        // last day of the month
        LocalDateTime end = new LocalDateTime(year, month, countDays, 0, 0, 0);
        monthStartEndDate[1] = end;
        return monthStartEndDate;
    }

    public static List<PregnancyInfo> getPregnancyInfoList() {
        return pregnancyInfoList;
    }

    public static void init() {
        minDate = LocalDateTime.parse("2017-01-01");
        CalendarUtils.setMinDate(minDate);
        startMonth = minDate.getMonthOfYear();
        startYear = minDate.getYear();
        // The maximum is the first day of the last month of next year; parsing a date-only string
        // gives midnight.
        maxDate = LocalDateTime.parse(LocalDateTime.now().plusYears(1).getYear() +
                "-12-01");
        CalendarUtils.setMaxDate(maxDate);
        endMonth = maxDate.getMonthOfYear();
        endYear = maxDate.getYear();

        // toDate converts using the default time zone before the range is passed on as
        // milliseconds.
        YearCalendarDataUtils.getInstance().setStartAndEndTime(minDate.toDate().getTime(), maxDate.toDate().getTime());
    }

    /**
     * A single static list shared by every caller, stored by reference as given.
     */
    public static void setPregnancyInfoList(List<PregnancyInfo> pregnancyInfoList) {
        EHCalendarUtils.pregnancyInfoList = pregnancyInfoList;
    }
}
