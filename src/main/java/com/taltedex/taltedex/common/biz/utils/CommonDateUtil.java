/*
 * Turns month indexes and date spans into localized strings from resources. getMonths and
 * getMonthFull give short and full month names, both indexed from 0. The two pregnancy formatters
 * convert a millisecond gap between two Dates into a day count and pass it to weekAndDay.
 * weekAndDay splits that count into weeks and days and picks a singular or plural template.
 */
package com.taltedex.taltedex.common.biz.utils;

import android.content.Context;

import com.taltedex.taltedex.common.biz.R;

import java.util.Date;

public class CommonDateUtil {

    //获取月份 Jan Feb ...
    public static String[] getMonths(Context context){
        // The array order is January first, so index n lines up with month n in getMonthFull.
        String monthArr[] = {context.getResources().getString(R.string.common_jan),
                context.getResources().getString(R.string.common_feb),
                context.getResources().getString(R.string.common_mar),
                context.getResources().getString(R.string.common_apr),
                context.getResources().getString(R.string.common_may),
                context.getResources().getString(R.string.common_jun),
                context.getResources().getString(R.string.common_jul),
                context.getResources().getString(R.string.common_aug),
                context.getResources().getString(R.string.common_sep),
                context.getResources().getString(R.string.common_oct),
                context.getResources().getString(R.string.common_nov),
                context.getResources().getString(R.string.common_dec)};

        return monthArr;
    }

    public static String getMonthFull(Context context,int month) {
        // The month is zero-based, so 0 gives January; anything outside 0..11 returns an empty
        // string.
        if (month == 0)
            return context.getResources().getString(R.string.common_january);
        else if (month == 1)
            return context.getResources().getString(R.string.common_february);
        else if (month == 2)
            return context.getResources().getString(R.string.common_march);
        else if (month == 3)
            return context.getResources().getString(R.string.common_april);
        else if (month == 4)
            return context.getResources().getString(R.string.common_may);
        else if (month == 5)
            return context.getResources().getString(R.string.common_june);
        else if (month == 6)
            return context.getResources().getString(R.string.common_july);
        else if (month == 7)
            return context.getResources().getString(R.string.common_august);
        else if (month == 8)
            return context.getResources().getString(R.string.common_september);
        else if (month == 9)
            return context.getResources().getString(R.string.common_october);
        else if (month == 10)
            return context.getResources().getString(R.string.common_november);
        else if (month == 11)
            return context.getResources().getString(R.string.common_december);
        else
            return "";
    }

    public static String formatPregnancyCountdown(Context context, Date state, Date due){
        // Integer division by 86,400,000 ms truncates to whole days; for example, 17.5 days gives
        // 17, which weekAndDay turns into 2 weeks and 3 days.
        return weekAndDay(context,(int) ((due.getTime() - state.getTime()) / (1000 * 60 * 60 * 24)));
    }

    public static String formatPregnancyDate(Context context, Date state,Date now){
        // Rounds to the nearest day and adds 1, so the start date itself counts as day 1; for
        // example, 13.6 days rounds to 14, becomes 15, and gives 2 weeks and 1 day.
        return weekAndDay(context,(int) Math.round((now.getTime() - state.getTime()) / (1000.0 * 60 * 60 * 24)) + 1);
    }

    public static String weekAndDay(Context context,int value){
        // Java division and remainder truncate toward zero, so a negative count gives negative
        // parts; for example, -10 gives week -1 and day -3.
        int week = value / 7;
        int day = value % 7;
        String weekStr = "", dayStr = "";
        // Negative parts are shown as "0", but the template choice below still uses the raw
        // numbers.
        if (week < 0)
            weekStr = 0 + "";
        else
            weekStr = week + "";
        if (day < 0)
            dayStr = 0 + "";
        else
            dayStr = day + "";
        // Only values above 1 select a plural template, so 0, 1 and negatives use the singular
        // wording; for example, week 2 with day 1 uses common_weeks_comma_day. Both strings are
        // passed in every branch.
        if (week > 1 && day > 1)
            return String.format(context.getResources().getString(R.string.common_weeks_comma_days), weekStr, dayStr);
        else if (week > 1 && day <= 1)
            return String.format(context.getResources().getString(R.string.common_weeks_comma_day), weekStr, dayStr);
        else if (week <= 1 && day > 1)
            return String.format(context.getResources().getString(R.string.common_week_comma_days), weekStr, dayStr);
        else
            return String.format(context.getResources().getString(R.string.common_week_comma_day), weekStr, dayStr);
    }

}
