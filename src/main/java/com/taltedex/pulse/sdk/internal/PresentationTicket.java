package com.taltedex.pulse.sdk.internal;

/** The shared cancel + session-ended flags of one presentation. */
public final class PresentationTicket {
    private volatile boolean isCancelled;
    private volatile boolean sessionEnded;

    public final boolean isCancelled() { return isCancelled; }
    public final boolean getSessionEnded() { return sessionEnded; }

    /**
     * Marks the ticket cancelled; when [appEnded] is true the session is marked ended as well.
     */
    public final void cancel(boolean appEnded) {
        // Cancelled is set before sessionEnded, and neither is ever cleared, so a thread that sees
        // sessionEnded also sees isCancelled.
        this.isCancelled = true;
        if (appEnded) {
            this.sessionEnded = true;
        }
    }
}
