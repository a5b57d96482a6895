/*
 * Collects static helpers that convert dates between text, Date objects, epoch milliseconds and
 * epoch seconds. Most of them build a new SimpleDateFormat on each call, using the US locale and
 * the device's default time zone. In many patterns "12:00:00" is literal text, not a clock field.
 * Formatting always prints it, and parsing yields local midnight of the given day, so a record day
 * such as "2020-01-05 12:00:00" round-trips as text. Parse failures are usually caught and
 * printed, and the method returns a fallback (null, 0, "", the input or the current time), so
 * callers must check what comes back. Joda LocalDateTime does calendar arithmetic, Android string
 * resources supply localized labels, and an optional static dateMonthInterface hook replaces the
 * bundled month names.
 */
package taltedex.eh.com.utillibrary.util;

import android.content.Context;
import android.text.TextUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

import org.joda.time.LocalDateTime;

import taltedex.eh.com.shop2.R;
import taltedex.eh.com.utillibrary.baseView.view.pillpicker.PillPickerUtils;

public class DateUtil {
    /**
     * Public, non-final pattern strings; the lengths of FROMAT_YYYYMMDD (10) and
     * FROMAT_YYYYMMDD_24H (19) also serve as length thresholds in getDate12(String) and the
     * changeErrorTime helpers, so changing these patterns changes that dispatch.
     */
    public static String FROMAT_YYYYMMDD = "yyyy-MM-dd";
    public static String FROMAT_YYYYMMDD_12H = "yyyy-MM-dd hh:mm:ss";
    public static String FROMAT_YYYYMMDD_24H = "yyyy-MM-dd HH:mm:ss";
    public static String FROMAT_yyyyMMdd_HHmmss_Z = "yyyy-MM-dd HH:mm:ss Z";
    public static String FROMAT_MMMDDYYYY = "MMM dd,yyyy";
    public static String FROMAT_MMMDDYYYYNEW = "MMM dd,yyyy";
    /**
     * Chosen by formatMessageTime for timestamps earlier than yesterday but within the current
     * year, e.g. "Mar 05 14:20"; the pattern below adds the year with no space after the comma,
     * e.g. "Mar 05,2019 14:20".
     */
    public static String FROMAT_MMMDDHHMM = "MMM dd HH:mm";
    public static String FROMAT_MMMDDYYYYHHMM = "MMM dd,yyyy HH:mm";
    /**
     * Nearly every formatter here is built with this locale, which keeps ASCII digits and English
     * month and AM/PM text regardless of the device language; only methods taking a Locale
     * argument or LocaleUtil output differ.
     */
    public static final Locale DEFAULT_LOCALE = Locale.US;
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 fits in an int before widening to long, so the product does
     * not overflow.
     */
    public static long oneDayTime = 24 * 60 * 60 * 1000;

    /**
     * When set, getMonths and getMonthFull return whatever this hook gives instead of the bundled
     * string resources; being static, one assignment affects every caller in the process.
     */
    public static DateMonthInterface dateMonthInterface;

    /**
     * Lazily creates one shared formatter whose time part is the literal noon text; the second
     * null check inside the lock keeps two threads that both saw null from each assigning a new
     * instance.
     */
    public static SimpleDateFormat getInstance() {
        if (simpleDate == null) {
            synchronized (SimpleDateFormat.class) {
                if (simpleDate == null) {
                    simpleDate = new SimpleDateFormat("yyyy-MM-dd 12:00:00", DEFAULT_LOCALE);
                }
            }
        }
        return simpleDate;
    }

    private static SimpleDateFormat simpleDate;

    /**
     * These two shared formatters are used only inside the static synchronized
     * changeErrorTimeToYYMMDD and changeErrorTimeToYYMMDDHHMMSS, so the class lock serializes
     * every use of them.
     */
    private static final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(FROMAT_YYYYMMDD_24H, DEFAULT_LOCALE);
    private static final SimpleDateFormat simpleDateFormatYYMMDD = new SimpleDateFormat(FROMAT_YYYYMMDD, DEFAULT_LOCALE);


    /**
     * Exact-shape checks that let the changeErrorTime helpers return already canonical strings
     * without a parse and format round trip; digits only, so "2020-13-45" still matches and is
     * returned unchanged.
     */
    private static final Pattern patternYYMMDD = Pattern.compile("^[0-9]{4}-[0-9]{2}-[0-9]{2}$");
    private static final Pattern patternYYMMDDHHMMSS = Pattern.compile("^[0-9]{4}-[0-9]{2}-[0-9]{2} [0-9]{2}:[0-9]{2}:[0-9]{2}$");


