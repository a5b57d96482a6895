/*
 * Holds the route paths and channel method names as constants. It builds route requests for the
 * home and entry screens and validates any selected date before adding it to the parameters.
 */
package com.taltedex.common.flutter

import java.util.Collections

/** Host routes and platform channel method names for the blood pressure feature. */
object BloodPressureHostContract {
    const val ROUTE_HOME = "blood-pressure/home"
    const val ROUTE_ENTRY = "blood-pressure/entry"
    const val ROUTE_HISTORY = "blood-pressure/history"
    const val ROUTE_DETAIL = "blood-pressure/detail"
    const val ROUTE_PAIRING = "blood-pressure/pairing"
    const val ROUTE_DEVICE_GUIDE = "blood-pressure/device-guide"

    const val METHOD_GET_BINDING_SUMMARY = "getBloodPressureBindingSummary"
    const val METHOD_GET_DAILY_SUMMARY = "getBloodPressureDailySummary"
    const val METHOD_BINDING_CHANGED = "bloodPressureBindingChanged"
    const val METHOD_DAILY_SUMMARY_CHANGED = "bloodPressureDailySummaryChanged"

    /**
     * Read-only set of the six route paths; getCanonicalRoutes returns this same instance on every
     * call.
     */
    private val canonicalRoutes: Set<String> = Collections.unmodifiableSet(
        setOf(
            ROUTE_HOME,
            ROUTE_ENTRY,
            ROUTE_HISTORY,
            ROUTE_DETAIL,
            ROUTE_PAIRING,
            ROUTE_DEVICE_GUIDE,
        )
    )

    fun getCanonicalRoutes(): Set<String> = canonicalRoutes

    fun homeRoute(selectedDate: String? = null): BloodPressureRouteRequest {
        // A null date skips validation; a malformed date throws IllegalArgumentException before
        // any request is built.
        selectedDate?.let(BloodPressureDateContract::requireValid)
        return BloodPressureRouteRequest(
            path = ROUTE_HOME,
            params = selectedDate?.let { mapOf("selectedDate" to it) } ?: emptyMap(),
        )
    }

    fun createEntryRoute(selectedDate: String): BloodPressureRouteRequest {
        // Here the date is required, and params always carry mode=create along with it.
        BloodPressureDateContract.requireValid(selectedDate)
        return BloodPressureRouteRequest(
            path = ROUTE_ENTRY,
            params = mapOf("mode" to "create", "selectedDate" to selectedDate),
        )
    }
}
