package taltedex.eh.com.datalibrary.eventBusMsg;

/**
 * Posted when daily logs were saved. Type 1 asks the charts and the calendar to redraw; the
 * no-argument form leaves it at 0.
 */
public class DailyLogsMsg {
    private int type;

    public DailyLogsMsg() {
    }

    public DailyLogsMsg(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
