/*
 * Turns Flutter chart arguments into optional chart-version tracking parameters and sends events
 * with or without them.
 */
package taltedex.eh.com.ehpremomapp.main.flutter

import taltedex.eh.com.datalibrary.util.TrackerUtils

/**
 * Shared tracking helper for 4in1 chart menu native actions.
 */
object A4in1ChartMenuTracking {

    const val ARG_CHART_VERSION = "chartVersion"

    const val PARAM_CHART_VERSION = "chart_version"

    fun chartVersionParams(args: Map<*, *>?): Map<String, Any>? {
        // Only string values count: " v3 " becomes {chart_version=v3}, while blank, missing or
        // non-string values give null, so track falls back to the event-name-only overload.
        val chartVersion = (args?.get(ARG_CHART_VERSION) as? String)?.trim()
        return if (chartVersion.isNullOrEmpty()) null else mapOf(PARAM_CHART_VERSION to chartVersion)
    }

    fun track(eventName: String, params: Map<String, Any>?) {
        if (params == null) {
            TrackerUtils.trackEvent(eventName)
        } else {
            TrackerUtils.trackEvent(eventName, params)
        }
    }
}
