// Stand-in for CalendarListview (com.andexert.calendarlistview.library): the screen that owns a DayPickerView: it decides what a tap on a day
// does to the selected periods and hears about the result and the month in view.
package com.andexert.calendarlistview.library;

import java.util.Map;

import taltedex.eh.com.datalibrary.entity.DateDay;
import taltedex.eh.com.datalibrary.entity.SelectedDays;

public interface DatePickerController {
    Map<String, SelectedDays> getSelectedDayByClickList(Map<String, SelectedDays> selectedDays, DateDay clickDateDay);

    void onDateRangeSelectedList(Map<String, SelectedDays> selectedDays);

    void onCurrentMonth(String currentMonth, int monthPosition);
}