    /**
     * Current local time with seconds; getStringToDate substitutes this for an empty input, which
     * makes an empty string compare as "now".
     */
    public static String getDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", DEFAULT_LOCALE);
        return sdf.format(new Date());
    }


    /**
     * Keeps the local year, month and day of the given Date and rebuilds that day at 12:00:00.000,
     * then converts back through the default zone; e.g. 2020-03-05 08:30 local becomes 2020-03-05
     * 12:00 local, returned in epoch seconds.
     */
    public static long getDate12Second(Date date) {
        LocalDateTime dateTime = LocalDateTime.fromDateFields(date);
        LocalDateTime chage = new LocalDateTime(dateTime.getYear(), dateTime.getMonthOfYear(), dateTime.getDayOfMonth(), 12, 0, 0, 0);
        return chage.toDate().getTime() / 1000;
    }

    /**
     * "yyyy-M-d" accepts one- or two-digit month and day, and DateFormat.parse ignores trailing
     * text, so "2020-3-5 12:00:00" parses; the result is local midnight of that day in seconds, or
     * 0 on failure.
     */
    public static long getDate12Second(String dateStr) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d", DEFAULT_LOCALE);
        try {
            Date date = sdf.parse(dateStr);
            return date.getTime() / 1000;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Adds i fixed blocks of 86,400,000 ms rather than calendar days, so across a daylight-saving
     * change the local clock time of the result moves by the shift; i may be negative.
     */
    public static Date addDate(Date current, long i) {
        long oneDay = 24 * 60 * 60 * 1000;
        long time = current.getTime() + i * oneDay;
        return new Date(time);
    }

    /**
     * Parsing the literal noon text gives local midnight, one day is added, and formatting prints
     * the noon text again; "2020-01-31 12:00:00" becomes "2020-02-01 12:00:00", and any parse
     * failure returns null.
     */
    public static String addDateDay(String current) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd 12:00:00", Locale.US);//设置日期格式
        try {
            Date date = addDate(df.parse(current), 1);
            return df.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Left-pads with zeros up to count digits but never truncates: count 2 and value 5 give "05",
     * value 123 gives "123".
     */
    private static void appendNumber(StringBuilder builder, int count, int value) {
        String string = Integer.toString(value);
        for (int i = 0; i < count - string.length(); i++) {
            builder.append('0');
        }
        builder.append(string);
    }

    /**
     * 将时区偏移毫秒数格式化为 GMT+08:00 / +0800 形式
     */
    public static String createGmtOffsetString(boolean includeGmt,
                                               boolean includeMinuteSeparator, int offsetMillis) {
        // Integer division drops any sub-minute part toward zero, and the sign is taken from the
        // minutes; e.g. -18,000,000 ms is -300 minutes, so sign '-', hours 05 and minutes 00,
        // giving "GMT-05:00" with both flags set and "-0500" with neither.
        int offsetMinutes = offsetMillis / 60000;
        char sign = '+';
        if (offsetMinutes < 0) {
            sign = '-';
            offsetMinutes = -offsetMinutes;
        }
        // Initial capacity 9 holds the longest normal form, "GMT+hh:mm".
        StringBuilder builder = new StringBuilder(9);
        if (includeGmt) {
            builder.append("GMT");
        }
        builder.append(sign);
        appendNumber(builder, 2, offsetMinutes / 60);
        if (includeMinuteSeparator) {
            builder.append(':');
        }
        appendNumber(builder, 2, offsetMinutes % 60);
        return builder.toString();
    }


    /**
     * The ":00" after the minutes is literal pattern text, not a seconds field; a parse failure
     * returns null, otherwise e.g. "2020-01-01 14:30:00" becomes "02:30 PM".
     */
    public static String to12Time(String dateTime) {
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:00", DateUtil.DEFAULT_LOCALE);
        try {
            Date date = sdf1.parse(dateTime);
            return to12Time(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * "hh" runs 01 to 12 and "aa" prints the US AM/PM marker, so 00:15 becomes "12:15 AM" and
     * 12:15 becomes "12:15 PM".
     */
    public static String to12Time(Date date) {
        SimpleDateFormat sdf2 = new SimpleDateFormat("hh:mm aa", DEFAULT_LOCALE);
        return sdf2.format(date);
    }

    /**
     * Takes epoch milliseconds, unlike getTimeStr and isDaylight(long), which take seconds.
     */
    public static String to12Time(long time) {
        return to12Time(new Date(time));
    }


    public static String to24Time(Date date) {
        SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm", DEFAULT_LOCALE);
        return sdf2.format(date);
    }

    /**
     * "hh:mm AM/PM" 转换为今天对应时间的 Date
     */
    public static Date to24Date(String time) {
        // Expects "h:mm MARKER" with a single space before the marker; missing ':' or space throws
        // ArrayIndexOutOfBoundsException and a non-numeric part throws NumberFormatException,
        // neither caught here.
        String[] split = time.split(":");
        String[] split2 = split[1].split(" ");
        int hour = Integer.valueOf(split[0]);
        int minute = Integer.valueOf(split2[0]);
        LocalDateTime now = LocalDateTime.now();
        // Builds today's date with seconds and milliseconds at zero; e.g. "07:45 PM" first becomes
        // today 07:45 and then 19:45 after the shift below.
        LocalDateTime dateTime = new LocalDateTime(now.getYear(), now.getMonthOfYear(), now.getDayOfMonth(), hour % 12, minute, 0);
        // Hour 12 maps to 00 first, so 12:xx AM is today's 00:xx and 12:xx PM is today's 12:xx.
        // Only the literal "PM" triggers the shift.
        if (split2[1].equals("PM")) {
            dateTime = dateTime.plusHours(12);
        }
        return dateTime.toDate();
    }

    /**
     * Adds i fixed hours of 3,600,000 ms each, so i may be negative; the argument is a Date, not a
     * timestamp.
     */
    public static Date addhour(Date date, long i) throws Exception {
        long oneDay = 60 * 60 * 1000;
        long time = date.getTime() + i * oneDay;
        return new Date(time);
    }

    /**
     * stringToDate returns null for text not in "yyyy-MM-dd HH:mm:ss", and the Date overload then
     * throws NullPointerException on getTime.
     */
    public static Date addhour(String dateStr, long i) throws Exception {
        Date date = stringToDate(dateStr);
        return addhour(date, i);
    }

    /**
     * Multiplies by 1000 because the argument is epoch seconds; the long multiplication keeps
     * large values exact.
     */
    public static String getTimeStr(long timeStr) {
        Date date = new Date(timeStr * 1000);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", DEFAULT_LOCALE);
        return sdf.format(date);
    }

    /**
     * Asks the default zone whether daylight time is in effect at the instant the local text
     * denotes.
     */
    public static boolean isDaylight(String time) {
        return TimeZone.getDefault().inDaylightTime(stringToDate(time));
    }


    /**
     * Takes epoch seconds, converted to milliseconds before asking the default zone.
     */
    public static boolean isDaylight(long timestamp) {
        return TimeZone.getDefault().inDaylightTime(new Date(timestamp * 1000));
    }


    /**
     * 获取2位时区 -05:00
     *
     * @return
     */
    public static String getCurrentTimeZone() {
        // getOffset at the current instant includes any daylight-saving shift, so the same zone
        // yields different strings in summer and winter.
        TimeZone tz = TimeZone.getDefault();
        return createGmtOffsetString(true, true, tz.getOffset(System.currentTimeMillis()));
    }

    /**
     * Same offset as getCurrentTimeZone but without "GMT" or colon, e.g. "-0500"; "-XXXX" is
     * returned if anything throws.
     */
    public static String getCurrentTimeZoneAllNumber() {
        try {
            TimeZone tz = TimeZone.getDefault();
            return createGmtOffsetString(false, false, tz.getOffset(System.currentTimeMillis()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "-XXXX";
    }

    /**
     * Returns epoch milliseconds, or 0 when parsing fails, the same value as the epoch itself.
     */
    public static long stringDateToLong(String strDate) {
        try {
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", DEFAULT_LOCALE);
            return df.parse(strDate).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Same parse as stringDateToLong but divided down to epoch seconds; 0 on failure.
     */
    public static long date2Long(String strDate) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", DEFAULT_LOCALE);
        try {
            Date date = df.parse(strDate);
            return date.getTime() / 1000;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns null when the text does not fit "yyyy-MM-dd HH:mm:ss"; addhour(String) and
     * isDaylight(String) pass that null straight on.
     */
    public static Date stringToDate(String strDate) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", DEFAULT_LOCALE);
        Date d = null;

        try {
            d = df.parse(strDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return d;
    }

    /**
     * 格式化消息时间：今天、昨天、本年、更早
     *
     * @param timestamp
     * @return
     */
    public static String formatMessageTime(Context ctx, long timestamp) {
        //今天的时间戳
        long todayTimestamp = getYYMMDDDate(getYYMMDDStr(new Date())).getTime();
        //获取本年的时间戳
        long thisYearTimestamp = 0;
        {
            // Parsing the year number alone with "yyyy" gives local midnight of January 1 this
            // year; if it failed, thisYearTimestamp would stay 0 and every timestamp before
            // yesterday would take the this-year branch.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy", DEFAULT_LOCALE);
            try {
                thisYearTimestamp = sdf.parse("" + Calendar.getInstance().get(Calendar.YEAR)).getTime();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Today is the 24-hour window starting at local midnight, found by formatting now as
        // yyyy-MM-dd and parsing it back, and yesterday is the 24 hours before it; e.g. at
        // 2021-06-10 09:00 a stamp of 2021-06-09 22:15 gives the yesterday label plus " 22:15".
        if (timestamp >= todayTimestamp && timestamp < todayTimestamp + 86400000L) {//今天
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", DEFAULT_LOCALE);
            return ctx.getResources().getString(R.string.util_today) + " " + sdf.format(new Date(timestamp));
        } else if (timestamp >= todayTimestamp - 86400000L && timestamp < todayTimestamp) {//昨天
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", DEFAULT_LOCALE);
            return ctx.getResources().getString(R.string.util_yesterday) + " " + sdf.format(new Date(timestamp));
        } else if (timestamp >= thisYearTimestamp) {//本年
            // Always the US locale regardless of app language; timestamps at or after tomorrow's
            // midnight also land here, as long as they are past the start of this year.
            return formatTimestampUS(new Date(timestamp), FROMAT_MMMDDHHMM);
        } else {//大于一年
            return formatTimestampUS(new Date(timestamp), FROMAT_MMMDDYYYYHHMM);
        }

    }


    /**
     * DateFormat.format accepts a Long as epoch milliseconds, so the value is formatted directly,
     * e.g. "Mar 05" in Locale.US.
     */
    public static String formatMonthAndTH(long longDate, Locale locale) {

        SimpleDateFormat f = new SimpleDateFormat("MMM dd", locale);
        return f.format(longDate);
    }

    public static String formatTimestamp(Date tm, String dateFormt) {
        // Uses the locale returned by LocaleUtil.getAppLanguage(), while formatTimestampUS below
        // pins DEFAULT_LOCALE; both end in the three-argument overload.
        return formatTimestamp(tm, dateFormt, LocaleUtil.getAppLanguage());
    }

    public static String formatTimestampUS(Date tm, String dateFormt) {
        return formatTimestamp(tm, dateFormt, DEFAULT_LOCALE);
    }

    /**
     * 按默认时区格式化时间
     */
    public static String formatTimestamp(Date tm, String dateFormt, Locale mLocale) {
        TimeZone timezone = TimeZone.getDefault();
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormt, mLocale);
        sdf.setTimeZone(timezone);

        return sdf.format(tm);
    }


    /**
     * 获取格式化12Hour的日期格式
     *
     * @param current
     * @return
     */
    public static String getFormatDate12(String current) {
        // "yyyy-M-dd" accepts one- or two-digit months; if parsing fails the Calendar still holds
        // the current time, so today's date is returned with the noon text instead of an error,
        // e.g. "2020-3-05" gives "2020-03-05 12:00:00".
        DateFormat df = new SimpleDateFormat("yyyy-M-dd", DEFAULT_LOCALE);// 设置日期格式
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(df.parse(current));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Date date = c.getTime();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", DEFAULT_LOCALE);
        return format.format(date) + " 12:00:00";
    }

    /**
     * "02-17"
     *
     * @param current
     * @return
     */
    public static String getFormatDateMdd(String current) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd", DEFAULT_LOCALE);// 设置日期格式
        Calendar c = Calendar.getInstance();
        try {
            // A parse failure leaves the Calendar at the current time, so the result is today's
            // month and day.
            c.setTime(df.parse(current));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Date date = c.getTime();

        // Both the output pattern and its locale come from LocaleUtil's system values rather than
        // DEFAULT_LOCALE, so the order and separators follow the device.
        String pattern = LocaleUtil.getSystemDateTimePattern("Md");
        SimpleDateFormat format = new SimpleDateFormat(pattern, LocaleUtil.getSystemLanguage());
        return format.format(date);
    }

    /**
     * parse过来的 0005:07:20 14:31:46
     <p>
     @param current
     @return
     */
    public static String getFormatImgDate12(String current) {
        // Reads a date whose date part uses colons, e.g. "2019:07:20 14:31:46" becomes "2019-07-20
        // 14:31:46"; on failure the current time is formatted instead.
        DateFormat df = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", DEFAULT_LOCALE);// 设置日期格式
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(df.parse(current));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Date date = c.getTime();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", DEFAULT_LOCALE);
        return format.format(date);
    }

    /**
     * "HH:mm" -> "hh:mm a"
     *
     * @param current
     * @return
     */
    public static String getFormatTime24To12(String current) {
        DateFormat df = new SimpleDateFormat("HH:mm", DEFAULT_LOCALE);// 设置日期格式
        Calendar c = Calendar.getInstance();
        try {
            // Parsing only "HH:mm" gives that clock time on 1970-01-01, which is fine since only
            // hour and minute are printed; "14:05" becomes "02:05 PM", and a failure prints the
            // current time.
            c.setTime(df.parse(current));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Date date = c.getTime();
        SimpleDateFormat format = new SimpleDateFormat("hh:mm a", DEFAULT_LOCALE);
        return format.format(date);
    }


    /**
     * 获取Home页的倒计时
     *
     * @param now
     * @param goal
     * @return
     */
    public static String getHomeBirthCountdown(Context c, Date now, Date goal) {
        long round = goal.getTime() - now.getTime();
        // Long division truncates toward zero, so 6 days 23 hours counts as 6 days and a goal in
        // the past gives negative days.
        int days = (int) (round / (24 * 60 * 60 * 1000));
        String result = "";
        int day = days % 7;
        int weeks = days / 7;
        // "weeks > 1" picks a plural week resource and "day > 1" a plural day resource; e.g. 16
        // days is weeks 2, day 2 and uses util_home_weeks_days, while 8 days is weeks 1, day 1 and
        // uses util_home_week_day; both numbers are passed as strings.
        if (weeks > 1 && day > 1) {
            result = String.format(c.getResources().getString(R.string.util_home_weeks_days), weeks + "", day + "");
        } else if (weeks > 1 && day <= 1) {
            result = String.format(c.getResources().getString(R.string.util_home_weeks_day), weeks + "", day + "");
        } else if (weeks <= 1 && day > 1) {
            result = String.format(c.getResources().getString(R.string.util_home_week_days), weeks + "", day + "");
        } else {
            result = String.format(c.getResources().getString(R.string.util_home_week_day), weeks + "", day + "");
        }

        return result;
    }

    /**
     * 获取新Home页的倒计时（与老Home页保留差异）
     *
     * @param now
     * @param goal
     * @return
     */
    public static String getNewHomeBirthCountdown2(Context c, Date now, Date goal) {
        long round = goal.getTime() - now.getTime();
        double oneDay = 24 * 60 * 60 * 1000;
        // Rounds to the nearest day instead of truncating like getHomeBirthCountdown, so 6.6 days
        // counts as 7, giving weeks 1, day 0 and the week_day resource.
        int days = (int) Math.round((round / oneDay));
        String result = "";
        int day = days % 7;
        int weeks = days / 7;
        if (weeks > 1 && day > 1) {
            result = String.format(c.getResources().getString(R.string.util_new_home_weeks_days), weeks + "", day + "");
        } else if (weeks > 1 && day <= 1) {
            result = String.format(c.getResources().getString(R.string.util_new_home_weeks_day), weeks + "", day + "");
        } else if (weeks <= 1 && day > 1) {
            result = String.format(c.getResources().getString(R.string.util_new_home_week_days), weeks + "", day + "");
        } else {
            result = String.format(c.getResources().getString(R.string.util_new_home_week_day), weeks + "", day + "");
        }

        return result;
    }


    /**
     * 获取完整的星期
     *
     * @param ctx
     * @param strDate
     * @return
     */
    public static String getDayForWeek(Context ctx, String strDate) {
        try {

            // Array order runs Monday to Sunday, which the DAY_OF_WEEK remap below relies on.
            String weeks[] = { // 星期日历用，大写
                    ctx.getString(R.string.util_Monday), ctx.getString(R.string.util_Tuesday), ctx.getString(R.string.util_Wednesday), ctx.getString(R.string.util_Thursday),
                    ctx.getString(R.string.util_Friday), ctx.getString(R.string.util_Saturday),
                    ctx.getString(R.string.util_Sunday)};
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd", DEFAULT_LOCALE);// 设置日期格式
            Calendar c = Calendar.getInstance();
            c.setTime(df.parse(strDate));
            // Calendar.DAY_OF_WEEK is 1 for Sunday through 7 for Saturday; the remap sends Sunday
            // to 7 and lowers the rest by one, so Wednesday (4) becomes 3 and reads weeks[2].
            int day = c.get(Calendar.DAY_OF_WEEK);
            if (day != 1) {
                day -= 1;
            } else {
                day = 7;
            }
            return weeks[day - 1];
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 获取完整的星期,简写
     *
     * @param ctx
     * @param strDate
     * @return
     */
    public static String getDayForWeekShort(Context ctx, String strDate) {
        try {

            String weeks[] = { // 星期日历用，大写
                    ctx.getString(R.string.util_mon_3), ctx.getString(R.string.util_tue_3), ctx.getString(R.string.util_wed_3), ctx.getString(R.string.util_thu_3),
                    ctx.getString(R.string.util_fri_3), ctx.getString(R.string.util_sat_3),
                    ctx.getString(R.string.util_sun_3)};
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd", DEFAULT_LOCALE);// 设置日期格式
            Calendar c = Calendar.getInstance();
            c.setTime(df.parse(strDate));
            // Same remap as getDayForWeek: Sunday (1) becomes 7 and reads weeks[6], the short
            // Sunday label; any parse failure returns null.
            int day = c.get(Calendar.DAY_OF_WEEK);
            if (day != 1) {
                day -= 1;
            } else {
                day = 7;
            }
            return weeks[day - 1];
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }


    public static String getMaxDate(String date1, String date2) {
        // Compares epoch seconds from getStringToDate, so an empty argument counts as the current
        // time; on a tie date1 is returned.
        long sstart = getStringToDate(date1);
        long send = getStringToDate(date2);
        if (sstart < send) {
            return date2;
        } else if (sstart >= send) {
            return date1;
        }
        return date1;
    }

    public static String getMinDate(String date1, String date2) {
        // Mirror of getMaxDate; equal instants also return date1.
        long sstart = getStringToDate(date1);
        long send = getStringToDate(date2);
        if (sstart > send) {
            return date2;
        } else if (sstart <= send) {
            return date1;
        }
        return date1;
    }

    public static long getStringToDate(String strDate) {
        DateFormat df = null;
        // The pattern is chosen by separator: '-' means dashed, '.' means dotted, and an empty or
        // null input is replaced by the current time text.
        if (!TextUtils.isEmpty(strDate)) {
            if (strDate.contains("-")) {
                df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", DEFAULT_LOCALE);// 设置日期格式
            } else if (strDate.contains(".")) {
                df = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", DEFAULT_LOCALE);// 设置日期格式
            }
        } else {
            strDate = DateUtil.getDate();
            df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", DEFAULT_LOCALE);// 设置日期格式
        }
        // If the text has neither separator, df stays null and the parse throws
        // NullPointerException; that, like any parse failure, is caught and leaves d as the
        // current time, so the result is "now" in epoch seconds.
        Date d = new Date();
        try {
            d = df.parse(strDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return d.getTime() / 1000;
    }


    // 取出时间部分
    public static String dateGetTime(String strDate) {
        // Returns the part after the first space, e.g. "08:30:00" from "2020-01-01 08:30:00"; text
        // with no space throws ArrayIndexOutOfBoundsException.
        return strDate.split(" ")[1];
    }

    /**
     * 获取"yyyy-MM-dd 12:00:00"字符串类型的数据
     */
    public static String getDate12() {
        // Uses the shared lazily created formatter, which always prints the noon text after
        // today's date.
        SimpleDateFormat format = DateUtil.getInstance();
        return format.format(new Date());
    }

    public static String getDate12(Date date) {
        // Formats the full date and time, then relies on getDate12(String) to drop the time part
        // and append the noon text.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", DEFAULT_LOCALE);
        return getDate12(format.format(date));
    }

    public static String getDate12(long time) {
        // The long is epoch milliseconds, and the noon text is printed regardless of the actual
        // time.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd 12:00:00", DEFAULT_LOCALE);
        return format.format(time);
    }

    public static String getMeasureYear(String date) {
        // Only the leading segment before '-' is parsed as an int and printed back, so
        // "0020-01-05" gives "20" and a non-numeric start gives "".
        String[] split = date.split("-");//分割后的集合
        try {
            Integer year = Integer.valueOf(split[0]);
            return String.valueOf(year);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getISO8601Timestamp(final Date date) {
        // Formats in UTC with a literal 'Z' and millisecond precision, e.g. local 2020-01-05 12:00
        // in UTC+8 gives "2020-01-05T04:00:00.000Z".
        TimeZone tz = TimeZone.getTimeZone("UTC");
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", DEFAULT_LOCALE);
        df.setTimeZone(tz);
        return df.format(date);
    }

    public static long utcToTimestamp(String fromDate) throws Exception {
        // Inverse of getISO8601Timestamp: epoch milliseconds in UTC; a ParseException is not
        // caught here and reaches the caller.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", DEFAULT_LOCALE);
        df.setTimeZone(TimeZone.getTimeZone("UTC"));
        return df.parse(fromDate).getTime();
    }

    public static String getBBTTableDate(String date) {
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", DEFAULT_LOCALE);
        // "M/d" does not pad, so "2020-03-05 08:00:00" becomes "3/5"; null on failure.
        SimpleDateFormat sdf2 = new SimpleDateFormat("M/d", DEFAULT_LOCALE);
        try {
            Date date1 = sdf1.parse(date);
            return sdf2.format(date1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getBBTTableTime(String date) {
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", DEFAULT_LOCALE);
        // Produces the 12-hour time with an uppercase marker, e.g. "02:30 PM"; null when the input
        // does not parse.
        SimpleDateFormat sdf2 = new SimpleDateFormat("hh:mm aa", DEFAULT_LOCALE);
        try {
            Date date1 = sdf1.parse(date);
            String time = sdf2.format(date1);
            if (time.endsWith("PM")) {
                return time.replace("PM", "PM");
            }
            return time.replace("AM", "AM");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 获取日历页的倒计时
     *
     * @param now
     * @param goal
     * @return
     */
    public static String getCalendarBirthCountdown(Context c, Date now, Date goal) {
        long round = goal.getTime() - now.getTime();
        // Same truncating day count and plural choice as getHomeBirthCountdown, but with the
        // util_calendar resource strings.
        int days = (int) (round / (24 * 60 * 60 * 1000));
        String result = "";
        int day = days % 7;
        int weeks = days / 7;
        if (weeks > 1 && day > 1) {
            result = String.format(c.getResources().getString(R.string.util_calendar_weeks_days), weeks + "", day + "");
        } else if (weeks > 1 && day <= 1) {
            result = String.format(c.getResources().getString(R.string.util_calendar_weeks_day), weeks + "", day + "");
        } else if (weeks <= 1 && day > 1) {
            result = String.format(c.getResources().getString(R.string.util_calendar_week_days), weeks + "", day + "");
        } else {
            result = String.format(c.getResources().getString(R.string.util_calendar_week_day), weeks + "", day + "");
        }

        return result;
    }

    /**
     * 获取加上若干天后的时间字符串
     *
     * @param fromDate
     * @return
     */
    public static String plusDays(String fromDate, int i) {
        // Parsing the noon text gives midnight, Joda plusDays moves by calendar days, and
        // formatting prints noon again; "2020-02-28 12:00:00" plus 2 gives "2020-03-01 12:00:00",
        // and on failure the input is returned unchanged.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd 12:00:00", DEFAULT_LOCALE);//设置日期格式
        try {
            Date date = df.parse(fromDate);
            LocalDateTime dateTime = LocalDateTime.fromDateFields(date).plusDays(i);
            return df.format(dateTime.toDate());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fromDate;
    }


    /**
     * 设置下一个月
     *
     * @param fromDate
     * @return
     */
    public static String plusOneMonth(String fromDate) {
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", DEFAULT_LOCALE);
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:00", DEFAULT_LOCALE);
        try {
            Date date = sdf1.parse(fromDate);
            // Joda plusMonths clamps to the last valid day, and sdf2 writes the seconds as 00, so
            // "2021-01-31 08:15:30" becomes "2021-02-28 08:15:00"; "" on failure.
            LocalDateTime dateTime = LocalDateTime.fromDateFields(date).plusMonths(1);
            return sdf2.format(dateTime.toDate());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 设置下一个星期
     *
     * @param fromDate
     * @return
     */
    public static String plusOneWeek(String fromDate) {
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", DEFAULT_LOCALE);
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:00", DEFAULT_LOCALE);
        try {
            Date date = sdf1.parse(fromDate);
            // Adds seven calendar days and writes seconds as 00, so "2021-03-01 09:00:45" becomes
            // "2021-03-08 09:00:00"; "" on failure.
            LocalDateTime dateTime = LocalDateTime.fromDateFields(date).plusWeeks(1);
            return sdf2.format(dateTime.toDate());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 是否到了重复提醒的时间: true when the current minute is fromDate plus a whole number of weeks,
     * or of months when monthly is set, and at least one. Months clamp to the month's end as in
     * plusOneMonth. Returns false on failure.
     */
    public static boolean isRepeatDue(String fromDate, boolean monthly) {
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", DEFAULT_LOCALE);
        try {
            LocalDateTime from = LocalDateTime.fromDateFields(sdf1.parse(fromDate));
            LocalDateTime now = LocalDateTime.now();
            // Monthly counts calendar months between the two year/month pairs and ignores the day;
            // weekly divides the whole-day gap by 7, truncating. E.g. weekly from "2021-03-01
            // 09:00:00" checked at 2021-03-15 09:00 gives 14 days, count 2, due 2021-03-15 09:00,
            // so true.
            int count = monthly ? (now.getYear() - from.getYear()) * 12 + now.getMonthOfYear() - from.getMonthOfYear()
                    : getDayInterval(from.toDate(), now.toDate()) / 7;
            LocalDateTime due = monthly ? from.plusMonths(count) : from.plusWeeks(count);
            // Both sides print seconds as literal 00, so the match holds for the whole due minute;
            // count > 0 keeps the start time itself from being due.
            return count > 0 && currentDateTime().equals(getSimpleDateForMeasure(due.toDate()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String currentTime() {
        // Seconds are written as literal 00, truncating the current time to the minute.
        SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm:00", DEFAULT_LOCALE);
        return sdf2.format(new Date());
    }

    public static String currentDateTime() {
        // Must keep the same shape as getSimpleDateForMeasure, because isRepeatDue compares the
        // two strings for equality.
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:00", DEFAULT_LOCALE);
        return sdf2.format(new Date());
    }


    /**
     * 获取所在月份的结束时间
     *
     * @param currentTimeSlot
     * @return
     */
    public static Long getMonthEndTime(Long currentTimeSlot) {
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTimeZone(TimeZone.getDefault());
        calendar1.setTimeInMillis(currentTimeSlot);
        calendar1.add(Calendar.YEAR, 0);
        calendar1.add(Calendar.MONTH, 0);
        // getActualMaximum honours month length and leap years, so any instant in February 2024
        // becomes 2024-02-29 23:59:59.999 local, returned in milliseconds.
        calendar1.set(Calendar.DAY_OF_MONTH, calendar1.getActualMaximum(Calendar.DAY_OF_MONTH));
        calendar1.set(Calendar.HOUR_OF_DAY, 23);
        calendar1.set(Calendar.MINUTE, 59);
        calendar1.set(Calendar.SECOND, 59);
        calendar1.set(Calendar.MILLISECOND, 999);
        currentTimeSlot = calendar1.getTimeInMillis();
        return currentTimeSlot;
    }

    /**
     * 时间戳转化为年月日
     *
     * @param time
     * @return
     */
    public static String getDefaultDateStr(long time) {
        // Takes epoch milliseconds and keeps the real clock time, unlike the noon-text helpers.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", DEFAULT_LOCALE);
        return sdf.format(time);
    }


    /**
     * 两个日期之间相隔的天数
     *
     * @param fromDate
     * @param toDate
     * @return
     */
    public static int getDayInterval(String fromDate, String toDate) {
        // parseString returns null for bad text, and the Date overload then catches the resulting
        // exception and returns 0.
        return getDayInterval(parseString(fromDate), parseString(toDate));
    }

    /**
     * 两个日期之间相隔的天数
     *
     * @param fromDate
     * @param toDate
     * @return
     */
    public static int getDayInterval(Date fromDate, Date toDate) {
        float result = 0;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", DEFAULT_LOCALE);
            Calendar c = Calendar.getInstance();
            SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd", DEFAULT_LOCALE);
            Calendar c2 = Calendar.getInstance();
            // Formatting to yyyy-MM-dd and parsing back strips the time of day, so only local
            // calendar days are compared.
            Date date = format.parse(format.format(fromDate));
            Date date2 = format2.parse(format2.format(toDate));
            c.setTime(date);
            long startTime = c.getTimeInMillis();
            c2.setTime(date2);
            long endTime = c2.getTimeInMillis();
            long oneForDay = 1000 * 60 * 60 * 24;
            // Dividing as a float and rounding absorbs 23- or 25-hour days: 2021-03-13 to
            // 2021-03-15 across a spring-forward change is 47 hours, 1.958 days, rounded to 2. The
            // result is negative when toDate is earlier, and any exception leaves 0.
            result = (endTime - startTime) / (float) oneForDay;
        } catch (Exception e) {
        }
        return Math.round(result);
    }

    public static boolean isInCycle(String fromDate, String toTime, String middleDate) {
        int dayInterval1 = DateUtil.getDayInterval(fromDate, middleDate);
        int dayInterval2 = DateUtil.getDayInterval(middleDate, toTime);
        // True when middleDate falls on a calendar day from fromDate to toTime inclusive; if
        // middleDate does not parse, both intervals are 0 and the result is true.
        return dayInterval1 >= 0 && dayInterval2 >= 0;
    }


    /**
     * 获取当前时间的 几个小时 0-24
     *
     * @param dat
     */
    public static String to24TimeH(Date dat) {
        // "H" does not pad, so 07:05 prints as "7:05" and 17:05 as "17:05".
        SimpleDateFormat format = new SimpleDateFormat("H:mm", DEFAULT_LOCALE);
        return format.format(dat);
    }

    public static int[] toWheelTime(String date) {
        int[] result = new int[3];
        // Returns {hour, minute, flag} where flag 1 means the marker was exactly "PM"; "7:30 PM"
        // gives {7, 30, 1} and "7" gives {7, 0, 0}.
        String[] split = date.split(":");//分割后的集合
        result[0] = Integer.valueOf(split[0]);
        result[2] = 0;
        if (split.length > 1) {
            String[] split2 = split[1].split(" ");//分割后的集合
            result[1] = Integer.valueOf(split2[0]);
            // A colon with no space-separated marker after the minutes throws
            // ArrayIndexOutOfBoundsException, and non-numeric parts throw NumberFormatException;
            // neither is caught.
            if (split2[1].equals("PM")) {
                result[2] = 1;
            }
        } else {
            result[1] = 0;
        }

        return result;
    }


    /**
     * 获取当前Date
     *
     * @param time
     * @return
     */
    public static Date wheelTimeToDate(int[] time) {
        String d = getYYMMDDStr(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd h:m aa", DEFAULT_LOCALE);
        // Rebuilds text like "2021-06-10 7:30 PM" for today's date; "h" with AM maps 12 to
        // midnight, so {12, 5, 0} becomes 00:05 today, and a parse failure returns the current
        // time.
        String result = d + " " + time[0] + ":" + time[1] + " " + (time[2] == 0 ? "AM" : "PM");
        try {
            return sdf.parse(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new Date();
    }


    /**
     * 今天12点的毫秒时间戳
     *
     * @return 返回毫秒
     */
    public static long getTodayNoonTimestamp() {
        // Milliseconds of today's 12:00:00.000 in the default zone.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 12);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();

    }

    public static long getLongDateForRecord(String dateStr) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd 12:00:00", DEFAULT_LOCALE);// 设置日期格式
        try {
            // The noon text is literal, so the parsed Date is local midnight of that day; the
            // result is epoch seconds, or 0 on failure.
            Date parse = sdf.parse(dateStr);
            return (parse.getTime() / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0l;
    }


    /**
     * 返回秒
     *
     * @param time 时间
     * @return 返回秒
     */
    public static long dateHm2Long(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", DEFAULT_LOCALE);
        try {
            // Only hour and minute are parsed, so the Date is that clock time on 1970-01-01 local
            // and the result includes the zone offset: "01:00" in a UTC+8 zone gives -25,200
            // seconds.
            Date date = sdf.parse(time);
            return date.getTime() / 1000;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 两个日期之间的周数与天数
     *
     * @param startDate
     * @param endDate
     * @return
     */
    public static String formatPregnancyDate2(Context ctx, Date startDate, Date endDate) {
        double round = endDate.getTime() - startDate.getTime();
        double oneDay = 24 * 60 * 60 * 1000;
        // Rounds to whole days, then weeks and leftover days are clamped to zero separately; -3
        // days gives 0 and 0, while 23 days gives 3 weeks 2 days and the weeks_days_2 resource.
        int days = (int) Math.round((round / oneDay));
        int week = days / 7;
        int remainDay = days % 7;
        if (week < 0) week = 0;
        if (remainDay < 0) remainDay = 0;
        String result = "";
        if (week > 1 && remainDay > 1) {
            result = String.format(ctx.getResources().getString(R.string.util_weeks_days_2), week + "", remainDay + "");
        } else if (week > 1 && remainDay <= 1) {
            result = String.format(ctx.getResources().getString(R.string.util_weeks_day_2), week + "", remainDay + "");
        } else if (week <= 1 && remainDay > 1) {
            result = String.format(ctx.getResources().getString(R.string.util_week_days_2), week + "", remainDay + "");
        } else {
            result = String.format(ctx.getResources().getString(R.string.util_week_day_2), week + "", remainDay + "");
        }

        return result;
    }

    /**
     * 获取若干天之后的日期字符串
     *
     * @param now 当前时间
     * @return
     */
    public static String getDateAfter(String now, int day) {
        // parseString yields null for bad text, and Calendar.setTime then throws
        // NullPointerException, which is not caught.
        Date nowDate = parseString(now);
        Date date = getDateAfter(nowDate, day);

        // The result keeps only the date and prints the noon text, e.g. "2021-01-30 08:00:00" plus
        // 5 days becomes "2021-02-04 12:00:00".
        return getSimpleDateForRecord(date);
    }

    /**
     * 时间加1小时
     *
     * @param time
     * @return
     */
    public static long addOneHour(long time) {
        // Works in epoch seconds: 3600 is one hour only when time is seconds, not milliseconds.
        return time + 3600;
    }


    /**
     * 时间减1小时
     *
     * @param time
     * @return
     */
    public static long minusOneHour(long time) {
        return time - 3600;
    }

    /**
     * 分钟的格式化时间
     *
     * @param elapsedTime
     * @return
     */
    public static String minSecFormatTime(long elapsedTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss", DEFAULT_LOCALE);
        // Formats elapsed milliseconds as a Date and prints only minutes and seconds, so an hour
        // or more wraps: 3,725,000 ms gives "02:05".
        return sdf.format(new Date(elapsedTime));
    }

    public static Date parseString(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        Date parse = null;
        try {
            // Returns null on failure; getStartDate(String), getSimpleDateForRecord(String) and
            // getDateAfter(String, int) pass that null on without checking.
            parse = sdf.parse(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return parse;
    }

    public static Date parseString(String time, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, DEFAULT_LOCALE);
        Date parse = null;
        try {
            parse = sdf.parse(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return parse;
    }

    /**
     * 获取到 Date
     *
     * @param time YY-MM-dd 12:00:00
     * @return
     */
    public static Date parseString12(String time) {
        // The time part is literal text, so a successful parse yields local midnight of the given
        // day, not noon.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd 12:00:00", Locale.US);
        Date parse = null;
        try {
            parse = sdf.parse(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return parse;
    }

    /**
     * 将传入的时间 转化为 天数之后
     *
     * @param current
     * @param day
     * @return
     */
    public static Date getDateAfter(Date current, int day) {
        Calendar now = Calendar.getInstance();
        now.setTime(current);
        // A lenient Calendar rolls an out-of-range day into later or earlier months, so January 30
        // plus 5 gives February 4 with the time of day kept.
        now.set(Calendar.DATE, now.get(Calendar.DATE) + day);
        return now.getTime();
    }

    public static String getDatePlusDay(Date current, int day) {
        // Joda adds calendar days, and the result keeps only the date plus the noon text.
        LocalDateTime dateTime = LocalDateTime.fromDateFields(current);
        LocalDateTime plusDays = dateTime.plusDays(day);
        return getSimpleDateForRecord(plusDays.toDate());
    }

    /**
     * 返回秒
     * 时间戳转化为当天12点钟
     *
     * @param time 秒
     * @return
     */
    public static long getDateZeroTime2bit(long time) {
        Date date = new Date(time * 1000);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", DateUtil.DEFAULT_LOCALE);
        // Here "12:00:00" is real text parsed by the HH:mm:ss fields in getStringToDate, so the
        // result is the epoch seconds of actual local noon of that day.
        String strTime = format.format(date);
        String[] split = strTime.split(" ");
        String zeroTime = split[0] + " 12:00:00";
        return getStringToDate(zeroTime);

    }

    /**
     * 获取日期格式为 YYMMdd 返回Date对象
     *
     * @param date
     * @return
     */
    public static Date getYYMMDDDate(String date) {
        // Returns null both for empty input and for text that fails "yyyy-MM-dd"; a successful
        // parse is local midnight.
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        SimpleDateFormat currFormat = new SimpleDateFormat("yyyy-MM-dd", DEFAULT_LOCALE);// 设置日期格式
        try {
            return currFormat.parse(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取日期格式为 YYMMdd 返回Date对象
     *
     * @param date
     * @return
     */
    public static Date getYYMMDDDate(String date, Locale user) {
        // There is no empty check here: a null date makes parse throw, which is caught and gives
        // null.
        SimpleDateFormat currFormat = new SimpleDateFormat("yyyy-MM-dd", user);// 设置日期格式
        try {
            return currFormat.parse(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 获取日期格式为 YYMMdd
     *
     * @param date
     * @return
     */
    public static String getYYMMDDStr(Date date) {
        SimpleDateFormat currFormat = new SimpleDateFormat("yyyy-MM-dd", DEFAULT_LOCALE);// 设置日期格式
        return currFormat.format(date);
    }

    /**
     * The long is epoch milliseconds, formatted through DateFormat's Number handling.
     */
    public static String getYYMMDDStr(long date) {
        SimpleDateFormat currFormat = new SimpleDateFormat("yyyy-MM-dd", DEFAULT_LOCALE);// 设置日期格式
        return currFormat.format(date);
    }

    /**
     * 获取日期格式为 YY-MM-dd 12:00:00
     *
     * @return
     */
    public static String getSimpleDateForRecord(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd 12:00:00", DEFAULT_LOCALE);
        return format.format(date);
    }

    public static String getSimpleDateForRecord(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd 12:00:00", DEFAULT_LOCALE);
        // parseString returns null for bad text, and format(null) then throws
        // NullPointerException, which this method does not catch.
        return format.format(parseString(date));
    }

    /**
     * 秒级时间戳转为 YY-MM-dd 12:00:00
     */
    public static String getSimpleDateForRecord(long time) {
        // Takes epoch seconds and prints that local date with the noon text.
        Date date = new Date(time * 1000);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd 12:00:00", DEFAULT_LOCALE);
        return format.format(date);
    }

    /**
     * 获取 yyyy-MM-dd HH:mm:00
     */
    public static String getSimpleDateForMeasure(Date currentDate) {
        // Minute precision with seconds written as 00; isRepeatDue compares this output to
        // currentDateTime.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:00", DEFAULT_LOCALE);
        return format.format(currentDate);
    }

    /**
     * 获取日期格式为 MMM dd, y
     *
     * @return
     */
    public static String getSimpleDateForUS(Locale ll) {
        // "dd" pads the day, e.g. "Mar 05, 2021", while the Date overloads below use "d" and give
        // "Mar 5, 2021".
        SimpleDateFormat format = new SimpleDateFormat("MMM dd, yyyy", ll);
        return format.format(new Date());
    }

    /**
     * 获取日期格式为 MMM dd, y
     *
     * @return
     */
    public static String getSimpleDateForUS(Date dt) {
        SimpleDateFormat format = new SimpleDateFormat("MMM d, yyyy", Locale.US);
        return format.format(dt);
    }

    /**
     * 获取日期格式为 MMM dd, y
     *
     * @return
     */
    public static String getSimpleDateForUS(Date dt, Locale ll) {
        SimpleDateFormat format = new SimpleDateFormat("MMM d, yyyy", ll);
        return format.format(dt);
    }

    /**
     * 获取日期格式为 MMM dd,y
     *
     * @return
     */
    public static String getSimpleDateForUS() {
        SimpleDateFormat format = new SimpleDateFormat("MMM dd, yyyy", Locale.US);
        return format.format(new Date());
    }

    public static String getSimpleDateForUS(String dt) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", DateUtil.DEFAULT_LOCALE);
        Calendar c = Calendar.getInstance();
        try {
            // A parse failure leaves the Calendar at the current time, so today is printed; single
            // "y" prints the full year, e.g. "Mar 05, 2021".
            c.setTime(sdf.parse(dt));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Date date = c.getTime();
        SimpleDateFormat format = new SimpleDateFormat("MMM dd, y", DateUtil.DEFAULT_LOCALE);
        return format.format(date);
    }

    public static String getSimpleDateForUS(String dt, Locale mLocalce) {
        // The given locale is used both to parse the input and to print the month name.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", mLocalce);
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(sdf.parse(dt));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Date date = c.getTime();
        SimpleDateFormat format = new SimpleDateFormat("MMM dd, y", mLocalce);
        return format.format(date);
    }

    /**
     * 获取日期格式为 MMM dd,y
     *
     * @return
     */
    public static String getTodayForUS(Locale mLocale) {
        SimpleDateFormat format = new SimpleDateFormat("MMM dd, y", mLocale);
        return format.format(new Date());
    }


    /**
     * 获取日期格式为 MMM
     *
     * @return
     */
    public static String getOnlyMonthForLocale(Date date, Locale mLocale) {
        DateFormat dateFormat = new SimpleDateFormat("MMM", mLocale);
        return dateFormat.format(date);
    }


    /**
     * 获取日期格式为 MMM dd,y
     *
     * @return
     */
    public static String getUSFormatStr(Date currentDate) {
        // Unpadded day with full year, e.g. "Mar 5, 2021".
        SimpleDateFormat format = new SimpleDateFormat("MMM d, y", Locale.US);
        return format.format(currentDate);
    }

    public static String getUSFormatStr(Date currentDate, Locale ll) {
        SimpleDateFormat format = new SimpleDateFormat("MMM d, y", ll);
        return format.format(currentDate);
    }

    /**
     * 获取 yyyy-MM-dd HH:mm:ss
     *
     * @return
     */
    public static String getSimpleDateMeasure(Date currentDate) {
        // Keeps real seconds, unlike getSimpleDateForMeasure, which writes 00.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", DEFAULT_LOCALE);
        return format.format(currentDate);
    }

    /**
     * 获取日期格式为 MMMM
     *
     * @return
     */
    public static String getMonthFullForUS(Locale mLocale) {
        // "MMMM" prints the full month name of the current date in the given locale, e.g. "March"
        // in Locale.US.
        SimpleDateFormat format = new SimpleDateFormat("MMMM", mLocale);
        return format.format(new Date());
    }

    /**
     * 获取日期格式为 MMM
     *
     * @return
     */
    public static String getMonthForUS() {
        SimpleDateFormat format = new SimpleDateFormat("MMM", Locale.US);
        return format.format(new Date());
    }


    /**
     * 获取日期格式为 MMM dd
     *
     * @return
     */
    public static String getUSFormatStr2(Date current, Locale mLocale) {
        SimpleDateFormat format = new SimpleDateFormat("MMM dd", mLocale);
        return format.format(current);
    }

    /**
     * 获取日期格式为 MMM dd
     *
     * @return
     */
    public static String getMonthFullForUS(long current) {
        // Takes epoch milliseconds and prints the abbreviated month with a padded day in English,
        // e.g. "Mar 05".
        SimpleDateFormat format = new SimpleDateFormat("MMM dd", Locale.ENGLISH);
        return format.format(current);
    }

    /**
     * 获取日期格式为 MMM d
     */
    public static String getSimpleMonthAndDayForUS(Date current) {
        SimpleDateFormat format = new SimpleDateFormat("MMM d", Locale.US);
        return format.format(current);
    }

    /**
     * 获取日期格式为 MMM d | hh:mm aa
     *
     * @return
     */
    public static String getSimpleDateForUS(long currentTime) {
        // Takes epoch milliseconds and lowercases the marker, e.g. "Mar 5 | 02:30 pm".
        SimpleDateFormat format = new SimpleDateFormat("MMM d | hh:mm aa", Locale.US);
        String formatStr = format.format(new Date(currentTime));
        if (formatStr.endsWith("PM")) {
            return formatStr.replace("PM", "pm");
        } else {
            return formatStr.replace("AM", "am");
        }
    }

    public static String getMonthDateForUS(Date currentDate, Locale ll) {
        SimpleDateFormat format = new SimpleDateFormat("MMM yyyy", ll);
        return format.format(currentDate);
    }

    public static String getMonthDateForLocale(Date currentDate, Locale ll) {
        SimpleDateFormat format = new SimpleDateFormat("MMM yyyy", ll);
        return format.format(currentDate);
    }

    public static String getOnlyMonthDateForUS(Date currentDate, Locale ll) {
        SimpleDateFormat format = new SimpleDateFormat("MMM", ll);
        return format.format(currentDate);
    }

    /**
     * 星期缩写 + 月份 + " d, yyyy"
     *
     * @param ctx
     * @param date
     * @return
     */
    public static String getSimpleDateForEMMMd(Context ctx, Date date, Locale ll) {
        SimpleDateFormat format;
        // Locale.equals also compares country, so only the bare Italian language locale gets the
        // trailing period; "it_IT" takes the plain branch.
        if (ll.equals(Locale.ITALIAN)) {
            format = new SimpleDateFormat("EEE. ", ll);
        } else {
            format = new SimpleDateFormat("EEE ", ll);
        }
        String ddd = format.format(date);
        final Calendar cl = Calendar.getInstance();
        cl.setTime(date);
        SimpleDateFormat MMMd = new SimpleDateFormat(" d, yyyy", ll);
        // Calendar.MONTH is zero-based, matching the January-first order of MONTHS, so March (2)
        // reads util_March.
        int month = cl.get(Calendar.MONTH);
        String monthStr = ctx.getString(MONTHS[month]);
        String MMMday = MMMd.format(date);
        // Only the first letter of the weekday is uppercased; for 2021-03-05 in Locale.US the
        // result is "Fri " + the util_March text + " 5, 2021".
        return Character.toUpperCase(ddd.charAt(0)) + ddd.substring(1) + monthStr + MMMday;
    }


    /**
     * 获取格式为HH:mm
     *
     * @param strDate
     * @param type
     * @return
     */
    public static String getTime(String strDate, int type) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", DEFAULT_LOCALE);
        SimpleDateFormat df2 = new SimpleDateFormat("HH:mm", DEFAULT_LOCALE);
        SimpleDateFormat df3 = new SimpleDateFormat("hh:mm aa", DEFAULT_LOCALE);
        try {
            Date date = df.parse(strDate);
            // Type 0 selects the 12-hour form such as "02:30 PM"; any other value gives "14:30";
            // null on parse failure.
            if (type == 0) {
                return df3.format(date);
            } else {
                return df2.format(date);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 获取日期格式为 YY-MM-dd
     *
     * @return
     */
    public static String getSimpleDate() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", DEFAULT_LOCALE);
        return format.format(new Date());
    }

    /**
     * 获取日期格式为 H:mm
     *
     * @return H:mm 格式
     */
    public static String getDateHHmm() {
        // "H" does not pad the hour, e.g. "7:05".
        return new SimpleDateFormat("H:mm", Locale.US).format(new Date());
    }

    public static String getSimpleDateForMonth(String dt) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", DEFAULT_LOCALE);
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(sdf.parse(dt));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Date date = c.getTime();
        // Prints the month number without padding, e.g. "3"; a parse failure gives the current
        // month.
        SimpleDateFormat format = new SimpleDateFormat("M", DEFAULT_LOCALE);
        return format.format(date);
    }

    public static String getSimpleDatePattern(Date date, String pattern, Locale mLocale) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, mLocale);
        return format.format(date);
    }

    public static String getStartDate(long date) {
        // "00:00:00" is literal text, so every time on that day maps to the same start string; the
        // long is epoch milliseconds.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd 00:00:00", DEFAULT_LOCALE);
        return format.format(date);
    }

    public static String getStartDate(String time) {
        // A bad string makes parseString return null, and format then throws NullPointerException.
        Date date = parseString(time);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd 00:00:00", DEFAULT_LOCALE);
        return format.format(date);
    }

    public static String getStartDate(long date, Locale locale) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd 00:00:00", locale);
        return format.format(date);
    }

    public static String getEndDate(String time) {
        // Unlike getStartDate(String), empty or unparseable input returns "" instead of throwing.
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        Date date = parseString(time);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd 23:59:59", DEFAULT_LOCALE);
        if (date == null) {
            return "";
        }
        return format.format(date);
    }

    public static String getEndDate(long endTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd 23:59:59", DEFAULT_LOCALE);
        return format.format(endTime);
    }


    /**
     * 是否未来 天
     *
     * @param time yyyy-MM-dd HH:mm:ss
     * @return 是否晚于今天12点
     */
    public static boolean isFutureDay(String time) {
        // getDate12 prints today's date with noon text, which stringDateToLong parses as real
        // noon, so "future" means later than today 12:00:00: today at 13:00 counts, and
        // unparseable text gives 0 and false.
        long currentTimer = stringDateToLong(DateUtil.getDate12());
        long startTime = currentTimer / 1000;
        long endTime = stringDateToLong(time) / 1000;

        long offsetToDay = endTime - startTime;
        return offsetToDay > 0;
    }

    /**
     * 判断是否为同一天
     *
     * @param date1
     * @param date2
     * @return
     */
    public static boolean isSameDay(Date date1, Date date2) {
        // Either argument null gives false rather than an exception.
        if (date1 != null && date2 != null) {
            Calendar cal1 = Calendar.getInstance();
            cal1.setTime(date1);
            Calendar cal2 = Calendar.getInstance();
            cal2.setTime(date2);
            return isSameDay(cal1, cal2);
        } else {
            return false;
        }
    }


    /**
     * 判断是否为同一天
     *
     * @param cal1
     * @param cal2
     * @return
     */
    public static boolean isSameDay(Calendar cal1, Calendar cal2) {
        if (cal1 != null && cal2 != null) {
            // Compares year, month and day of month in each Calendar's own zone, which here is the
            // default zone for both.
            if (cal1.get(Calendar.YEAR) != cal2.get(Calendar.YEAR)) {
                return false;
            } else if (cal1.get(Calendar.MONTH) != cal2.get(Calendar.MONTH)) {
                return false;
            } else {
                return cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH);
            }
        } else {
            return false;
        }
    }

    public static String getTodayForWeek(Context ctx) throws Exception {
        String weeks[] = { // 星期日历用，大写
                ctx.getString(R.string.util_Monday), ctx.getString(R.string.util_Tuesday), ctx.getString(R.string.util_Wednesday), ctx.getString(R.string.util_Thursday),
                ctx.getString(R.string.util_Friday), ctx.getString(R.string.util_Saturday),
                ctx.getString(R.string.util_Sunday)};
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd", DEFAULT_LOCALE);// 设置日期格式
        Date date = new Date();
        // Formatting and parsing today's date drops the time before the weekday lookup; the remap
        // is the same as in getDayForWeek.
        String currnet = df.format(date);
        Calendar c = Calendar.getInstance();
        c.setTime(df.parse(currnet));
        int day = c.get(Calendar.DAY_OF_WEEK);
        if (day != 1) {
            day -= 1;
        } else {
            day = 7;
        }
        return weeks[day - 1];
    }


    /**
     * 获取月份List集合：Jan,Feb……，Spt，Oct
     */
    public static String[] getMonths(Context ctx) {
        if (dateMonthInterface != null) {
            return dateMonthInterface.getMonths(ctx);
        } else {
            // Full month names in January-to-December order, so index 0 is January, matching
            // zero-based Calendar.MONTH.
            String weeks[] = { // 月份
                    ctx.getResources().getString(R.string.util_January),
                    ctx.getResources().getString(R.string.util_February),
                    ctx.getResources().getString(R.string.util_March),
                    ctx.getResources().getString(R.string.util_April),
                    ctx.getResources().getString(R.string.util_May),
                    ctx.getResources().getString(R.string.util_June),
                    ctx.getResources().getString(R.string.util_July),
                    ctx.getResources().getString(R.string.util_August),
                    ctx.getResources().getString(R.string.util_September),
                    ctx.getResources().getString(R.string.util_October),
                    ctx.getResources().getString(R.string.util_November),
                    ctx.getResources().getString(R.string.util_December)};
            return weeks;
        }
    }


    public static String getMonthShort(Context mContext, int i) {
        String[] months = getMonths(mContext);

        // Indices past the end give ""; a negative index throws ArrayIndexOutOfBoundsException.
        // Without a hook the names are the full-month resources from getMonths.
        if (i < months.length) {
            return months[i];
        } else {
            return "";
        }
    }

    /**
     * 获取月份的缩写，如果未设置监听则返回之前的样式
     *
     * @param mContext
     * @param i
     * @return
     */
    public static String getMonthFull(Context mContext, int i) {
        if (dateMonthInterface != null) {
            return dateMonthInterface.getMonthFull(mContext, i);
        } else {
            // Without a hook, indices 0 to 11 map to the short month resources in calendar order;
            // any other index gives "".
            if (i == 0) {
                return mContext.getResources().getString(R.string.util_Jan);
            } else if (i == 1) {
                return mContext.getResources().getString(R.string.util_Feb);
            } else if (i == 2) {
                return mContext.getResources().getString(R.string.util_Mar);
            } else if (i == 3) {
                return mContext.getResources().getString(R.string.util_Apr);
            } else if (i == 4) {
                return mContext.getResources().getString(R.string.util_Ma);
            } else if (i == 5) {
                return mContext.getResources().getString(R.string.util_Jun);
            } else if (i == 6) {
                return mContext.getResources().getString(R.string.util_Jul);
            } else if (i == 7) {
                return mContext.getResources().getString(R.string.util_Aug);
            } else if (i == 8) {
                return mContext.getResources().getString(R.string.util_Sep);
            } else if (i == 9) {
                return mContext.getResources().getString(R.string.util_Oct);
            } else if (i == 10) {
                return mContext.getResources().getString(R.string.util_Nov);
            } else if (i == 11) {
                return mContext.getResources().getString(R.string.util_Dec);
            }
            return "";
        }
    }

    public static String getSimpleDateTime(long time) {
        String result;
        // Takes epoch milliseconds and keeps the real clock time.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", DEFAULT_LOCALE);
        result = sdf.format(time);

        return result;
    }

    public static String getDate12(String dateStr) {
        if (dateStr != null && !TextUtils.isEmpty(dateStr)) {
            String temp;
            // Strings of at least 19 characters are normalized as full date-times, shorter ones as
            // dates; "2020-1-5 8:30" (13 chars) becomes "2020-01-05" and then "2020-01-05
            // 12:00:00".
            if (dateStr.length() >= FROMAT_YYYYMMDD_24H.length()) {
                temp = changeErrorTimeToYYMMDDHHMMSS(dateStr);
            } else {
                temp = changeErrorTimeToYYMMDD(dateStr);
            }
            // Keeps only the text before the first space, so a string that was too short to
            // normalize, such as "2020-1-5", comes out as "2020-1-5 12:00:00".
            temp = temp.split(" ")[0] + " 12:00:00";
            return temp;
        }
        // A null or empty input is returned as it came in.
        return dateStr;
    }

    /**
     * 时间格式的转化
     *
     * @param time
     * @return
     */
    public static synchronized String changeErrorTimeToYYMMDD(String time) {
        try {
            if (time == null || TextUtils.isEmpty(time)) {
                return time;
            }
            if (patternYYMMDD.matcher(time).matches()) {
                return time;
            }
            // Strings shorter than 10 characters are returned unchanged; longer ones are parsed
            // with trailing text ignored and reformatted, e.g. "2020-1-5 8:30" becomes
            // "2020-01-05". A parse failure returns the input.
            if (time.length() >= FROMAT_YYYYMMDD.length()) {
                Date parse = simpleDateFormatYYMMDD.parse(time);
                time = simpleDateFormatYYMMDD.format(parse);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return time;
    }

    /**
     * 时间格式的转化
     *
     * @param time
     * @return
     */
    public static synchronized String changeErrorTimeToYYMMDDHHMMSS(String time) {
        try {
            if (time == null || TextUtils.isEmpty(time)) {
                return time;
            }
            if (patternYYMMDDHHMMSS.matcher(time).matches()) {
                return time;
            }
            // A string of at least 19 characters that fails the regex is parsed and reformatted,
            // e.g. "2020-1-5 08:30:00.0" becomes "2020-01-05 08:30:00"; shorter or unparseable
            // input is returned unchanged.
            if (time.length() >= FROMAT_YYYYMMDD_24H.length()) {
                Date parse = simpleDateFormat.parse(time);
                time = simpleDateFormat.format(parse);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return time;
    }

    public static boolean isLeapYear(int year) {
        // Gregorian rule: 2024 is leap, 1900 is not (divisible by 100 only), 2000 is (divisible by
        // 400).
        if (year % 4 == 0 && year % 100 != 0) {
            return true;
        } else if (year % 400 == 0) {
            return true;
        }
        return false;
    }

    /**
     * The month is 1-based here, unlike Calendar.MONTH; February 2024 gives 29 and any month
     * outside 1 to 12 gives 0.
     */
    public static int getMonthDaysCount(int year, int month) {
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;

            case 4:
            case 6:
            case 9:
            case 11:
                return 30;

            case 2:
                return isLeapYear(year) ? 29 : 28;

            default:
                return 0;
        }

    }

    /**
     * String resource ids indexed by zero-based Calendar.MONTH; getSimpleDateForEMMMd reads the
     * month label from here.
     */
    public final static Integer[] MONTHS = new Integer[]{
            R.string.util_January,
            R.string.util_February,
            R.string.util_March,
            R.string.util_April,
            R.string.util_May,
            R.string.util_June,
            R.string.util_July,
            R.string.util_August,
            R.string.util_September,
            R.string.util_October,
            R.string.util_November,
            R.string.util_December
    };


    /**
     * 获取月份与日期的字符串
     *
     * @param context
     * @param dateStr
     * @return
     */
    public static String[] getMonthDay(Context context, String dateStr) {
        String[] result = new String[2];
        List<String> listDay = PillPickerUtils.getDayList();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", DEFAULT_LOCALE);
        try {
            Date date = sdf.parse(dateStr);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int month = calendar.get(Calendar.MONTH);
            // Calendar.MONTH is zero-based, matching getMonthShort's index.
            result[0] = getMonthShort(context, month);
            // The day label is taken from PillPickerUtils.getDayList() at day of month minus one,
            // so that list must hold at least 31 entries.
            result[1] = listDay.get(calendar.get(Calendar.DAY_OF_MONTH) - 1);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On a parse failure the caller receives a two-element array holding nulls.
        return new String[2];


    }

    /**
     * 更改提醒时间
     * 2016-02-02 12:20:20
     */
    public static String updateReminderTime(final String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", DEFAULT_LOCALE);
        String date = format.format(new Date());
        // Keeps everything after the first space and puts today's date in front: "2016-02-02
        // 12:20:20" becomes today's date plus " 12:20:20"; text without a space throws
        // ArrayIndexOutOfBoundsException.
        String getTime = time.split(" ")[1];
        return date + " " + getTime;
    }

    /**
     * 时间的转换
     *
     * @param date
     * @param oldzone
     * @param newzone
     * @return
     */
    public static Date transformTime(Date date, TimeZone oldzone, TimeZone newzone) {
        Date finalDate = null;
        if (date != null) {
            // Shifts the instant by the difference of the two zone offsets at that instant, so the
            // result read in oldzone shows the clock that date shows in newzone: with oldzone UTC
            // and newzone UTC+8, 00:00 UTC becomes 08:00 UTC. A null date returns null.
            int timeOffset = oldzone.getOffset(date.getTime()) - newzone.getOffset(date.getTime());
            finalDate = new Date(date.getTime() - timeOffset);
        }
        return finalDate;
    }

}
