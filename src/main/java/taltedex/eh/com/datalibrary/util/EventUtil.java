/*
 * Posts UI-refresh messages on the simple EventBus, throttled by one shared timestamp. A throttled
 * post within 5000 ms of the last accepted one is dropped, and because both senders share that
 * timestamp, a call to either one blocks the other.
 */
package taltedex.eh.com.datalibrary.util;

import android.util.Log;

import org.simple.eventbus.EventBus;

import taltedex.eh.com.datalibrary.eventBusMsg.RefreshUIMsg;

public class EventUtil {
    /**
     * Time of the last accepted throttled post; 0 means none yet, which lets the first call
     * through.
     */
    private static long eventTime;
    private static final int MAX = 5000;

    public static void sendLHRefreshUIEvent(boolean b) {
        // The calendarLH message is posted before the throttle check, so it goes out on every call
        // with b true, even when the lhLevel post is then dropped.
        if (b){
            EventBus.getDefault().post(new RefreshUIMsg("calendarLH"));
        }
        Log.i("JIJINNNBW","进入.......");
        if (eventTime!=0){
            long currentTimeMillis = System.currentTimeMillis();
            if ((currentTimeMillis-eventTime)<=MAX){
                Log.i("JIJINNNBW","过于频繁已拦截.......");
                return;
            }
        }
        eventTime = System.currentTimeMillis();
        Log.i("JIJINNNBW","进入.......发送");
        EventBus.getDefault().post(new RefreshUIMsg("lhLevel"));
    }

    public static void sendRefreshUIEvent() {
        Log.i("JIJINNNBW","进入.......");
        if (eventTime!=0){
            long currentTimeMillis = System.currentTimeMillis();
            if ((currentTimeMillis-eventTime)<=MAX){
                Log.i("JIJINNNBW","过于频繁已拦截.......");
                return;
            }
        }
        eventTime = System.currentTimeMillis();
        Log.i("JIJINNNBW","进入.......发送");
        EventBus.getDefault().post(new RefreshUIMsg());
    }
}
