package com.taltedex.common.flutter

/** Route path and parameters for opening a blood pressure screen. */
data class BloodPressureRouteRequest(
    val path: String,
    val params: Map<String, Any>,
)
