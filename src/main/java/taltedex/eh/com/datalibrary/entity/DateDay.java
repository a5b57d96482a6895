/*
 * Represents one calendar day, fixed at 12:00:00 local time with milliseconds dropped. It keeps
 * the year, zero-based month and day fields, timeMills, a Date, a Calendar and a formatted string
 * in step. The long, String and no-argument constructors hand an instant to setTime, and the Date
 * constructor also ends in setTime. setTime moves that instant to noon of its day, so any two
 * instants on the same local day give the same timeMills. after, before and equals look only at
 * timeMills, and the plain setters change one field alone.
 */
package taltedex.eh.com.datalibrary.entity;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.joda.time.LocalDateTime;

import taltedex.eh.com.shop2.R;
import taltedex.eh.com.utillibrary.util.DateUtil;

public class DateDay {
    public int year;
    public int month;
    public int day;
    public long timeMills;
    public Date date;
    public Calendar cal;
    /**
     * Resource ids indexed by the zero-based month field, so index 0 is the first entry.
     */
    private Integer[] MONTHS = new Integer[]{
            R.string.util_January, R.string.util_February, R.string.util_March, R.string.util_April, R.string.util_May, R.string.util_June,
            R.string.util_July, R.string.util_August, R.string.util_September, R.string.util_October, R.string.util_November, R.string.util_December,};
    /**
     * Digits and colons are not pattern letters, so formatting always writes the fixed text
     * 12:00:00 after the date, and parsing accepts only strings that contain it.
     */
    private SimpleDateFormat SDF = new SimpleDateFormat("yyyy-MM-dd 12:00:00", DateUtil.DEFAULT_LOCALE);
    public String stringDate;

    /**
     * Strict comparison: equal timeMills make both after and before return false.
     */
    public boolean after(DateDay dateDay) {
        return timeMills > dateDay.timeMills && timeMills != dateDay.timeMills;
    }

    public boolean before(DateDay dateDay) {
        return timeMills < dateDay.timeMills && timeMills != dateDay.timeMills;
    }

    /**
     * Overloads rather than overrides Object.equals, so calls to equals(Object) and hash-based
     * collections still compare by identity.
     */
    public boolean equals(DateDay dateDay) {
        return timeMills == dateDay.timeMills;
    }

    public Calendar getCal() {
        return cal;
    }

    public Date getDate() {
        if (cal == null) {
            cal = Calendar.getInstance();
        }
        cal.set(year, month, day, 12, 0, 0);
        // cal.set leaves the millisecond field untouched, so dividing by 1000 and multiplying back
        // drops it, e.g. 1234 ms becomes 1000; date and stringDate are not refreshed here.
        timeMills = cal.getTimeInMillis() / 1000 * 1000;
        cal.setTimeInMillis(timeMills);
        return cal.getTime();
    }

    public DateDay() {
        if (cal == null) {
            cal = Calendar.getInstance();
        }
        setTime(cal.getTimeInMillis());
    }

    public int getDay() {
        return day;
    }

    public String getEnglishMonth(Context context) {
        // month must be 0 to 11, or the array lookup throws.
        return context.getResources().getString(MONTHS[month]);
    }

    public int getMonth() {
        return month;
    }

    public String getStringDate() {
        return stringDate;
    }

    public long getTimeMills() {
        return timeMills;
    }

    public int getYear() {
        return year;
    }

    public DateDay plusDay(int day) {
        // Starts from cal, not from the year, month and day fields.
        LocalDateTime localDateTime = LocalDateTime.fromDateFields(cal.getTime());
        LocalDateTime plusDayDate = localDateTime.plusDays(day);
        // Joda months run 1 to 12 and Calendar months 0 to 11, hence the minus one; month 11 day
        // 31 plus one day gives Joda month 1 of the next year, stored as 0.
        return new DateDay(plusDayDate.getYear(), plusDayDate.getMonthOfYear() - 1, plusDayDate.getDayOfMonth());
    }


    public void set(DateDay dateDay) {
        year = dateDay.year;
        month = dateDay.month;
        day = dateDay.day;
        timeMills = dateDay.timeMills;
        date = dateDay.date;
        // Shares the other object's Calendar reference, so a later getDate or setTime on either
        // one moves the other's cal too.
        cal = dateDay.cal;
        stringDate = SDF.format(date);
    }

    public void setCal(Calendar cal) {
        this.cal = cal;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setStringDate(String stringDate) {
        this.stringDate = stringDate;
    }

    public void setTime(long time) {

        if (cal == null) {
            cal = Calendar.getInstance();
        }
        // Fields are read in the Calendar's default time zone, then the time is reset to noon, so
        // 00:01 and 23:59 of one day map to the same timeMills.
        cal.setTimeInMillis(time);
        this.year = cal.get(Calendar.YEAR);
        this.month = cal.get(Calendar.MONTH);
        this.day = cal.get(Calendar.DAY_OF_MONTH);
        cal.set(year, month, day, 12, 0, 0);
        this.timeMills = cal.getTimeInMillis() / 1000 * 1000;
        date = cal.getTime();
        this.stringDate = SDF.format(date);
    }

    public void setTimeMills(long timeMills) {
        this.timeMills = timeMills;
    }

    public void setYear(int year) {
        this.year = year;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(year);
        stringBuilder.append("-");
        // Adds one to the zero-based month; no zero padding is applied.
        stringBuilder.append(month + 1);
        stringBuilder.append("-");
        stringBuilder.append(day);
        return stringBuilder.toString();
    }

    public DateDay(Date date) {
        stringDate = SDF.format(date);
        try {
            this.date = SDF.parse(stringDate);
            // Uses the argument's own millis; setTime then normalises them to noon and overwrites
            // date and stringDate.
            this.timeMills = date.getTime();
            setTime(this.timeMills);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


    public DateDay(int year, int month, int day) {
        cal = Calendar.getInstance();
        this.year = year;
        this.month = month;
        this.day = day;
        cal.set(year, month, day, 12, 0, 0);
        this.timeMills = cal.getTimeInMillis() / 1000 * 1000;
        date = cal.getTime();
        this.stringDate = SDF.format(date);
    }

    public DateDay(long time) {
        setTime(time);

    }

    public DateDay(String dateStr) {
        try {
            Date date = SDF.parse(dateStr);
            this.setTime(date.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


}
