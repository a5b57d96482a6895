/*
 * A compound date picker that inflates three wheels, for year, month and day, and acts as one
 * WheelPicker. Appearance setters are applied to all three wheels, and shared getters answer only
 * when the three agree, throwing otherwise. The month wheel shows labels from setNumers, and a
 * label's place in that array gives the 1-based month. Each selection goes through onItemSelected,
 * which pushes year or month changes into the day wheel, refreshes the cached year, month and day,
 * and sends the parsed date to the listener.
 */
package taltedex.eh.com.utillibrary.baseView.view.pillpicker;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aigestudio.wheelpicker.IDebug;
import com.aigestudio.wheelpicker.IWheelPicker;
import com.aigestudio.wheelpicker.WheelPicker;
import com.aigestudio.wheelpicker.widgets.IWheelMonthPicker;
import com.aigestudio.wheelpicker.widgets.IWheelYearPicker;
import com.aigestudio.wheelpicker.widgets.WheelYearPicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.joda.time.LocalDateTime;

import taltedex.eh.com.shop2.R;
import taltedex.eh.com.utillibrary.baseView.view.datepicker.IWheelDayPicker;
import taltedex.eh.com.utillibrary.baseView.view.datepicker.WheelDayPicker;
import taltedex.eh.com.utillibrary.util.DateUtil;

