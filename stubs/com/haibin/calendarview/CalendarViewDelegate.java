// Stand-in for haibin CalendarView (com.haibin.calendarview): the settings and state one calendar view shares with its pagers and
// day views: range, week start, selection, colours, item height, listeners.
package com.haibin.calendarview;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no constructor reading XML attributes, unlike the library's delegate, which takes a Context
 * and AttributeSet and fills its fields from styled attributes; here the fields keep the defaults
 * below until code sets them.
 */
final class CalendarViewDelegate {
    static final int SELECT_MODE_DEFAULT = 0;
    static final int SELECT_MODE_MULTI = 2;

    int weekStart = 1;
    int minYear = 1971, minYearMonth = 1, minYearDay = 1;
    int maxYear = 2055, maxYearMonth = 12, maxYearDay = 31;
    int itemHeight;
    int selectMode = SELECT_MODE_DEFAULT;
    int maxMultiSelectSize = Integer.MAX_VALUE;
    final List<Calendar> multiSelected = new ArrayList<>();
    Calendar selectedCalendar;
    Calendar today = CalendarUtil.today();
    Class<?> monthViewClass;
    Class<?> weekViewClass;
    int selectedThemeColor = 0x50CFCFCF;
    int selectedTextColor = 0xFF111111;
    int selectedLunarTextColor = 0xFF111111;
    int schemeColor = 0xFFFF6F6F;
    int curMonthTextColor = 0xFF111111;
    int otherMonthTextColor = 0xFFE1E1E1;
    int curDayTextColor = Color.RED;
    CalendarView.OnCalendarSelectListener selectListener;
    CalendarView.OnCalendarInterceptListener interceptListener;
    CalendarView.OnCalendarMultiSelectListener multiSelectListener;
    CalendarView.OnMonthChangeListener monthChangeListener;
    CalendarView.OnViewChangeListener viewChangeListener;
    CalendarView.OnWeekChangeListener weekChangeListener;

    Calendar minCalendar() {
        Calendar c = new Calendar();
        c.setYear(minYear);
        c.setMonth(minYearMonth);
        c.setDay(minYearDay);
        return c;
    }

    Calendar maxCalendar() {
        Calendar c = new Calendar();
        c.setYear(maxYear);
        c.setMonth(maxYearMonth);
        c.setDay(maxYearDay);
        return c;
    }

    boolean isInRange(Calendar c) {
        return c.compareTo(minCalendar()) >= 0 && c.compareTo(maxCalendar()) <= 0;
    }
}
