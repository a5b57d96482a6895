/*
 * Marker with no state; its empty constructor makes every instance equivalent.
 */
package taltedex.eh.com.utillibrary.eventBusMsg;

public class DailyLogUploadedMsg {
    public DailyLogUploadedMsg() {
    }
}
