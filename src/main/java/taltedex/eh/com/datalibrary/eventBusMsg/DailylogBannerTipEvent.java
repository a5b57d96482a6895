/*
 * Event carrying one int type in a public field.
 */
package taltedex.eh.com.datalibrary.eventBusMsg;

public class DailylogBannerTipEvent {
    public int type;

    public DailylogBannerTipEvent(int type) {
        this.type = type;
    }
}
