/*
 * Static date helpers for a month-by-month calendar list built on Joda-Time. setMinDate and
 * setMaxDate must run first: they store the range and derive the edge months, which getCountItem,
 * getDayList and getTitle read as shared static state. Each month is laid out in whole weeks from
 * Sunday to Saturday using getFirstDateOfWeek, getLastDateOfWeek and getLastDateLastWeek, so a day
 * list can include days of neighbouring months. The month-name helpers map numbers to string
 * resources, some 0-based and some 1-based.
 */
package com.andexert.calendarlistview.library;

import android.content.Context;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.joda.time.Days;
import org.joda.time.LocalDateTime;

import taltedex.eh.com.datalibrary.entity.DateDay;
import taltedex.eh.com.shop2.R;
import taltedex.eh.com.utillibrary.util.DateUtil;

public class CalendarUtils {
    /**
     * getCountItem, getTitle and the edge-month lists dereference these, so both must be set
     * before those calls.
     */
    public static LocalDateTime minDate;
    public static LocalDateTime maxDate;
    /**
     * These hold the 1-to-12 month and the year of the Saturday on or after minDate or maxDate.
     * Only setMinDate and setMaxDate write them, and they stay 0 until then.
     */
    private static int startMonth;
    private static int endMonth;
    private static int startYear;
    private static int endYear;
    /**
     * Captured once at class load, so getTitle's current-year test keeps this year for the life of
     * the process.
     */
    private static LocalDateTime now = LocalDateTime.now();

    public static int getCountItem(){
        int startMonth, startYear, endMonth, endYear;
        LocalDateTime tmp = getLastDateOfWeek(minDate);
        startMonth = tmp.getMonthOfYear();
        startYear = tmp.getYear();
        tmp = getLastDateOfWeek(maxDate);
        endYear = tmp.getYear();
        endMonth = tmp.getMonthOfYear();
        // Counts months inclusively, each end taken from the Saturday on or after the date, as
        // setMinDate and setMaxDate do.
        // Example: Jan 2024 to Mar 2025 gives 3 - 1 + 1 + 12 = 15.
        return (endMonth - startMonth + 1) + (12 * (endYear - startYear));
    }

    /**
     * month is 1-based. The start month is checked first, so when both ends fall in the same
     * month, the start list is returned and runs to the month's last full week, not to maxDate's
     * week.
     */
    public static List<DateDay> getDayList(int month, int year){
        if(month == startMonth && year == startYear){
            return getStartMonthDaysList();
        }else if(month == endMonth && year == endYear){
            return getEndMonthDaysList();
        }else{
            return getDaysListInMonth(year, month);
        }
    }

