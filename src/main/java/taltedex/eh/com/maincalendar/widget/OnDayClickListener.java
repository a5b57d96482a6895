package taltedex.eh.com.maincalendar.widget;

import taltedex.eh.com.datalibrary.entity.DateDay;

public interface OnDayClickListener {
    /**
     * called when the day of the month is clicked
     *
     * @param dateDay the clicked day
     */
    void onDayClick(DateDay dateDay);
}
