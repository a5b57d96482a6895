/*
 * Calendar filter choices, with one shared, mutable current selection that starts at ALL.
 */
package taltedex.eh.com.maincalendar.view;

public enum CalendarFilterType {
    ALL, LH_TEST, BBT_TEST, SEX, IUI_CYCLES, CM_TEST, SYMPTOMS;

    public static CalendarFilterType currentFilter = ALL;
}