    private static int getDaysInMonth(int year, int month) {
        switch(month) {
            case 2:
                // Gregorian leap rule: 2024 and 2000 give 29, 1900 gives 28. Month numbers outside
                // 1 to 12 return 0.
                if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
                    return 29;
                }

                return 28;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            default:
                return 0;
        }
    }

    /**
     * Returns whole weeks from getMonthStartEndDate, and the <= loop includes the end Saturday.
     * For example, June 2024 gives Sun 26 May to Sat 29 Jun, 35 days. A trailing partial week is
     * left out and opens the next month's grid instead.
     */
    public static List<DateDay> getDaysListInMonth(int year, int month){
        List<DateDay> dateList = new ArrayList<>();
        LocalDateTime[] localDateTimes = getMonthStartEndDate(year, month);
        LocalDateTime startDate = localDateTimes[0];
        LocalDateTime endDate = localDateTimes[1];
        Days days = Days.daysBetween(startDate, endDate);
        int length = days.getDays();
        for(int i = 0; i <= length; i++){
            dateList.add(new DateDay(startDate.toDate()));
            startDate = startDate.plusDays(1);
        }
        return dateList;
    }

    private static List<DateDay> getEndMonthDaysList(){
        List<DateDay> dateList = new ArrayList<>();
        // Starts at the Sunday on or before the 1st of endMonth. It borrows maxDate's hour, minute
        // and second so its time of day is never later than endDay's, because Days.daysBetween
        // counts only whole days.
        LocalDateTime startDay = getFirstDateOfWeek(new LocalDateTime(endYear, endMonth, 1,
                maxDate.getHourOfDay(),
                maxDate.getMinuteOfHour(),
                maxDate.getSecondOfMinute()));
        // Ends at the same Saturday setMaxDate used to pick endMonth. For example, maxDate Wed 12
        // Jun 2024 gives Sun 26 May to Sat 15 Jun, a size of 20 + 1 = 21.
        LocalDateTime endDay = getLastDateOfWeek(maxDate);
        Days days = Days.daysBetween(startDay, endDay);
        int size = days.getDays() + 1;
        for(int i = 0; i < size; i++){
            dateList.add(new DateDay(startDay.toDate()));
            startDay = startDay.plusDays(1);
        }
        return dateList;
    }

    /**
     * month is 0-based here (0 is January) and gives short names, and an unknown month leaves the
     * name empty. The year is appended only when it differs from the current calendar year, read
     * on each call.
     */
    public static String getEnglishMonth(Context context, int year, int month) {
        String item = "";
        switch (month) {
            case 0:
                item = context.getResources().getString(R.string.util_Jan);
                break;
            case 1:
                item = context.getResources().getString(R.string.util_Feb);
                break;
            case 2:
                item = context.getResources().getString(R.string.util_Mar);
                break;
            case 3:
                item = context.getResources().getString(R.string.util_Apr);
                break;
            case 4:
                item = context.getResources().getString(R.string.util_Ma);
                break;
            case 5:
                item = context.getResources().getString(R.string.util_Jun);
                break;
            case 6:
                item = context.getResources().getString(R.string.util_Jul);
                break;
            case 7:
                item = context.getResources().getString(R.string.util_Aug);
                break;
            case 8:
                item = context.getResources().getString(R.string.util_Sep);
                break;
            case 9:
                item = context.getResources().getString(R.string.util_Oct);
                break;
            case 10:
                item = context.getResources().getString(R.string.util_Nov);
                break;
            case 11:
                item = context.getResources().getString(R.string.util_Dec);
                break;
        }

        if (Calendar.getInstance().get(Calendar.YEAR) == year) {
            return item;
        } else {
            return item + " " + year;
        }
    }

    /**
     * Joda numbers Monday 1 to Sunday 7, so dayOfWeek % 7 is 0 for Sunday and 6 for Saturday.
     * Subtracting it gives the Sunday on or before date, with the time kept. For example, Thu 30
     * May 2024 goes back 4 days to Sun 26 May.
     */
    public static LocalDateTime getFirstDateOfWeek(LocalDateTime date){
        int dayOfWeek = date.getDayOfWeek();
        int offset = dayOfWeek % 7;
        return date.plusDays(-offset);
    }

    private static LocalDateTime getLastDateLastWeek(LocalDateTime date){
        int dayOfWeek = date.getDayOfWeek();
        // The offset is 0 for Saturday, 1 for Sunday and up to 6 for Friday, giving the Saturday
        // on or before date. For example, Sun 30 Jun 2024 goes back 1 day to Sat 29 Jun.
        int offset = dayOfWeek % 7 + 1;
        offset = offset % 7;
        return date.plusDays(-offset);
    }

    public static LocalDateTime getLastDateOfWeek(LocalDateTime date){
        int dayOfWeek = date.getDayOfWeek();
        int offset = dayOfWeek % 7;
        // Adds 6 for Sunday down to 0 for Saturday, giving the Saturday on or after date.
        return date.plusDays(6 - offset);
    }

    /**
     * month is 1-based. The start is the Sunday on or before the 1st and the end the Saturday on
     * or before the last day, both at midnight.
     */
    public static LocalDateTime[] getMonthStartEndDate(int year, int month){
        LocalDateTime startDay, endDate;
        int numDayOfLastMonth = getDaysInMonth(year, month);
        startDay = new LocalDateTime(year, month, 1, 0, 0, 0);
        endDate = new LocalDateTime(year, month, numDayOfLastMonth, 0, 0, 0);
        startDay = getFirstDateOfWeek(startDay);
        endDate = getLastDateLastWeek(endDate);

        return new LocalDateTime[]{startDay, endDate};
    }

    /**
     * Uses the same 0-based short names as getEnglishMonth in the current year. For other years it
     * returns getSimpleMonth's full name followed by the year.
     */
    public static String getSimpleEnglishMonth(Context context, int year, int month) {
        String item = "";
        switch (month) {
            case 0:
                item = context.getResources().getString(R.string.util_Jan);
                break;
            case 1:
                item = context.getResources().getString(R.string.util_Feb);
                break;
            case 2:
                item = context.getResources().getString(R.string.util_Mar);
                break;
            case 3:
                item = context.getResources().getString(R.string.util_Apr);
                break;
            case 4:
                item = context.getResources().getString(R.string.util_Ma);
                break;
            case 5:
                item = context.getResources().getString(R.string.util_Jun);
                break;
            case 6:
                item = context.getResources().getString(R.string.util_Jul);
                break;
            case 7:
                item = context.getResources().getString(R.string.util_Aug);
                break;
            case 8:
                item = context.getResources().getString(R.string.util_Sep);
                break;
            case 9:
                item = context.getResources().getString(R.string.util_Oct);
                break;
            case 10:
                item = context.getResources().getString(R.string.util_Nov);
                break;
            case 11:
                item = context.getResources().getString(R.string.util_Dec);
                break;

        }

        if (Calendar.getInstance().get(Calendar.YEAR) == year) {
            return item;
        } else {
            return getSimpleMonth(context, month) + " " + year;
        }
    }

    /**
     * This overload is 1-based: 1 is January, and any value outside 1 to 12 gives an empty string.
     */
    public static String getEnglishMonth(Context context, int month){
        switch (month) {
            case 1:
                return context.getResources().getString(R.string.util_January);
            case 2:
                return context.getResources().getString(R.string.util_February);
            case 3:
                return context.getResources().getString(R.string.util_March);
            case 4:
                return context.getResources().getString(R.string.util_April);
            case 5:
                return context.getResources().getString(R.string.util_May);
            case 6:
                return context.getResources().getString(R.string.util_June);
            case 7:
                return context.getResources().getString(R.string.util_July);
            case 8:
                return context.getResources().getString(R.string.util_August);
            case 9:
                return context.getResources().getString(R.string.util_September);
            case 10:
                return context.getResources().getString(R.string.util_October);
            case 11:
                return context.getResources().getString(R.string.util_November);
            case 12:
                return context.getResources().getString(R.string.util_December);
            default:
                return "";
        }
    }

    /**
     * Gives 0-based full month names: 0 is January and 11 is December, and other values give an
     * empty string.
     */
    public static String getSimpleMonth(Context context, int month) {
        switch (month) {
            case 0:
                return context.getResources().getString(R.string.util_January);
            case 1:
                return context.getResources().getString(R.string.util_February);
            case 2:
                return context.getResources().getString(R.string.util_March);
            case 3:
                return context.getResources().getString(R.string.util_April);
            case 4:
                return context.getResources().getString(R.string.util_May);
            case 5:
                return context.getResources().getString(R.string.util_June);
            case 6:
                return context.getResources().getString(R.string.util_July);
            case 7:
                return context.getResources().getString(R.string.util_August);
            case 8:
                return context.getResources().getString(R.string.util_September);
            case 9:
                return context.getResources().getString(R.string.util_October);
            case 10:
                return context.getResources().getString(R.string.util_November);
            case 11:
                return context.getResources().getString(R.string.util_December);
            default:
                return "";
        }
    }

    private static List<DateDay> getStartMonthDaysList(){
        List<DateDay> dateList = new ArrayList<>();
        LocalDateTime startDay = getFirstDateOfWeek(minDate);
        // Ends at the Saturday on or before the start month's last day, copying startDay's full
        // time so daysBetween counts exact days. For example, minDate Wed 12 Jun 2024 gives Sun 9
        // Jun to Sat 29 Jun, 21 days.
        LocalDateTime endDay = getLastDateLastWeek(new LocalDateTime(startYear, startMonth,
                getDaysInMonth(startYear, startMonth),
                startDay.getHourOfDay(),
                startDay.getMinuteOfHour(),
                startDay.getSecondOfMinute(),
                startDay.getMillisOfSecond()));
        Days days = Days.daysBetween(startDay, endDay);
        int size = days.getDays() + 1;
        for(int i = 0; i < size; i++){
            dateList.add(new DateDay(startDay.toDate()));
            startDay = startDay.plusDays(1);
        }
        return dateList;
    }

    public static String getTitle(Context context, int position) {
        int startMonth = minDate.getMonthOfYear();
        int startYear = minDate.getYear();
        // Position 0 is minDate's own month, not startMonth. For example, minDate in March 2024
        // with position 10 gives 13 % 12 = 1 and year 2024 + (3 - 1 + 10) / 12 = 2025. Position 9
        // gives 0, mapped to 12, in 2024.
        int month = startMonth + position;
        month %= 12;
        if (month == 0) {
            month = 12;
        }
        int year = startYear + (startMonth - 1 + position) / 12;
        if (year == now.getYear()) {
            // month - 1 turns the 1-based month into the 0-based index passed to DateUtil.
            return DateUtil.getMonthFull(context, month - 1);
        } else {
            return DateUtil.getMonthShort(context, month - 1) + " " + year;
        }
    }

    /**
     * Set the range end here rather than through maxDate, because endMonth and endYear are derived
     * only here.
     */
    public static void setMaxDate(LocalDateTime date){
        maxDate = date;
        LocalDateTime temp = getLastDateOfWeek(date);
        endMonth = temp.getMonthOfYear();
        endYear = temp.getYear();
    }

    public static void setMinDate(LocalDateTime date){
        minDate = date;
        // The start month comes from the Saturday on or after date. Example: Thu 30 May 2024 gives
        // Sat 1 Jun, so startMonth is 6.
        LocalDateTime temp = getLastDateOfWeek(date);
        startMonth = temp.getMonthOfYear();
        startYear = temp.getYear();
    }

}
