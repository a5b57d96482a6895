/*
 * Builds five wheels in the constructor and keeps the day wheel's list in step with the year and
 * month wheels, as DatePickerView does. The hour and minute wheels hold zero-padded strings and
 * start on the current time. Hiding a wheel only changes its visibility, so getCurrentDate still
 * reads every wheel, hidden ones included.
 */
package taltedex.eh.com.utillibrary.baseView.view.datepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.aigestudio.wheelpicker.WheelPicker;
import com.aigestudio.wheelpicker.widgets.WheelYearPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Year, month, day, hour and minute wheels side by side. Which wheels show is chosen by the
 * isAppear* calls; getCurrentDate reads the date the wheels stand on.
 */
public class TimePickerView extends LinearLayout implements WheelPicker.OnItemSelectedListener {

    private final WheelYearPicker mPickerYear;
    private final WheelMonthPicker mPickerMonth;
    private final WheelDayPicker mPickerDay;
    private final WheelPicker mPickerHour;
    private final WheelPicker mPickerMinute;

    public TimePickerView(Context context) {
        this(context, null);
    }

    public TimePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mPickerYear = new WheelYearPicker(context);
        mPickerMonth = new WheelMonthPicker(context);
        mPickerDay = new WheelDayPicker(context);
        mPickerHour = new WheelPicker(context);
        mPickerMinute = new WheelPicker(context);
        // This gives 24 hour entries, "00" to "23", and 60 minute entries, "00" to "59".
        mPickerHour.setData(numbers(24));
        mPickerMinute.setData(numbers(60));
        Calendar now = Calendar.getInstance();
        // Each list starts at 00, so position equals value: at 14:05 the wheels sit on "14" and
        // "05".
        mPickerHour.setSelectedItemPosition(now.get(Calendar.HOUR_OF_DAY));
        mPickerMinute.setSelectedItemPosition(now.get(Calendar.MINUTE));
        // The array order is also the layout order: year, month, day, hour, minute.
        for (WheelPicker picker : pickers()) {
            addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            picker.setOnItemSelectedListener(this);
        }
        // Aligns the month and day wheels with the year wheel's current year and the month wheel's
        // current month.
        mPickerMonth.setYear(mPickerYear.getCurrentYear());
        mPickerDay.setYearAndMonth(mPickerYear.getCurrentYear(), mPickerMonth.getCurrentMonth());
    }

    private static List<String> numbers(int count) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Numbers under 10 get a leading zero, so numbers(3) gives "00", "01", "02".
            list.add(i < 10 ? "0" + i : String.valueOf(i));
        }
        return list;
    }

    private WheelPicker[] pickers() {
        return new WheelPicker[]{mPickerYear, mPickerMonth, mPickerDay, mPickerHour, mPickerMinute};
    }

    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        // Same handling as in DatePickerView; the hour and minute wheels need no follow-up.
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
        // Hour and minute are read back as the string at each wheel's position and parsed, so "07"
        // gives 7. Seconds and milliseconds are set to 0, so every field is set without a clear().
        calendar.set(mPickerYear.getCurrentYear(), mPickerMonth.getCurrentMonth() - 1, mPickerDay.getCurrentDay(),
                Integer.parseInt(String.valueOf(mPickerHour.getData().get(mPickerHour.getCurrentItemPosition()))),
                Integer.parseInt(String.valueOf(mPickerMinute.getData().get(mPickerMinute.getCurrentItemPosition()))), 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    public void setCyclic(boolean isCyclic) {
        for (WheelPicker picker : pickers()) {
            picker.setCyclic(isCyclic);
        }
    }

    public void setYearCyclic(boolean isCyclic) {
        mPickerYear.setCyclic(isCyclic);
    }

    public void setYearAndMonthCyclic(boolean isCyclic) {
        mPickerYear.setCyclic(isCyclic);
        mPickerMonth.setCyclic(isCyclic);
    }

    public void setYearMonthDayCyclic(boolean isCyclic) {
        setYearAndMonthCyclic(isCyclic);
        mPickerDay.setCyclic(isCyclic);
    }

    public void setIndicator(boolean hasIndicator) {
        for (WheelPicker picker : pickers()) {
            picker.setIndicator(hasIndicator);
        }
    }

    public void setIndicatorSize(int size) {
        for (WheelPicker picker : pickers()) {
            picker.setIndicatorSize(size);
        }
    }

    public void setYearFrame(int start, int end) {
        mPickerYear.setYearFrame(start, end);
    }

    public void isAppearYear(boolean isAppear) {
        mPickerYear.setVisibility(isAppear ? VISIBLE : GONE);
    }

    public void isAppearMin(boolean isAppear) {
        mPickerMinute.setVisibility(isAppear ? VISIBLE : GONE);
    }

    /**
     * Only the year and month wheels show.
     */
    public void isAppearYearAndMonth() {
        // Hides hour and minute through isAppearYearAndMonthAndDay, then hides the day wheel; it
        // makes no wheel visible.
        isAppearYearAndMonthAndDay();
        mPickerDay.setVisibility(GONE);
    }

    /**
     * Only the year, month and day wheels show.
     */
    public void isAppearYearAndMonthAndDay() {
        mPickerHour.setVisibility(GONE);
        mPickerMinute.setVisibility(GONE);
    }

    /**
     * Applies to the year, month and day wheels together; hour and minute keep their visibility.
     */
    public void setDatePickerVisibility(boolean isShow) {
        int visibility = isShow ? VISIBLE : GONE;
        mPickerYear.setVisibility(visibility);
        mPickerMonth.setVisibility(visibility);
        mPickerDay.setVisibility(visibility);
    }

    /**
     * The minute wheel offers 00 only.
     */
    public void isMinuteZero(boolean isZero) {
        // With isZero the minute list is the single entry "00"; false restores all 60.
        mPickerMinute.setData(isZero ? numbers(1) : numbers(60));
    }

    public void setStartDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Converts to a 1-based month for setStartYearMonthDay.
        setStartYearMonthDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Nothing before the start day can be picked; the wheels move to it.
     */
    public void setStartYearMonthDay(int year, int month, int day) {
        // The year wheel's start is set before its selection. The day wheel gets its start before
        // setYearAndMonth moves it to the start month, so its list there begins at the start day:
        // a start of 15 March 2024 gives days 15 to 31.
        mPickerYear.setYearStart(year);
        mPickerYear.setSelectedYear(year);
        mPickerMonth.setStartYearMonth(year, month);
        mPickerDay.setStartYearMonthDay(year, month, day);
        mPickerDay.setYearAndMonth(year, month);
    }
}
