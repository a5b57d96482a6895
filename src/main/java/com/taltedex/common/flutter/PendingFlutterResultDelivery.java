/*
 * Holds at most one result map. takePendingResult returns it and clears the slot, so each stored
 * map is handed out only once.
 */
package com.taltedex.common.flutter;

import java.util.Map;

final class PendingFlutterResultDelivery {

    private Map<String, Object> pendingResult;

    boolean hasPendingResult() {
        return pendingResult != null;
    }

    void setPendingResult(Map result) {
        // Replaces any result not yet taken; storing null empties the slot.
        pendingResult = result;
    }

    Map takePendingResult() {
        Map<String, Object> result = pendingResult;
        pendingResult = null;
        return result;
    }
}
