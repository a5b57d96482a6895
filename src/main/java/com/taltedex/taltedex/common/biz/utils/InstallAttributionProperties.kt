/*
 * Builds install-attribution property maps for tracking events. A value counts as present only
 * when it is not null, not blank, and not "Undefined" after trimming. firstInstallProperties
 * reports resolved or pending, resolvedProperties takes the status from the caller, and
 * callbackStatus maps an attribution to resolved or empty.
 */
package com.taltedex.taltedex.common.biz.utils

object InstallAttributionProperties {
    const val KEY_ATTRIBUTION_STATUS = "attribution_status"
    const val KEY_MEDIA_SOURCE = "media_source"
    const val KEY_AF_CHANNEL = "af_channel"
    const val KEY_AF_STATUS = "af_status"
    const val KEY_INSTALL_SOURCE = "install_source"
    const val KEY_QR_CODE_CHANNEL = "qr_code_channel"
    const val KEY_IS_DEFERRED = "is_deferred"
    const val KEY_WAIT_MS = "wait_ms"
    const val STATUS_PENDING = "pending"
    const val STATUS_RESOLVED = "resolved"
    const val STATUS_EMPTY = "empty"
    const val STATUS_TIMEOUT = "timeout"

    data class Attribution(
        val afStatus: String? = null,
        val mediaSource: String? = null,
        val afChannel: String? = null,
        val activityType: String? = null,
        val qrCodeChannel: String? = null,
        val installSource: String? = null,
    ) {
        /**
         * installSource is not part of this check, so an Attribution with only installSource
         * counts as having none. activityType counts here but is never written into any map.
         */
        fun hasAttribution(): Boolean =
            listOf(
                afStatus,
                mediaSource,
                afChannel,
                activityType,
                qrCodeChannel,
            ).any { it.isPresent() }
    }

    @JvmStatic
    fun callbackStatus(attribution: Attribution?): String =
        if (attribution?.hasAttribution() == true) STATUS_RESOLVED else STATUS_EMPTY

    @JvmStatic
    fun firstInstallProperties(attribution: Attribution?): Map<String, Any> {
        val hasAttribution = attribution?.hasAttribution() == true
        return mutableMapOf<String, Any>(
            KEY_ATTRIBUTION_STATUS to if (hasAttribution) STATUS_RESOLVED else STATUS_PENDING,
        ).apply {
            // hasAttribution is only true when attribution is non-null.
            if (hasAttribution) putAttributionValues(attribution!!)
        }
    }

    @JvmStatic
    fun resolvedProperties(
        status: String,
        attribution: Attribution?,
        isDeferred: Boolean?,
        waitMs: Long?,
    ): Map<String, Any> = mutableMapOf<String, Any>(
        KEY_ATTRIBUTION_STATUS to status,
    ).apply {
        // Attribution fields are written only for STATUS_RESOLVED. Other statuses, such as
        // timeout, carry only the status, is_deferred and wait_ms.
        if (status == STATUS_RESOLVED && attribution != null) {
            putAttributionValues(attribution)
        }
        isDeferred?.let { put(KEY_IS_DEFERRED, it) }
        // A negative waitMs is left out, while 0 is kept.
        waitMs?.takeIf { it >= 0 }?.let { put(KEY_WAIT_MS, it) }
    }

    private fun MutableMap<String, Any>.putAttributionValues(attribution: Attribution) {
        putIfPresent(KEY_MEDIA_SOURCE, attribution.mediaSource)
        putIfPresent(KEY_AF_CHANNEL, attribution.afChannel)
        putIfPresent(KEY_AF_STATUS, attribution.afStatus)
        putIfPresent(KEY_INSTALL_SOURCE, attribution.installSource)
        putIfPresent(KEY_QR_CODE_CHANNEL, attribution.qrCodeChannel)
    }

    private fun MutableMap<String, Any>.putIfPresent(key: String, value: String?) {
        // isPresent is false for null, so the value is non-null here.
        if (value.isPresent()) put(key, value!!)
    }

    private fun String?.isPresent(): Boolean =
        !isNullOrBlank() && !this.trim().equals(UNDEFINED, ignoreCase = false)

    private const val UNDEFINED = "Undefined"
}
