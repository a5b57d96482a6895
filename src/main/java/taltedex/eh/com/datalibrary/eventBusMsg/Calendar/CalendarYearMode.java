/*
 * Holds a clicked month time and an int flag for the today button.
 */
package taltedex.eh.com.datalibrary.eventBusMsg.Calendar;

public class CalendarYearMode {
    public long clickMonthTime;
    // 是否显示today按钮
    public int isShowTodayButton;
}
