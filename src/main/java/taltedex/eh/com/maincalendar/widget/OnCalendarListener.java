/*
 * Callbacks for a tapped day and the top month after scrolling.
 */
package taltedex.eh.com.maincalendar.widget;

import taltedex.eh.com.datalibrary.entity.DateDay;

public interface OnCalendarListener {
    void onClickDate(DateDay dateDay);
    void onScrollItem(String title, int position);
}
