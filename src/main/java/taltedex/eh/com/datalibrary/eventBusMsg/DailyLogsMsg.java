package taltedex.eh.com.datalibrary.eventBusMsg;

/**
 * Daily log data changed. type tells what changed; caleander names the page that changed it
 * ("maincalendar", "lhLevel", "notifyDataChanged").
 */
public class DailyLogsMsg {
    private int type;
    private String caleander;

    public DailyLogsMsg() {
    }

    public DailyLogsMsg(int type) {
        this.type = type;
    }

    public String getCaleander() {
        return caleander;
    }

    public int getType() {
        return type;
    }
}
