/*
 * Rate-limits page-view tracking by event name: each instance remembers when it last sent an event
 * and drops repeats that arrive within maxTime milliseconds (default 5 minutes).
 */
package com.taltedex.taltedex.common.biz.utils

import taltedex.eh.com.datalibrary.util.TrackerUtils
import taltedex.eh.com.utillibrary.log.AppLog

class TrackPVUtils constructor(private val maxTime: Long = 5 * 60 * 1000) {

    private val map = HashMap<String, TrackBean>()

    @JvmOverloads
    fun trackPV(event: String?, eventValues: Map<String, Any>? = null) {
        event ?: return
        if (event.isEmpty()) return

        val lastTrack = map[event]
        if (lastTrack != null) {
            val duration = System.currentTimeMillis() - lastTrack.time
            // Example: with the default 300000 ms, a repeat after 120000 ms is dropped and its
            // time is not stored, so the window still counts from the last event that was sent.
            if (duration < maxTime) {
                AppLog.devLog("时间过小,不能上报埋点: $event")
                return
            }
        }

        map[event] = TrackBean(
            eventValues
        )

        TrackerUtils.trackEvent(event, eventValues)
    }

    private data class TrackBean(
        val eventValues: Map<String, Any>?
    ) {
        val time = System.currentTimeMillis()
    }
}
