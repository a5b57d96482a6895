package app.sync;

import androidx.annotation.NonNull;

import kotlinx.coroutines.internal.Symbol;

final class SemaphoreSupport {
    /**
     * Stored in a slot whose waiter was cancelled.
     */
    private static final Symbol CANCELLED = new Symbol("CANCELLED");

    private SemaphoreSupport() {
    }

    /**
     * Number of slots in each SemaphoreSegment.
     */
    static int segmentSize() {
        return 16;
    }

    @NonNull
    static Symbol cancelledMarker() {
        return CANCELLED;
    }
}
