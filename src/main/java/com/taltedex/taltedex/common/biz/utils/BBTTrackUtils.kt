/*
 * Holds one pending BBT value and reports it once: track sends a Log/BBT/Tracking event with the
 * upload type and then clears the value.
 */
package com.taltedex.taltedex.common.biz.utils

import taltedex.eh.com.datalibrary.util.TrackerUtils
import taltedex.eh.com.utillibrary.log.AppLog

object BBTTrackUtils {
    private var trackValue: String = ""

    fun setTrackValue(value: String?) {
        trackValue = value.orEmpty()
        AppLog.devLog("setTrackValue:  $value")
    }

    fun track(uploadType: String) {
        // Returns early when no value has been set or the value was already sent.
        if (trackValue.isEmpty()) return

        TrackerUtils.trackEvent(
            "Log/BBT/Tracking",
            mapOf(
                "UploadType" to uploadType,
                "BBT" to trackValue
            )
        )

        // Clearing the value means each value that is set gets reported at most once.
        trackValue = ""
    }
}
