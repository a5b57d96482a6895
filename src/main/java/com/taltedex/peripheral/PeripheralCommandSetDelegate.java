package com.taltedex.peripheral;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.LinkedList;

/**
 * Sends a peripheral's commands one at a time: the next command goes out once the reply of the
 * same type arrives through replied, or after 3 s without one, when the timeout callback hears of
 * the command.
 */
public class PeripheralCommandSetDelegate {

    private static final long TIMEOUT_MILLIS = 3000;

    private final Peripheral peripheral;
    private final LinkedList<DataPacket> queue = new LinkedList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TimeoutCallback timeoutCallback;
    private long timeoutAt;
    private final Runnable timeoutTask = () -> {
        synchronized (this) {
            if (SystemClock.uptimeMillis() < timeoutAt) {
                return;
            }
            DataPacket timedOut = queue.poll();
            if (timeoutCallback != null && timedOut != null) {
                timeoutCallback.onTimeout(timedOut);
            }
            sendNext();
        }
    };

    public PeripheralCommandSetDelegate(Peripheral peripheral) {
        this.peripheral = peripheral;
    }

    public void setTimeoutCallback(TimeoutCallback timeoutCallback) {
        this.timeoutCallback = timeoutCallback;
    }

    public synchronized void set(DataPacket command) {
        queue.add(command);
        if (queue.size() == 1) {
            sendNext();
        }
    }

    /**
     * A reply of this type ends the wait for the command in flight.
     */
    public synchronized void replied(byte type) {
        DataPacket current = queue.peek();
        if (current != null && current.getType() == type) {
            handler.removeCallbacks(timeoutTask);
            queue.poll();
            sendNext();
        }
    }

    private void sendNext() {
        DataPacket next = queue.peek();
        if (next != null) {
            peripheral.set(next);
            timeoutAt = SystemClock.uptimeMillis() + TIMEOUT_MILLIS;
            handler.postAtTime(timeoutTask, timeoutAt);
        }
    }

    public interface TimeoutCallback {

        void onTimeout(DataPacket dataPacket);
    }
}
