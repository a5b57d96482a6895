/*
 * Checks that a binding-change payload is a map with no key other than "deviceId". A null or
 * non-map payload fails with PAYLOAD_NOT_MAP, and other failures throw a parse exception carrying
 * the matching reason.
 */
package com.taltedex.common.flutter

internal object BloodPressureBindingInvalidationPayload {
    const val INVALID_PAYLOAD_ERROR = "invalid_blood_pressure_binding_changed"

    fun validate(arguments: Any?) {
        val map = arguments as? Map<*, *>
            ?: fail(BloodPressureBindingInvalidationParseReason.PAYLOAD_NOT_MAP)

        val keys = map.keys
        for (key in keys) {
            if (key !is String || key != "deviceId") {
                fail(BloodPressureBindingInvalidationParseReason.UNKNOWN_FIELD)
            }
        }
        if (map.size > 1) {
            fail(BloodPressureBindingInvalidationParseReason.UNKNOWN_FIELD)
        }

        // An empty map or a null deviceId is accepted, but a present value must be a non-blank
        // string, so " " fails with INVALID_DEVICE_ID.
        if (!map.containsKey("deviceId")) return
        val deviceId = map["deviceId"]
        if (deviceId == null) return
        if (deviceId !is String || deviceId.isBlank()) {
            fail(BloodPressureBindingInvalidationParseReason.INVALID_DEVICE_ID)
        }
    }

    private fun fail(reason: BloodPressureBindingInvalidationParseReason): Nothing {
        throw BloodPressureBindingInvalidationParseException(reason)
    }
}
