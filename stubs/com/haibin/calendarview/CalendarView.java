// Stand-in for haibin CalendarView (com.haibin.calendarview): a month pager (or, in week mode, a week pager) of the project's
// MonthView/WeekView classes named in the layout (month_view / week_view); keeps the range,
// the selected day and the listeners, and reports clicks and month changes.
package com.haibin.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.List;

public class CalendarView extends FrameLayout {
    private final CalendarViewDelegate mDelegate = new CalendarViewDelegate();
    private final MonthViewPager mMonthPager;
    private final WeekViewPager mWeekPager;
    private boolean mWeekMode;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDelegate.itemHeight = (int) (56 * context.getResources().getDisplayMetrics().density);
        String showMode = null;
        if (attrs != null) {
            // Attributes are matched here by their bare names, and only these five are read; the
            // library reads its declared styleable attributes instead, including the range,
            // colours and text sizes, which this stub leaves at their defaults.
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                String value = attrs.getAttributeValue(i);
                if ("month_view".equals(name)) {
                    mDelegate.monthViewClass = classOf(value);
                } else if ("week_view".equals(name)) {
                    mDelegate.weekViewClass = classOf(value);
                } else if ("calendar_show_mode".equals(name)) {
                    showMode = value;
                } else if ("calendar_height".equals(name) && attrs.getAttributeNameResource(i) != 0) {
                    TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attrs.getAttributeNameResource(i)});
                    mDelegate.itemHeight = a.getDimensionPixelSize(0, mDelegate.itemHeight);
                    a.recycle();
                } else if ("select_mode".equals(name) && ("multi_mode".equals(value) || "2".equals(value))) {
                    mDelegate.selectMode = CalendarViewDelegate.SELECT_MODE_MULTI;
                }
            }
        }
        // Naming only a week_view class also turns on week mode here; the library decides this
        // from calendar_show_mode alone.
        mWeekMode = "only_week_view".equals(showMode) || "1".equals(showMode)
                || (mDelegate.monthViewClass == null && mDelegate.weekViewClass != null);
        mDelegate.selectedCalendar = mDelegate.today;
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        mMonthPager = new MonthViewPager(context, mDelegate);
        mWeekPager = new WeekViewPager(context, mDelegate);
        box.addView(mMonthPager, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, mDelegate.itemHeight * 6));
        box.addView(mWeekPager, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, mDelegate.itemHeight));
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        applyMode();
        scrollToCalendar(mDelegate.today.getYear(), mDelegate.today.getMonth(), mDelegate.today.getDay());
    }

    private Class<?> classOf(String name) {
        if (name == null || name.length() == 0) return null;
        try {
            return Class.forName(name.startsWith(".") ? getContext().getPackageName() + name : name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private void applyMode() {
        mMonthPager.setVisibility(mWeekMode ? GONE : VISIBLE);
        mWeekPager.setVisibility(mWeekMode ? VISIBLE : GONE);
    }

    /** Switches between the month and week pagers (CalendarLayout expand/shrink). */
    void showWeekView(boolean week) {
        if (mWeekMode == week) return;
        mWeekMode = week;
        applyMode();
        Calendar c = mDelegate.selectedCalendar != null ? mDelegate.selectedCalendar : mDelegate.today;
        scrollTo(c, false);
        if (mDelegate.viewChangeListener != null) mDelegate.viewChangeListener.onViewChange(!week);
    }

    void onDaySelected(Calendar calendar) {
        if (!mWeekMode && (calendar.getYear() != mMonthPager.yearAt(mMonthPager.getCurrentItem())
                || calendar.getMonth() != mMonthPager.monthAt(mMonthPager.getCurrentItem()))) {
            mMonthPager.showMonth(calendar.getYear(), calendar.getMonth(), true);
        }
        mMonthPager.invalidateViews();
        mWeekPager.invalidateViews();
    }

    private void scrollTo(Calendar calendar, boolean smooth) {
        mMonthPager.showMonth(calendar.getYear(), calendar.getMonth(), smooth);
        mWeekPager.showWeek(calendar, smooth);
        mMonthPager.invalidateViews();
        mWeekPager.invalidateViews();
    }

    public void scrollToCalendar(int year, int month, int day) {
        scrollToCalendar(year, month, day, false, true);
    }

    public void scrollToCalendar(int year, int month, int day, boolean smoothScroll) {
        scrollToCalendar(year, month, day, smoothScroll, true);
    }

    /** Selects the day and shows its month (or week); tells the select listener if asked. */
    public void scrollToCalendar(int year, int month, int day, boolean smoothScroll, boolean invokeListener) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setCurrentDay(calendar.equals(mDelegate.today));
        calendar.setCurrentMonth(true);
        if (!calendar.isAvailable() || !mDelegate.isInRange(calendar)) return;
        if (mDelegate.interceptListener != null && mDelegate.interceptListener.onCalendarIntercept(calendar)) {
            mDelegate.interceptListener.onCalendarInterceptClick(calendar, false);
            return;
        }
        mDelegate.selectedCalendar = calendar;
        scrollTo(calendar, smoothScroll);
        if (invokeListener && mDelegate.selectListener != null) {
            mDelegate.selectListener.onCalendarSelect(calendar, false);
        }
    }

    /** Limits the calendar to the given dates. */
    public void setRange(int minYear, int minYearMonth, int minYearDay, int maxYear, int maxYearMonth, int maxYearDay) {
        mDelegate.minYear = minYear;
        mDelegate.minYearMonth = minYearMonth;
        mDelegate.minYearDay = minYearDay;
        mDelegate.maxYear = maxYear;
        mDelegate.maxYearMonth = maxYearMonth;
        mDelegate.maxYearDay = maxYearDay;
        mMonthPager.refresh();
        mWeekPager.refresh();
        Calendar c = mDelegate.selectedCalendar;
        if (c == null || !mDelegate.isInRange(c)) {
            c = mDelegate.isInRange(mDelegate.today) ? mDelegate.today : mDelegate.minCalendar();
            mDelegate.selectedCalendar = c;
        }
        scrollTo(c, false);
    }

    public Calendar getSelectedCalendar() {
        return mDelegate.selectedCalendar;
    }

    public List<Calendar> getCurrentWeekCalendars() {
        return mWeekPager.currentWeek();
    }

    public MonthViewPager getMonthViewPager() {
        return mMonthPager;
    }

    public void setWeekStarWithSun() {
        setWeekStart(1);
    }

    public void setWeekStarWithMon() {
        setWeekStart(2);
    }

    private void setWeekStart(int weekStart) {
        if (mDelegate.weekStart == weekStart) return;
        mDelegate.weekStart = weekStart;
        mMonthPager.refresh();
        mWeekPager.refresh();
        if (mDelegate.selectedCalendar != null) scrollTo(mDelegate.selectedCalendar, false);
    }

    public void setSelectedColor(int selectedThemeColor, int selectedTextColor, int selectedLunarTextColor) {
        mDelegate.selectedThemeColor = selectedThemeColor;
        mDelegate.selectedTextColor = selectedTextColor;
        mDelegate.selectedLunarTextColor = selectedLunarTextColor;
        update();
    }

    /** Re-applies the settings to the day views and redraws them. */
    public void update() {
        for (BaseMonthView v : mMonthPager.mViews) {
            v.setup(mDelegate);
            v.invalidate();
        }
        for (WeekView v : mWeekPager.mViews) {
            v.setup(mDelegate);
            v.invalidate();
        }
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mDelegate.selectListener = listener;
        if (listener != null && mDelegate.selectedCalendar != null && mDelegate.selectMode != CalendarViewDelegate.SELECT_MODE_MULTI
                && mDelegate.isInRange(mDelegate.selectedCalendar)) {
            listener.onCalendarSelect(mDelegate.selectedCalendar, false);
        }
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        mDelegate.interceptListener = listener;
    }

    public void setOnCalendarMultiSelectListener(OnCalendarMultiSelectListener listener) {
        mDelegate.multiSelectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mDelegate.monthChangeListener = listener;
    }

    public void setOnWeekChangeListener(OnWeekChangeListener listener) {
        mDelegate.weekChangeListener = listener;
    }

    public void setOnViewChangeListener(OnViewChangeListener listener) {
        mDelegate.viewChangeListener = listener;
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarInterceptListener {
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarMultiSelectListener {
        void onCalendarMultiSelectOutOfRange(Calendar calendar);

        void onMultiSelectOutOfSize(Calendar calendar, int maxSize);

        void onCalendarMultiSelect(Calendar calendar, int curSize, int maxSize);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnWeekChangeListener {
        void onWeekChange(List<Calendar> weekCalendars);
    }

    public interface OnViewChangeListener {
        void onViewChange(boolean isMonthView);
    }
}
