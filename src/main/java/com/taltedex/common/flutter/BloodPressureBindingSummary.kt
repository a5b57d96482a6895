/*
 * Turns an untyped map, such as a platform-channel payload, into an immutable binding summary, or
 * throws BloodPressureBindingSummaryParseException carrying a reason. parse rejects non-map input
 * and unknown keys. It then reads three required booleans, two optional non-blank strings and two
 * optional non-negative timestamps. Last, it checks that the connection, device id, display name
 * and last sync time agree with the bound flag. The first failing check picks the reason, so type
 * errors win over consistency errors.
 */
package com.taltedex.common.flutter

data class BloodPressureBindingSummary(
    val bloodPressureBound: Boolean,
    val connected: Boolean,
    val stale: Boolean,
    val deviceId: String?,
    val displayName: String?,
    val lastSyncAt: Long?,
    val lastRefreshedAt: Long?,
) {
    companion object {
        /**
         * Exact key whitelist: a key that is not a String, or is not in this set, fails the whole
         * payload with UNKNOWN_FIELD, and this is checked before any field is read.
         */
        private val allowedKeys = setOf(
            "bloodPressureBound",
            "connected",
            "stale",
            "deviceId",
            "displayName",
            "lastSyncAt",
            "lastRefreshedAt",
        )

        private fun fail(reason: BloodPressureBindingParseReason): Nothing {
            throw BloodPressureBindingSummaryParseException(reason)
        }

        private fun Map<*, *>.optionalNonBlankString(
            key: String,
            reason: BloodPressureBindingParseReason,
        ): String? {
            // An absent key means null, but a key present with a null value fails the cast below,
            // so an explicit null is rejected.
            if (!containsKey(key)) return null
            val value = this[key] as? String ?: fail(reason)
            if (value.isBlank()) fail(reason)
            return value
        }

        private fun Map<*, *>.optionalTimestamp(
            key: String,
            reason: BloodPressureBindingParseReason,
        ): Long? {
            if (!containsKey(key)) return null
            // Int is widened and Long is kept; any other type, including Double or an explicit
            // null, fails. Zero passes and -1 fails.
            val value = when (val raw = this[key]) {
                is Int -> raw.toLong()
                is Long -> raw
                else -> fail(reason)
            }
            if (value < 0L) fail(reason)
            return value
        }

        private fun Map<*, *>.requiredBoolean(
            key: String,
            missingReason: BloodPressureBindingParseReason,
            typeReason: BloodPressureBindingParseReason,
        ): Boolean {
            // Missing and wrong-typed values get separate reasons; a present key with a null value
            // counts as the wrong type.
            if (!containsKey(key)) fail(missingReason)
            return this[key] as? Boolean ?: fail(typeReason)
        }

        @JvmStatic
        fun parse(payload: Any?): BloodPressureBindingSummary {
            val map = payload as? Map<*, *> ?: fail(BloodPressureBindingParseReason.PAYLOAD_NOT_MAP)
            if (map.keys.any { key -> key !is String || key !in allowedKeys }) {
                fail(BloodPressureBindingParseReason.UNKNOWN_FIELD)
            }

            // Read in the order bound, connected, stale, so with several bad fields the earliest
            // one's reason is thrown.
            val bound = map.requiredBoolean(
                key = "bloodPressureBound",
                missingReason = BloodPressureBindingParseReason.MISSING_BLOOD_PRESSURE_BOUND,
                typeReason = BloodPressureBindingParseReason.INVALID_BLOOD_PRESSURE_BOUND,
            )
            val connected = map.requiredBoolean(
                key = "connected",
                missingReason = BloodPressureBindingParseReason.MISSING_CONNECTED,
                typeReason = BloodPressureBindingParseReason.INVALID_CONNECTED,
            )
            val stale = map.requiredBoolean(
                key = "stale",
                missingReason = BloodPressureBindingParseReason.MISSING_STALE,
                typeReason = BloodPressureBindingParseReason.INVALID_STALE,
            )
            val deviceId = map.optionalNonBlankString(
                key = "deviceId",
                reason = BloodPressureBindingParseReason.INVALID_DEVICE_ID,
            )
            val displayName = map.optionalNonBlankString(
                key = "displayName",
                reason = BloodPressureBindingParseReason.INVALID_DISPLAY_NAME,
            )
            val lastSyncAt = map.optionalTimestamp(
                key = "lastSyncAt",
                reason = BloodPressureBindingParseReason.INVALID_LAST_SYNC_AT,
            )
            val lastRefreshedAt = map.optionalTimestamp(
                key = "lastRefreshedAt",
                reason = BloodPressureBindingParseReason.INVALID_LAST_REFRESHED_AT,
            )

            // Consistency rules run only after every type is valid. A connection implies a bound
            // device, and a bound device needs deviceId; for example, bound=true with no deviceId
            // throws BOUND_WITHOUT_DEVICE_ID.
            if (connected && !bound) {
                fail(BloodPressureBindingParseReason.CONNECTED_WITHOUT_BOUND_DEVICE)
            }
            if (bound && deviceId == null) {
                fail(BloodPressureBindingParseReason.BOUND_WITHOUT_DEVICE_ID)
            }
            // An unbound summary may not carry deviceId, displayName or lastSyncAt. stale and
            // lastRefreshedAt are not tied to bound, so {bloodPressureBound=false,
            // connected=false, stale=true, lastRefreshedAt=0} parses.
            if (bound.not() && deviceId != null) fail(BloodPressureBindingParseReason.UNBOUND_WITH_DEVICE_ID)
            if (bound.not() && displayName != null) {
                fail(BloodPressureBindingParseReason.UNBOUND_WITH_DISPLAY_NAME)
            }
            if (bound.not() && lastSyncAt != null) {
                fail(BloodPressureBindingParseReason.UNBOUND_WITH_LAST_SYNC_AT)
            }

            return BloodPressureBindingSummary(
                bloodPressureBound = bound,
                connected = connected,
                stale = stale,
                deviceId = deviceId,
                displayName = displayName,
                lastSyncAt = lastSyncAt,
                lastRefreshedAt = lastRefreshedAt,
            )
        }
    }
}
