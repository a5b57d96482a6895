/*
 * Gates QR scan handling. begin hands out a numbered ticket only while the session is resumed and
 * idle, and returns -1 otherwise; complete accepts only the newest ticket.
 */
package com.taltedex.taltedex.common.biz.profile;

public final class ProfileQrScanSession {
    private boolean active;
    private boolean processing;
    private long generation;

    public final void resume() {
        active = true;
    }

    public final void pause() {
        active = false;
        processing = false;
        // Bumping generation here makes every ticket issued before the pause fail in complete,
        // even after resume.
        generation++;
    }

    public final long begin() {
        if (!active || processing) {
            return -1L;
        }
        processing = true;
        generation++;
        return generation;
    }

    public final boolean complete(long ticket) {
        if (!active || !processing || ticket != generation) {
            return false;
        }
        processing = false;
        return true;
    }

    public final void retry() {
        processing = false;
    }

    public final boolean isActive() {
        return active;
    }
}
