/*
 * A month wheel that shows names from DateUtil.getMonths and, in a configured start year, shows
 * only the months from the start month on. setStartYearMonth and setYear store the bounds and
 * rebuild the list through updateDays, which is the only path that fills the wheel because setData
 * is blocked. Months are 1-based at the interface and become wheel positions after subtracting the
 * number of months left out.
 */
package taltedex.eh.com.utillibrary.baseView.view.datepicker;

import android.content.Context;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.WheelPicker;
import com.aigestudio.wheelpicker.widgets.IWheelMonthPicker;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import taltedex.eh.com.utillibrary.util.DateUtil;

public class WheelMonthPicker extends WheelPicker implements IWheelMonthPicker {

    private Context context;

    private int startYear, startMonth;

    private int year;

    private List<String> months;

    /**
     * The 1-based month last requested through the constructor or a setter; scrolling the wheel
     * does not change it, so it can differ from getCurrentMonth.
     */
    private int mSelectedMonth;

    private Calendar mCalendar = Calendar.getInstance();

    public WheelMonthPicker(Context context) {
        this(context, null);
    }

    public WheelMonthPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        months = Arrays.asList(DateUtil.getMonths(context));
        // startYear, startMonth and year are all 0 here, so the trimming test fails on startMonth
        // > 0 and the full list is shown.
        updateDays();
        mSelectedMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        updateSelectedYear();
    }


    private int index(String month) {
        return months.indexOf(month);
    }

    private void updateDays() {
        // Update calendar
        if (0 != startYear && 0 != startMonth) {
            mCalendar.set(Calendar.YEAR, startYear);
            mCalendar.set(Calendar.MONTH, startMonth);
        }

        // Update months: in the start year only months from the start month on are shown
        List<String> data = startYear == year && startMonth <= months.size() && startMonth > 0 ?
                months.subList(startMonth - 1, months.size()) : months;
        super.setData(data);
    }

    private void updateSelectedYear() {
        setSelectedItemPosition(mSelectedMonth - 1);
    }

    public void setYear(int year) {
        this.year = year;
        updateDays();
    }

    @Override
    public int getCurrentMonth() {
        // Maps the shown label back to its index in the full list. For example, with start month 4
        // the list begins at the fourth name, so position 0 yields index 3 and month 4.
        return index(String.valueOf(getData().get(getCurrentItemPosition()))) + 1;
    }

    @Override
    public int getSelectedMonth() {
        return mSelectedMonth;
    }

    @Override
    public void setData(List data) {
        throw new UnsupportedOperationException("You can not invoke setData in WheelMonthPicker");
    }

    @Override
    public void setSelectedMonth(int month) {
        // Example: start month 4 leaves 9 of 12 names shown, so month 6 maps to position 6 - 1 - 3
        // = 2, the third shown entry.
        mSelectedMonth = month;
        // The shown list may start after January, so shift by the number of months left out.
        setSelectedItemPosition(month - 1 - (months.size() - getData().size()));
    }

    public void setStartYearMonth(int year, int month) {
        startYear = year;
        startMonth = month;
        this.year = year;
        updateDays();
        // year was just set to startYear, so the list is trimmed and position 0 is the start
        // month.
        mSelectedMonth = 1;
        updateSelectedYear();
    }
}
