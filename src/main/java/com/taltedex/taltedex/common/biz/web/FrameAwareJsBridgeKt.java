package com.taltedex.taltedex.common.biz.web;

public final class FrameAwareJsBridgeKt {
    private static final long FRAME_BRIDGE_FRESH_WINDOW_MS = 5000;

    /**
     * Maps the current time onto the sender's clock and accepts the timestamp only if it is positive,
     * not in the future and at most FRAME_BRIDGE_FRESH_WINDOW_MS old.
     */
    public static final boolean bridgeTimestampFresh(long sentAt, long localAnchor, long remoteAnchor, long now) {
        // If now is before remoteAnchor, the elapsed time would be negative, so the timestamp is
        // rejected.
        if (now < remoteAnchor) {
            return false;
        }
        // Example: localAnchor 1000, remoteAnchor 500 and now 2500 give latestAllowed 3000. Then
        // sentAt is accepted only from 1 to 3000.
        long latestAllowed = localAnchor + (now - remoteAnchor);
        return sentAt > 0 && sentAt <= latestAllowed && latestAllowed - sentAt <= FRAME_BRIDGE_FRESH_WINDOW_MS;
    }
}
