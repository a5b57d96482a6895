/*
 * Keeps one background thread that wakes about every 60 seconds and runs a reminder check with no
 * early tolerance. The static thread field is both the "running" marker and the stop signal. The
 * loop keeps running only while the field still points at itself. start and stop are synchronized,
 * and the shared LOCK lets stop wake a waiting thread at once.
 */
package taltedex.eh.com.profile.view.reminder.worker;

import android.content.Context;

public class ReminderThread {
    private static volatile Thread thread = null;
    private static final Object LOCK = new Object();

    public static synchronized void start(final Context context) {
        // Calling start again while a thread is recorded does nothing, so at most one loop is
        // created through this method.
        if (thread != null) return;

        thread = new Thread("ReminderThread") {
            @Override
            public void run() {
                super.run();
                // The loop ends once the field no longer holds this thread, either by stop() or after an interrupt.
                while (ReminderThread.getThread() == this) {
                    try {
                        synchronized (getLock()) {
                            // 60秒检查一次
                            getLock().wait(60000L);
                        }
                    } catch (InterruptedException e) {
                        // Clearing the field after an interrupt ends the loop and lets a later
                        // start create a new thread.
                        setThread(null);
                        e.printStackTrace();
                    }
                    if (ReminderThread.getThread() == this) {
                        // 不提前提醒，只在通知时间之后的范围内触发
                        ReminderWorker.checkReminders(context, 0);
                    }
                }
            }
        };
        thread.start();
    }

    public static synchronized void stop() {
        // Clearing the field before the notify means the woken thread skips its check and exits. A
        // start called right after can create a new thread while the old one winds down.
        thread = null;
        synchronized (getLock()) {
            getLock().notify();
        }
    }

    static Thread getThread() {
        return thread;
    }

    static void setThread(Thread thread) {
        ReminderThread.thread = thread;
    }

    static Object getLock() {
        return LOCK;
    }
}
