/*
 * Runs a completion action at most once, either from a direct complete call or from the timeout
 * that scheduleTimeout sets up through the injected Scheduler.
 */
package taltedex.eh.com.consultation.utils.chat;

final class QBAsyncCompletionGate {

    interface Cancellable {
        void cancel();
    }

    interface Scheduler {
        Cancellable schedule(Runnable action, long delayMillis);
    }

    private final Scheduler scheduler;
    private final long timeoutMillis;
    private final Runnable completion;
    private Cancellable timeout;
    private boolean completed;

    QBAsyncCompletionGate(Scheduler scheduler, long timeoutMillis, Runnable completion) {
        this.scheduler = scheduler;
        this.timeoutMillis = timeoutMillis;
        this.completion = completion;
    }

    synchronized void scheduleTimeout() {
        // Sets up at most one timeout, and none once completion has happened.
        if (!completed && timeout == null) {
            timeout = scheduler.schedule(this::complete, timeoutMillis);
        }
    }

    // Runs the completion at most once; a pending timeout is cancelled.
    void complete() {
        Cancellable timeoutToCancel;
        synchronized (this) {
            if (completed) {
                return;
            }
            completed = true;
            timeoutToCancel = timeout;
        }
        // The timeout is cancelled and the completion runs only after the lock is released, so the
        // completion never runs while holding this gate's monitor.
        if (timeoutToCancel != null) {
            timeoutToCancel.cancel();
        }
        completion.run();
    }
}