public class PillPickerNumberView extends LinearLayout implements WheelPicker.OnItemSelectedListener,
        IDebug, IWheelPicker, IPillNumberPicker, IWheelYearPicker,
        IWheelMonthPicker, IWheelDayPicker {
    /**
     * The pattern accepts unpadded parts, which matches the strings built by joining the cached
     * ints with dashes; month 3 and day 7 give "-3-7" at the end. SimpleDateFormat parses
     * leniently by default, so a month of 0 rolls back into December of the previous year instead
     * of failing.
     */
    private static final SimpleDateFormat SDF = new SimpleDateFormat("yyyy-M-d", DateUtil.DEFAULT_LOCALE);
    /**
     * Cached parts used to build reported dates. The constructor seeds mYear and mDay from the
     * wheels, and setNumers seeds mMonth from the month wheel.
     */
    private int mYear, mMonth, mDay;

    private WheelYearPicker mPickerYear;
    private WheelPillNumberPicker mPickerMonth;
    private WheelDayPicker mPickerDay;

    /**
     * Labels passed to setNumers and searched by index; the field stays null until setNumers runs.
     */
    private String[] months;

    private TextView mTVYear, mTVMonth, mTVDay;

    private OnDateSelectedListener mListener;


    public PillPickerNumberView(Context context) {
        this(context, null);
    }

    /**
     * Inflates the layout into this view, registers this view as the listener of all three wheels,
     * and sizes the year and day wheels for their widest text. It then seeds mYear and mDay from
     * the wheels, while mMonth stays 0 until setNumers or a month setter runs.
     */
    public PillPickerNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.util_pill_number_picker, this);
        mPickerYear = findViewById(R.id.wheel_year);
        mPickerMonth = findViewById(R.id.wheel_month);
        mPickerDay = findViewById(R.id.wheel_day);
        mPickerYear.setOnItemSelectedListener(this);
        mPickerMonth.setOnItemSelectedListener(this);
        mPickerDay.setOnItemSelectedListener(this);
        // This must run after findViewById, because it reads the year wheel's data list.
        setMaximumWidthTextYear();
        // Two zeros reserve room for a two-digit day.
        mPickerDay.setMaximumWidthText("00");

        mYear = mPickerYear.getCurrentYear();
        mDay = mPickerDay.getCurrentDay();
    }


    /**
     * Linear search using equals. It returns -1 when the label is absent, so callers that add 1
     * get month 0. months.length throws NullPointerException if setNumers has not run yet.
     */
    private int index(String month) {
        for (int i = 0; i < months.length; i++){
            if (month.equals(months[i])){
                return i;
            }
        }
        return -1;
    }

    /**
     * Builds a run of zeros as long as the last year in the wheel, so a four-digit last year gives
     * "0000" and the wheel sizes itself from that. The data list must not be empty, because
     * get(size - 1) on an empty list throws.
     */
    private void setMaximumWidthTextYear() {
        List dataYear = mPickerYear.getData();
        String yearTmp = String.valueOf(dataYear.get(dataYear.size() - 1));
        StringBuilder yearTmpStr = new StringBuilder();
        for (int i = 0; i < yearTmp.length(); i++) {
            yearTmpStr.append("0");
        }
        mPickerYear.setMaximumWidthText(yearTmpStr.toString());
    }

    /**
     * The date is built from the cached fields, not read from the wheels, so it reflects the last
     * event or setter. On ParseException it prints the stack trace and returns null.
     */
    @Override
    public Date getCurrentDate() {
        String s = mYear + "-" + mMonth + "-" + mDay;
        try {
            LocalDateTime.now();
            return SDF.parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * This getter and the other getCurrent ones read the wheels directly, so they can differ from
     * the cached values that getCurrentDate and the listener use.
     */
    @Override
    public int getCurrentDay() {
        return mPickerDay.getCurrentDay();
    }

    /**
     * The position and data-source members of the single-wheel interface throw, because each of
     * the three wheels keeps its own position; the per-wheel getters expose those wheels instead.
     */
    @Deprecated
    @Override
    public int getCurrentItemPosition() {
        throw new UnsupportedOperationException("You can not get position of current item from" +
                "WheelDatePicker");
    }

    @Override
    public int getCurrentMonth() {
        return mPickerMonth.getCurrentMonth();
    }

    @Override
    public int getCurrentYear() {
        return mPickerYear.getCurrentYear();
    }

    /**
     * Shared pattern for the aggregate getters below: compare year with month and month with day,
     * throw if either pair differs, and otherwise return the year wheel's value. The appearance
     * setters keep the three in step, so mixed values appear only if a wheel is changed directly.
     */
    @Override
    public int getCurtainColor() {
        if (mPickerYear.getCurtainColor() != mPickerMonth.getCurtainColor()
                || mPickerMonth.getCurtainColor() != mPickerDay.getCurtainColor())
            throw new RuntimeException("Can not get curtain color correctly from " +
                    "WheelDatePicker!");

        return mPickerYear.getCurtainColor();
    }

    @Deprecated
    @Override
    public List getData() {
        throw new UnsupportedOperationException("You can not get data source from WheelDatePicker");
    }

    @Override
    public int getIndicatorColor() {
        if (mPickerYear.getIndicatorColor() != mPickerMonth.getIndicatorColor()
                || mPickerMonth.getIndicatorColor() != mPickerDay.getIndicatorColor())
            throw new RuntimeException("Can not get indicator color correctly from " +
                    "WheelDatePicker!");

        return mPickerYear.getIndicatorColor();
    }

    @Override
    public int getIndicatorSize() {
        if (mPickerYear.getIndicatorSize() != mPickerMonth.getIndicatorSize()
                || mPickerMonth.getIndicatorSize() != mPickerDay.getIndicatorSize())
            throw new RuntimeException("Can not get indicator size correctly from " +
                    "WheelDatePicker!");

        return mPickerYear.getIndicatorSize();
    }

    @Deprecated
    @Override
    public int getItemAlign() {
        throw new UnsupportedOperationException("You can not get item align from WheelDatePicker");
    }

    /**
     * Alignment is read per wheel, so no agreement check is needed.
     */
    @Override
    public int getItemAlignDay() {
        return mPickerDay.getItemAlign();
    }

    @Override
    public int getItemAlignMonth() {
        return mPickerMonth.getItemAlign();
    }

    @Override
    public int getItemAlignYear() {
        return mPickerYear.getItemAlign();
    }

    @Override
    public int getItemSpace() {
        if (mPickerYear.getItemSpace() != mPickerMonth.getItemSpace()
                || mPickerMonth.getItemSpace() != mPickerDay.getItemSpace())
            throw new RuntimeException("Can not get item space correctly from WheelDatePicker!");

        return mPickerYear.getItemSpace();
    }

    @Override
    public int getItemTextColor() {
        if (mPickerYear.getItemTextColor() != mPickerMonth.getItemTextColor()
                || mPickerMonth.getItemTextColor() != mPickerDay.getItemTextColor())
            throw new RuntimeException("Can not get color of item text correctly from" +
                    "WheelDatePicker!");

        return mPickerYear.getItemTextColor();
    }

    @Override
    public int getItemTextSize() {
        if (mPickerYear.getItemTextSize() != mPickerMonth.getItemTextSize()
                || mPickerMonth.getItemTextSize() != mPickerDay.getItemTextSize())
            throw new RuntimeException("Can not get size of item text correctly from" +
                    "WheelDatePicker!");

        return mPickerYear.getItemTextSize();
    }

    @Deprecated
    @Override
    public String getMaximumWidthText() {
        throw new UnsupportedOperationException("You can not get maximum width text from" +
                "WheelDatePicker");
    }

    @Deprecated
    @Override
    public int getMaximumWidthTextPosition() {
        throw new UnsupportedOperationException("You can not get maximum width text position" +
                "from WheelDatePicker");
    }

    @Override
    public int getMonth() {
        return getSelectedMonth();
    }

    @Override
    public int getSelectedDay() {
        return mPickerDay.getSelectedDay();
    }

    @Deprecated
    @Override
    public int getSelectedItemPosition() {
        throw new UnsupportedOperationException("You can not get position of selected item from" +
                "WheelDatePicker");
    }

    @Override
    public int getSelectedItemTextColor() {
        if (mPickerYear.getSelectedItemTextColor() != mPickerMonth.getSelectedItemTextColor()
                || mPickerMonth.getSelectedItemTextColor() != mPickerDay.getSelectedItemTextColor())
            throw new RuntimeException("Can not get color of selected item text correctly from" +
                    "WheelDatePicker!");

        return mPickerYear.getSelectedItemTextColor();
    }

    @Override
    public int getSelectedMonth() {
        return mPickerMonth.getSelectedMonth();
    }

    @Override
    public int getSelectedYear() {
        return mPickerYear.getSelectedYear();
    }

    @Override
    public TextView getTextViewDay() {
        return mTVDay;
    }

    @Override
    public TextView getTextViewMonth() {
        return mTVMonth;
    }

    @Override
    public TextView getTextViewYear() {
        return mTVYear;
    }

    /**
     * Compares with equals because Typeface is an object, unlike the int settings the other
     * getters compare with !=.
     */
    @Override
    public Typeface getTypeface() {
        if (!mPickerYear.getTypeface().equals(mPickerMonth.getTypeface())
                || !mPickerMonth.getTypeface().equals(mPickerDay.getTypeface()))
            throw new RuntimeException("Can not get typeface correctly from WheelDatePicker!");

        return mPickerYear.getTypeface();
    }

    /**
     * Same agreement check as the other getters, but a mismatch raises ArithmeticException instead
     * of a plain RuntimeException.
     */
    @Override
    public int getVisibleItemCount() {
        if (mPickerYear.getVisibleItemCount() != mPickerMonth.getVisibleItemCount()
                || mPickerMonth.getVisibleItemCount() != mPickerDay.getVisibleItemCount())
            throw new ArithmeticException("Can not get visible item count correctly from" +
                    "WheelDatePicker!");

        return mPickerYear.getVisibleItemCount();
    }

    @Override
    public WheelDayPicker getWheelDayPicker() {
        return mPickerDay;
    }

    @Override
    public WheelPillNumberPicker getWheelMonthPicker() {
        return mPickerMonth;
    }

    @Override
    public WheelYearPicker getWheelYearPicker() {
        return mPickerYear;
    }

    @Override
    public int getYear() {
        return getSelectedYear();
    }

    @Override
    public int getYearEnd() {
        return mPickerYear.getYearEnd();
    }

    @Override
    public int getYearStart() {
        return mPickerYear.getYearStart();
    }

    /**
     * This boolean getter and the ones that follow combine the three wheels with AND: the result
     * is true only when every wheel reports the flag, and any single wheel without it makes it
     * false.
     */
    @Override
    public boolean hasAtmospheric() {
        return mPickerYear.hasAtmospheric() && mPickerMonth.hasAtmospheric()
                && mPickerDay.hasAtmospheric();
    }

    @Override
    public boolean hasCurtain() {
        return mPickerYear.hasCurtain() && mPickerMonth.hasCurtain()
                && mPickerDay.hasCurtain();
    }

    @Override
    public boolean hasIndicator() {
        return mPickerYear.hasIndicator() && mPickerMonth.hasIndicator()
                && mPickerDay.hasIndicator();
    }

    @Deprecated
    @Override
    public boolean hasSameWidth() {
        throw new UnsupportedOperationException("You don't need to set same width for" +
                "WheelDatePicker");
    }

    @Override
    public boolean isCurved() {
        return mPickerYear.isCurved() && mPickerMonth.isCurved()
                && mPickerDay.isCurved();
    }

    @Override
    public boolean isCyclic() {
        return mPickerYear.isCyclic() && mPickerMonth.isCyclic()
                && mPickerDay.isCyclic();
    }

    /**
     * Tells the wheels apart by view ID. A year event caches the year and passes it to the day
     * wheel. A month event turns the label into a 1-based month and passes it to the day wheel
     * along with the year wheel's current year. Every event, including a day event, then reads
     * mDay back from the day wheel and reports the parsed date if a listener is set.
     */
    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        if (picker.getId() == R.id.wheel_year) {
            // The cast expects the year wheel's items to be Integers.
            mYear = (int) data;
            mPickerDay.setYear(mYear);
            mPickerDay.setYear(mYear);
        } else if (picker.getId() == R.id.wheel_month) {
            // Example: if the selected label is the third entry of the array given to setNumers,
            // index returns 2 and mMonth becomes 3. setNumers must run before any month event,
            // because index reads months.
            mMonth = index((String) data) + 1;
            mPickerDay.setMonth(mMonth);
            mPickerDay.setYearAndMonth(mPickerYear.getCurrentYear(), mMonth);
        }
        // Read after the year or month update, so mDay matches whatever day the day wheel shows
        // afterwards.
        mDay = mPickerDay.getCurrentDay();
        // Same unpadded format SDF expects; if parsing fails, the trace is printed and the
        // listener is not called for this event.
        String s = mYear + "-" + mMonth + "-" + mDay;
        if (mListener != null) {
            try {
                mListener.onDateSelected(this, SDF.parse(s));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * From here on, each appearance setter sends the same value to all three wheels, which keeps
     * the agreement checks in the matching getters from throwing.
     */
    @Override
    public void setAtmospheric(boolean hasAtmospheric) {
        mPickerYear.setAtmospheric(hasAtmospheric);
        mPickerMonth.setAtmospheric(hasAtmospheric);
        mPickerDay.setAtmospheric(hasAtmospheric);
    }

    @Override
    public void setCurtain(boolean hasCurtain) {
        mPickerYear.setCurtain(hasCurtain);
        mPickerMonth.setCurtain(hasCurtain);
        mPickerDay.setCurtain(hasCurtain);
    }

    @Override
    public void setCurtainColor(int curtainColor) {
        mPickerYear.setCurtainColor(curtainColor);
        mPickerMonth.setCurtainColor(curtainColor);
        mPickerDay.setCurtainColor(curtainColor);
    }

    @Override
    public void setCurved(boolean isCurved) {
        mPickerYear.setCurved(isCurved);
        mPickerMonth.setCurved(isCurved);
        mPickerDay.setCurved(isCurved);
    }

    @Override
    public void setCyclic(boolean isCyclic) {
        mPickerYear.setCyclic(isCyclic);
        mPickerMonth.setCyclic(isCyclic);
        mPickerDay.setCyclic(isCyclic);
    }

    @Deprecated
    @Override
    public void setData(List data) {
        throw new UnsupportedOperationException("You don't need to set data source for" +
                "WheelDatePicker");
    }

    @Override
    public void setDebug(boolean isDebug) {
        mPickerYear.setDebug(isDebug);
        mPickerMonth.setDebug(isDebug);
        mPickerDay.setDebug(isDebug);
    }

    @Override
    public void setIndicator(boolean hasIndicator) {
        mPickerYear.setIndicator(hasIndicator);
        mPickerMonth.setIndicator(hasIndicator);
        mPickerDay.setIndicator(hasIndicator);
    }

    @Override
    public void setIndicatorColor(int indicatorColor) {
        mPickerYear.setIndicatorColor(indicatorColor);
        mPickerMonth.setIndicatorColor(indicatorColor);
        mPickerDay.setIndicatorColor(indicatorColor);
    }

    @Override
    public void setIndicatorSize(int indicatorSize) {
        mPickerYear.setIndicatorSize(indicatorSize);
        mPickerMonth.setIndicatorSize(indicatorSize);
        mPickerDay.setIndicatorSize(indicatorSize);
    }

    @Deprecated
    @Override
    public void setItemAlign(int align) {
        throw new UnsupportedOperationException("You don't need to set item align for" +
                "WheelDatePicker");
    }

    /**
     * Alignment is set per wheel; the shared setItemAlign throws instead.
     */
    @Override
    public void setItemAlignDay(int align) {
        mPickerDay.setItemAlign(align);
    }

    @Override
    public void setItemAlignMonth(int align) {
        mPickerMonth.setItemAlign(align);
    }

    @Override
    public void setItemAlignYear(int align) {
        mPickerYear.setItemAlign(align);
    }

    @Override
    public void setItemSpace(int itemSpace) {
        mPickerYear.setItemSpace(itemSpace);
        mPickerMonth.setItemSpace(itemSpace);
        mPickerDay.setItemSpace(itemSpace);
    }

    @Override
    public void setItemTextColor(int itemTextColor) {
        mPickerYear.setItemTextColor(itemTextColor);
        mPickerMonth.setItemTextColor(itemTextColor);
        mPickerDay.setItemTextColor(itemTextColor);
    }

    @Override
    public void setItemTextSize(int itemTextSize) {
        mPickerYear.setItemTextSize(itemTextSize);
        mPickerMonth.setItemTextSize(itemTextSize);
        mPickerDay.setItemTextSize(itemTextSize);
    }

    @Deprecated
    @Override
    public void setMaximumWidthText(String text) {
        throw new UnsupportedOperationException("You don't need to set maximum width text for" +
                "WheelDatePicker");
    }

    @Deprecated
    @Override
    public void setMaximumWidthTextPosition(int position) {
        throw new UnsupportedOperationException("You don't need to set maximum width text" +
                "position for WheelDatePicker");
    }

    /**
     * Updates the cache, the month wheel and the day wheel, but not the year; setSelectedMonth
     * below performs the same three steps.
     */
    @Override
    public void setMonth(int month) {
        mMonth = month;
        mPickerMonth.setSelectedMonth(month);
        mPickerDay.setMonth(month);
    }

    /**
     * Stores the labels for index, hands them to the month wheel, and then seeds mMonth from the
     * wheel's current month. Call it before any month selection reaches onItemSelected.
     */
    public void setNumers(String[] months) {
        this.months = months;
        mPickerMonth.setNumers(months);
        mMonth = mPickerMonth.getCurrentMonth();
    }

    /**
     * Passing null stops the reports, because onItemSelected checks for null before calling.
     */
    @Override
    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        mListener = listener;
    }

    /**
     * The three wheels already report to this view, and selections reach outside code only through
     * OnDateSelectedListener.
     */
    @Deprecated
    @Override
    public void setOnItemSelectedListener(WheelPicker.OnItemSelectedListener listener) {
        throw new UnsupportedOperationException("You can not set OnItemSelectedListener for" +
                "WheelDatePicker");
    }

    @Deprecated
    @Override
    public void setOnWheelChangeListener(WheelPicker.OnWheelChangeListener listener) {
        throw new UnsupportedOperationException("WheelDatePicker unsupport" +
                " setOnWheelChangeListener");
    }

    @Deprecated
    @Override
    public void setSameWidth(boolean hasSameWidth) {
        throw new UnsupportedOperationException("You don't need to set same width for" +
                "WheelDatePicker");
    }

    /**
     * Only mDay and the day wheel change; the year and month are left as they are.
     */
    @Override
    public void setSelectedDay(int day) {
        mDay = day;
        mPickerDay.setSelectedDay(day);
    }

    @Deprecated
    @Override
    public void setSelectedItemPosition(int position) {
        throw new UnsupportedOperationException("You can not set position of selected item for" +
                "WheelDatePicker");
    }

    @Override
    public void setSelectedItemTextColor(int selectedItemTextColor) {
        mPickerYear.setSelectedItemTextColor(selectedItemTextColor);
        mPickerMonth.setSelectedItemTextColor(selectedItemTextColor);
        mPickerDay.setSelectedItemTextColor(selectedItemTextColor);
    }

    /**
     * Same steps as setMonth.
     */
    @Override
    public void setSelectedMonth(int month) {
        mMonth = month;
        mPickerMonth.setSelectedMonth(month);
        mPickerDay.setMonth(month);
    }

    /**
     * Updates the cache and the year wheel, then passes the year to the day wheel; setYear below
     * does the same.
     */
    @Override
    public void setSelectedYear(int year) {
        mYear = year;
        mPickerYear.setSelectedYear(year);
        mPickerDay.setYear(year);
    }

    /**
     * Sets the lower bounds. The year wheel starts at and selects the date's year, and the day
     * wheel gets the start day and then the start year and month. The month wheel is not changed
     * here, and the cached mYear, mMonth and mDay are updated to the start date.
     */
    public void setStartDate(Date date) {
        // getMonthOfYear is 1-based, matching the month convention of the rest of this class.
        LocalDateTime localDateTime = LocalDateTime.fromDateFields(date);
        int startYear = localDateTime.getYear();
        int startMonth = localDateTime.getMonthOfYear();
        int startDay = localDateTime.getDayOfMonth();
        mPickerYear.setYearStart(startYear);
        mPickerYear.setSelectedYear(startYear);
        mPickerDay.setStartYearMonthDay(startYear, startMonth, startDay);
        // Runs after the start bounds are set. mDay is then read back from the day wheel rather
        // than taken from startDay.
        mPickerDay.setYearAndMonth(startYear, startMonth);
        mYear = startYear;
        mMonth = startMonth;
        mDay = mPickerDay.getCurrentDay();
    }

    @Override
    public void setTypeface(Typeface typeface) {
        mPickerYear.setTypeface(typeface);
        mPickerMonth.setTypeface(typeface);
        mPickerDay.setTypeface(typeface);
    }

    @Override
    public void setVisibleItemCount(int count) {
        mPickerYear.setVisibleItemCount(count);
        mPickerMonth.setVisibleItemCount(count);
        mPickerDay.setVisibleItemCount(count);
    }

    @Override
    public void setYear(int year) {
        mYear = year;
        mPickerYear.setSelectedYear(year);
        mPickerDay.setYear(year);
    }

    /**
     * The only date setter that updates all three wheels; the cached mDay is left unchanged.
     */
    @Override
    public void setYearAndMonth(int year, int month) {
        mYear = year;
        mMonth = month;
        mPickerYear.setSelectedYear(year);
        mPickerMonth.setSelectedMonth(month);
        mPickerDay.setYearAndMonth(year, month);
    }

    @Override
    public void setYearEnd(int end) {
        mPickerYear.setYearEnd(end);
    }

    /**
     * Year bounds go to the year wheel only; the day wheel is not told about them.
     */
    @Override
    public void setYearFrame(int start, int end) {
        mPickerYear.setYearFrame(start, end);
    }

    @Override
    public void setYearStart(int start) {
        mPickerYear.setYearStart(start);
    }

    /**
     * Receives this view and the date parsed from the cached year, month and day after each wheel
     * selection.
     */
    public interface OnDateSelectedListener {
        void onDateSelected(PillPickerNumberView view, Date date);
    }
}
