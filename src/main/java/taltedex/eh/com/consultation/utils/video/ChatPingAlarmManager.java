/*
 * A process-wide singleton reposts one main-looper Runnable each interval from onCreate until
 * onDestroy. Each run asks QBChatService whether it is logged in; if it is not, the run calls
 * pingFailed on every registered listener. Listeners are added through the object that
 * getInstanceFor returns, and that method returns null before onCreate and after onDestroy.
 */
package taltedex.eh.com.consultation.utils.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.quickblox.chat.QBChatService;

import org.jivesoftware.smackx.ping.PingFailedListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Checks the chat connection every 30 minutes between onCreate and onDestroy, and tells the ping
 * listeners when it is gone.
 */
public class ChatPingAlarmManager {

    /**
     * 30 min × 60 s × 1000 ms = 1,800,000 ms.
     */
    private static final long PING_INTERVAL_MS = 30 * 60 * 1000L;

    private static ChatPingAlarmManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Copy-on-write, so the ping loop can iterate while listeners are added and onDestroy can
     * clear the list.
     */
    private final List<PingFailedListener> pingFailedListeners = new CopyOnWriteArrayList<>();
    private final Runnable ping = new Runnable() {
        @Override
        public void run() {
            if (!QBChatService.getInstance().isLoggedIn()) {
                for (PingFailedListener listener : pingFailedListeners) {
                    listener.pingFailed();
                }
            }
            // Reschedules itself whether or not the check failed, so the loop keeps running until
            // onDestroy removes the pending post.
            handler.postDelayed(this, PING_INTERVAL_MS);
        }
    };

    public static synchronized void onCreate(Context context) {
        if (instance == null) {
            instance = new ChatPingAlarmManager();
            // The first check runs only after one full interval, and a repeated onCreate while an
            // instance exists schedules nothing more, so loops never stack.
            instance.handler.postDelayed(instance.ping, PING_INTERVAL_MS);
        }
    }

    public static synchronized ChatPingAlarmManager getInstanceFor() {
        return instance;
    }

    public static synchronized void onDestroy() {
        if (instance != null) {
            // Removing the pending post ends the loop; listeners are dropped with the instance, so
            // a later onCreate starts with none.
            instance.handler.removeCallbacks(instance.ping);
            instance.pingFailedListeners.clear();
            instance = null;
        }
    }

    public void addPingListener(PingFailedListener listener) {
        pingFailedListeners.add(listener);
    }
}
