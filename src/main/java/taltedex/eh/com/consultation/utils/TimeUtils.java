/*
 * Formats millisecond timestamps as text for chat and appointment screens. The shared formatters
 * use an English locale, and MemData.clock24 == 1 chooses the 24-hour patterns over the 12-hour
 * ones with an AM/PM marker. getDialogLastMessageTime compares the timestamp's day and year with
 * the current ones, then picks between today, yesterday, this-year and older formats.
 */
package taltedex.eh.com.consultation.utils;

import android.content.Context;

import com.taltedex.taltedex.common.biz.AppResources;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import taltedex.eh.com.datalibrary.main.MemData;

public class TimeUtils {

    private static SimpleDateFormat timeFormatToday = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
    private static SimpleDateFormat simpleDateFormat12 = new SimpleDateFormat("hh:mmaa", Locale.ENGLISH);
    private static SimpleDateFormat dateFormatThisYear = new SimpleDateFormat("MM-dd HH:mm", Locale.ENGLISH);
    private static SimpleDateFormat dateFormatThisYear12 = new SimpleDateFormat("MM-dd hh:mmaa", Locale.ENGLISH);
    private static SimpleDateFormat lastYearFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

    private TimeUtils() {
    }

    public static String getDate(long mils) {
        SimpleDateFormat format = new SimpleDateFormat("MMMM dd", Locale.getDefault());
        return format.format(new Date(mils));
    }

    public static String getTime(long mils) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
        return format.format(new Date(mils));
    }

    public static long getDateAsHeaderId(long mils) {
        SimpleDateFormat format = new SimpleDateFormat("ddMMyyyy", Locale.getDefault());
        // Day, month and year digits are joined and parsed, so every timestamp on the same
        // calendar day gives the same ID; a leading zero in the day is lost in the parse.
        return Long.parseLong(format.format(new Date(mils)));
    }

    public static String getAppointmentTime(long mils) {
        // Always uses the 12-hour month-day format, whatever MemData.clock24 is set to.
        return dateFormatThisYear12.format(mils);
    }

    public static String getDialogLastMessageTime(Context context, boolean isLastMessageToday, long time) {
        Calendar chatDialogCalendar = Calendar.getInstance();
        chatDialogCalendar.setTimeInMillis(time);
        // Zero means no last message and gives an empty string.
        if (time == 0) {
            return "";
        }
        String todayTextAndSpace = "";
        Calendar calendar = Calendar.getInstance();
        // The "today" prefix is used only in the same-day branch; other branches ignore the flag.
        if (isLastMessageToday) {
            todayTextAndSpace = context.getString(AppResources.string.common_today) + " ";
        }
        if ((calendar.get(Calendar.DAY_OF_YEAR) == chatDialogCalendar.get(Calendar.DAY_OF_YEAR)) && calendar.get(Calendar.YEAR) == chatDialogCalendar.get(Calendar.YEAR)) {
            if (MemData.clock24 == 1){
                return todayTextAndSpace + timeFormatToday.format(new Date(time));
            }else {
                return todayTextAndSpace + simpleDateFormat12.format(new Date(time));
            }
        } else if (((calendar.get(Calendar.DAY_OF_YEAR) - chatDialogCalendar.get(Calendar.DAY_OF_YEAR)) == 1) && calendar.get(Calendar.YEAR) == chatDialogCalendar.get(Calendar.YEAR)) {
            if (MemData.clock24 == 1) {
                return context.getString(AppResources.string.common_yesterday) + " " + timeFormatToday.format(new Date(time));
            }else {
                return context.getString(AppResources.string.common_yesterday) + " " + simpleDateFormat12.format(new Date(time));
            }
        } else if (calendar.get(Calendar.YEAR) == chatDialogCalendar.get(Calendar.YEAR)) {
            if (MemData.clock24 == 1){
                return dateFormatThisYear.format(new Date(time));
            }else {
                return dateFormatThisYear12.format(new Date(time));
            }
        } else {
            // Timestamps from another year show only the date, with no time.
            return lastYearFormat.format(new Date(time));
        }
    }
}
