/*
 * Delivers changed 4in1 LH peaks to one registered listener as a map, but only for a valid user
 * whose numeric and wire ids still match the active session. emit binds the session checks to
 * MemData and UserInfoSp, while emitForSession takes them as functions so they can be replaced.
 * Each path (skip, deferral, delivery or failure) writes a UnifiedLhPeakLog entry under the trace
 * id "event:" plus userId.
 */
package com.taltedex.taltedex.common.biz.fourinone

import taltedex.eh.com.datalibrary.configure.UserInfoSp
import taltedex.eh.com.datalibrary.main.MemData

object FourInOnePeakChangeEmitter {
    interface Listener {
        fun emit(changes: Map<String, Any>)
    }

    /**
     * Volatile, so a listener set or cleared on one thread is seen by emit on another; register
     * replaces any earlier listener.
     */
    @Volatile
    private var listener: Listener? = null

    @JvmStatic
    fun register(listener: Listener) {
        this.listener = listener
    }

    @JvmStatic
    fun unregister() {
        listener = null
    }

    @JvmStatic
    fun emit(
        userId: Long,
        taltedexUserId: String?,
        changedPeaks: List<Map<String, Any>>
    ) {
        emitForSession(
            userId = userId,
            taltedexUserId = taltedexUserId,
            changedPeaks = changedPeaks,
            currentUserId = { MemData.userId },
            currentWireUserId = { UserInfoSp.getInstance().taltedexUserId }
        )
    }

    internal fun emitForSession(
        userId: Long,
        taltedexUserId: String?,
        changedPeaks: List<Map<String, Any>>,
        currentUserId: () -> Long,
        currentWireUserId: () -> String?
    ) {
        // The wire id is trimmed before comparison, so " u1 " and "u1" count as the same user;
        // null becomes empty and is rejected below.
        val normalizedTaltedexUserId = taltedexUserId?.trim().orEmpty()
        if (userId <= 0L || normalizedTaltedexUserId.isEmpty() || changedPeaks.isEmpty()) {
            // An invalid user takes precedence: userId 0 with an empty peak list logs
            // INVALID_USER, not NO_4IN1_PEAK_CHANGE.
            UnifiedLhPeakLog.event(
                traceId = "event:$userId",
                phase = "EVENT_SKIP",
                detail = "source=TEST reason=${
                    if (userId <= 0L || normalizedTaltedexUserId.isEmpty()) "INVALID_USER" else "NO_4IN1_PEAK_CHANGE"
                }"
            )
            return
        }
        if (currentUserId() != userId || currentWireUserId()?.trim() != normalizedTaltedexUserId) {
            UnifiedLhPeakLog.event(
                traceId = "event:$userId",
                phase = "EVENT_SKIP",
                detail = "source=TEST reason=STALE_SESSION changed4in1Peaks=${changedPeaks.size}"
            )
            return
        }
        val payload = linkedMapOf(
            "schemaVersion" to 1,
            "userId" to normalizedTaltedexUserId,
            "changedPeaks" to changedPeaks
        )
        // With no listener the payload is not kept anywhere; only the EVENT_DEFERRED log entry
        // records it.
        val targetListener = listener ?: run {
            UnifiedLhPeakLog.event(
                traceId = "event:$userId",
                phase = "EVENT_DEFERRED",
                detail = "source=TEST reason=LISTENER_UNAVAILABLE changed4in1Peaks=${changedPeaks.size}"
            )
            return
        }
        // runCatching turns a listener exception into an EVENT_FAILURE log instead of propagating
        // it; the return inside the lambda leaves emitForSession, because runCatching is inline.
        runCatching {
            // Re-check the session right before delivery.
            if (currentUserId() == userId && currentWireUserId()?.trim() == normalizedTaltedexUserId) {
                targetListener.emit(payload)
                UnifiedLhPeakLog.event(
                    traceId = "event:$userId",
                    phase = "EVENT_DELIVERED",
                    detail = "source=TEST changed4in1Peaks=${changedPeaks.size}"
                )
                return
            } else {
                UnifiedLhPeakLog.event(
                    traceId = "event:$userId",
                    phase = "EVENT_SKIP",
                    detail = "source=TEST reason=STALE_SESSION changed4in1Peaks=${changedPeaks.size}"
                )
            }
        }.onFailure { error ->
            UnifiedLhPeakLog.event(
                traceId = "event:$userId",
                phase = "EVENT_FAILURE",
                detail = "source=TEST error=${error::class.java.simpleName} " +
                    "changed4in1Peaks=${changedPeaks.size}"
            )
        }
    }
}
