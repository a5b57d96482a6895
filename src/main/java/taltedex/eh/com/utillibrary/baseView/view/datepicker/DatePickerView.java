/*
 * Keeps the day wheel's list in step with the year and month wheels. Both the setters and wheel
 * selections pass the year and month on to the wheels below them, and the day wheel then rebuilds
 * its list of days.
 */
package taltedex.eh.com.utillibrary.baseView.view.datepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.aigestudio.wheelpicker.WheelPicker;
import com.aigestudio.wheelpicker.widgets.WheelYearPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Year, month and day wheels side by side, starting on today. The month and day wheels follow the
 * year and month picked; getCurrentDate reads the day the wheels stand on, at midnight.
 */
public class DatePickerView extends LinearLayout implements WheelPicker.OnItemSelectedListener {

    private final WheelYearPicker mPickerYear;
    private final WheelMonthPicker mPickerMonth;
    private final WheelDayPicker mPickerDay;

    public DatePickerView(Context context) {
        this(context, null);
    }

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mPickerYear = new WheelYearPicker(context);
        mPickerMonth = new WheelMonthPicker(context);
        mPickerDay = new WheelDayPicker(context);
        // This order lays the wheels out month, day, year from left to right; this view listens to
        // all three.
        for (WheelPicker picker : new WheelPicker[]{mPickerMonth, mPickerDay, mPickerYear}) {
            addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            picker.setOnItemSelectedListener(this);
        }
        Calendar now = Calendar.getInstance();
        // Year goes first, then month, then day, so the day is picked from a list already built
        // for today's month; Calendar.MONTH is 0-based, hence the + 1.
        setSelectedYear(now.get(Calendar.YEAR));
        setSelectedMonth(now.get(Calendar.MONTH) + 1);
        setSelectedDay(now.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        // A change on the day wheel needs no follow-up. A year change passes the year to the month
        // wheel before the day list is rebuilt from the month wheel's current month.
        if (picker == mPickerYear || picker == mPickerMonth) {
            int year = mPickerYear.getCurrentYear();
            if (picker == mPickerYear) {
                mPickerMonth.setYear(year);
            }
            mPickerDay.setYearAndMonth(year, mPickerMonth.getCurrentMonth());
        }
    }

    public Date getCurrentDate() {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the time fields, so the result is local midnight; wheels on 2024, 2, 29
        // give 29 February 2024 00:00, with the month turned back to 0-based.
        calendar.clear();
        calendar.set(mPickerYear.getCurrentYear(), mPickerMonth.getCurrentMonth() - 1, mPickerDay.getCurrentDay());
        return calendar.getTime();
    }

    public void setYearFrame(int start, int end) {
        mPickerYear.setYearFrame(start, end);
    }

    public void setCyclicYear(boolean isCyclic) {
        mPickerYear.setCyclic(isCyclic);
    }

    public void setOnWheelChangeListener(WheelPicker.OnWheelChangeListener listener) {
        mPickerYear.setOnWheelChangeListener(listener);
        mPickerMonth.setOnWheelChangeListener(listener);
        mPickerDay.setOnWheelChangeListener(listener);
    }

    public void setSelectedYear(int year) {
        mPickerYear.setSelectedYear(year);
        mPickerMonth.setYear(year);
        mPickerDay.setYear(year);
    }

    /**
     * Months count from 1.
     */
    public void setSelectedMonth(int month) {
        mPickerMonth.setSelectedMonth(month);
        mPickerDay.setMonth(month);
    }

    public void setSelectedDay(int day) {
        // A day missing from the day wheel's list selects its first item instead.
        mPickerDay.setSelectedDay(day);
    }
}
