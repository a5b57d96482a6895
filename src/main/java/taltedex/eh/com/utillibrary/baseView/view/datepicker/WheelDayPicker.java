/*
 * Rebuilds its list of day numbers whenever the year, month or start date changes, using the
 * calendar to find the month's length. mSelectedDay records the day last asked for, while
 * getCurrentDay reads the item the wheel actually stands on.
 */
package taltedex.eh.com.utillibrary.baseView.view.datepicker;

import android.content.Context;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Day wheel for one month (month 1-based). With a start date set, the start month shows only the
 * days from the start day on.
 */
public class WheelDayPicker extends WheelPicker implements IWheelDayPicker {

    private final Calendar mCalendar = Calendar.getInstance();

    private int mYear, mMonth;

    private int mSelectedDay;

    /**
     * These stay 0 until setStartYearMonthDay, so no month is cut short before then.
     */
    private int startYear, startMonth, startDay;

    public WheelDayPicker(Context context) {
        this(context, null);
    }

    public WheelDayPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        mYear = mCalendar.get(Calendar.YEAR);
        mMonth = mCalendar.get(Calendar.MONTH) + 1;
        updateDays();
        mSelectedDay = mCalendar.get(Calendar.DAY_OF_MONTH);
        updateSelectedDay();
    }

    private void updateDays() {
        mCalendar.set(Calendar.YEAR, mYear);
        // Day 1 is set before the month so that a lenient Calendar cannot roll over: on the 31st,
        // moving to February would otherwise land in March and give 31 days.
        mCalendar.set(Calendar.DAY_OF_MONTH, 1);
        mCalendar.set(Calendar.MONTH, mMonth - 1);
        int days = mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // The cut applies only to the exact start year and month: with a start of 15 March 2024,
        // March 2024 lists 15 to 31 and April 2024 lists 1 to 30.
        int first = startYear == mYear && startMonth == mMonth && startDay > 0 ? startDay : 1;
        List<Integer> data = new ArrayList<>();
        for (int i = first; i <= days; i++) {
            data.add(i);
        }
        // super.setData is used because this class's setData override throws.
        super.setData(data);
    }

    private void updateSelectedDay() {
        int position = getData().indexOf(mSelectedDay);
        // indexOf returns -1 for a day not in the list, such as 31 in a 30-day month or a day
        // before the start day; the wheel then goes to its first item.
        setSelectedItemPosition(Math.max(position, 0));
    }

    @Override
    public void setData(List data) {
        throw new UnsupportedOperationException("You can not invoke setData in WheelDayPicker");
    }

    @Override
    public int getSelectedDay() {
        return mSelectedDay;
    }

    @Override
    public void setSelectedDay(int day) {
        mSelectedDay = day;
        updateSelectedDay();
    }

    @Override
    public int getCurrentDay() {
        return Integer.valueOf(String.valueOf(getData().get(getCurrentItemPosition())));
    }

    @Override
    public void setYearAndMonth(int year, int month) {
        mYear = year;
        mMonth = month;
        updateDays();
    }

    @Override
    public int getYear() {
        return mYear;
    }

    @Override
    public void setYear(int year) {
        mYear = year;
        updateDays();
    }

    @Override
    public int getMonth() {
        return mMonth;
    }

    @Override
    public void setMonth(int month) {
        mMonth = month;
        updateDays();
    }

    /**
     * Days before startDay of the start month are left out.
     */
    public void setStartYearMonthDay(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
        updateDays();
    }
}
