/*
 * Sends tracking events for the BBT pairing flow. The public track functions fix the scenario,
 * page and element names. They get their parameter maps from internal builders, which add optional
 * keys only when a value is present. The entry source and retry flag feed both the flow-viewed and
 * result events. The two result buttons share one click helper, differing only in label and
 * action.
 */
package com.taltedex.taltedex.common.biz.utils

/**
 * BBT pairing V2 tracking helpers.
 */
object BBTPairTrackV2 {

    /**
     * Entry-source values callers pass in; only non-empty sources reach the payloads.
     */
    const val ENTRY_SOURCE_DEVICE_LIST = "Device_List"
    const val ENTRY_SOURCE_BBT_OCR = "BBT_OCR"
    const val ENTRY_SOURCE_BBT_LANDING = "BBT_Landing"
    const val ENTRY_SOURCE_DAILYLOG_PAIR = "Dailylog_Pair"
    const val ENTRY_SOURCE_POPUP_PAIR = "Popup_Pair"

    /**
     * Exported key names; nothing in this object reads them.
     */
    const val EXTRA_ENTRY_SOURCE = "bbt_pair_entry_source"
    const val EXTRA_IS_RETRY = "bbt_pair_is_retry"

    const val LANDING_QUERY_ENTRY_SOURCE = "entrySource"

    /**
     * One failureReason value callers may pass; any other non-empty string is reported as given.
     */
    const val FAILURE_REASON_TIMEOUT = "timeout"

    private const val PAIR_RESULT_SUCCESS = "success"
    private const val PAIR_RESULT_FAILED = "failed"

    private const val ACTION_DONE = "done"
    private const val ACTION_RETRY = "retry"

    private const val KEY_HAS_DEVICE = "has_device"
    private const val KEY_ENTRY_SOURCE = "entry_source"
    private const val KEY_IS_RETRY = "is_retry"
    private const val KEY_PAIR_RESULT = "pair_result"
    private const val KEY_DEVICE_MODEL = "device_model"
    private const val KEY_FAILURE_REASON = "failure_reason"
    private const val KEY_DURATION_MS = "duration_ms"
    private const val KEY_ACTION = "action"

    @JvmStatic
    fun landingEntryParam(entrySource: String): String {
        // Returns a bare pair such as "entrySource=BBT_OCR", with no leading ? or & and the value
        // inserted unencoded.
        return "$LANDING_QUERY_ENTRY_SOURCE=$entrySource"
    }

    @JvmStatic
    fun trackMyDevicePairClicked(hasDevice: Boolean) {
        // has_device is always present, as true or false.
        val params = HashMap<String, Any?>()
        params[KEY_HAS_DEVICE] = hasDevice
        TrackerUtilsV2.trackEventClick(
            "element_clicked",
            "BBT",
            "Pair Button",
            params = params,
            scenarioName = "Profile",
            pageName = "My Device",
        )
    }

    @JvmStatic
    fun trackPairFlowViewed(entrySource: String?, isRetry: Boolean) {
        // Sent as a page-view event; see pairFlowViewedProperties for the keys.
        TrackerUtilsV2.trackEventPV(
            "module_viewed",
            "Pair Flow",
            params = pairFlowViewedProperties(
                entrySource = entrySource,
                isRetry = isRetry,
            ),
            scenarioName = "Profile",
            pageName = "My Device",
        )
    }

    @JvmStatic
    fun trackPairResult(
        success: Boolean,
        failureReason: String?,
        deviceModel: String?,
        durationMs: Long,
        isRetry: Boolean,
        entrySource: String?,
    ) {
        // Sent as a business event, not a click or view, with the pair-flow context passed as
        // CommonEventProperty.
        TrackerUtilsV2.trackEventByBusiness(
            eventName = "device_pair_result",
            commonEventProperty = CommonEventProperty(
                "Profile",
                "My Device",
                "Pair Flow",
            ),
            params = pairResultProperties(
                success = success,
                failureReason = failureReason,
                deviceModel = deviceModel,
                durationMs = durationMs,
                isRetry = isRetry,
                entrySource = entrySource,
            ),
        )
    }

    @JvmStatic
    fun trackResultDoneClicked(success: Boolean) {
        // Done can follow either outcome, so success passes through while the action is fixed to
        // done.
        trackResultButtonClicked(
            success = success,
            buttonLabel = "Done Button",
            isRetry = false,
        )
    }

    @JvmStatic
    fun trackResultRetryClicked() {
        // Always reports pair_result failed with action retry.
        trackResultButtonClicked(
            success = false,
            buttonLabel = "Try Again Button",
            isRetry = true,
        )
    }

    private fun trackResultButtonClicked(success: Boolean, buttonLabel: String, isRetry: Boolean) {
        TrackerUtilsV2.trackEventClick(
            "element_clicked",
            "Pair Result",
            buttonLabel,
            params = resultButtonProperties(
                success = success,
                isRetry = isRetry,
            ),
            scenarioName = "Profile",
            pageName = "My Device",
        )
    }

    internal fun pairFlowViewedProperties(
        entrySource: String?,
        isRetry: Boolean,
    ): Map<String, Any?> {
        // is_retry is always set; entry_source only when non-empty.
        return HashMap<String, Any?>().apply {
            putEntrySource(this, entrySource)
            put(KEY_IS_RETRY, isRetry)
        }
    }

    internal fun pairResultProperties(
        success: Boolean,
        failureReason: String?,
        deviceModel: String?,
        durationMs: Long,
        isRetry: Boolean,
        entrySource: String?,
    ): Map<String, Any?> {
        return HashMap<String, Any?>().apply {
            put(KEY_PAIR_RESULT, if (success) PAIR_RESULT_SUCCESS else PAIR_RESULT_FAILED)
            // At most one of device_model and failure_reason appears. Success reads only
            // deviceModel and failure reads only failureReason, and each is skipped when null or
            // empty.
            if (success) {
                if (!deviceModel.isNullOrEmpty()) {
                    put(KEY_DEVICE_MODEL, deviceModel)
                }
            } else {
                if (!failureReason.isNullOrEmpty()) {
                    put(KEY_FAILURE_REASON, failureReason)
                }
            }
            // Negative durations such as -1 are dropped; 0 is kept.
            if (durationMs >= 0L) {
                put(KEY_DURATION_MS, durationMs)
            }
            put(KEY_IS_RETRY, isRetry)
            putEntrySource(this, entrySource)
        }
    }

    internal fun resultButtonProperties(
        success: Boolean,
        isRetry: Boolean,
    ): Map<String, Any?> {
        // The two keys come from independent flags. For example, trackResultDoneClicked(false)
        // gives failed and done.
        return HashMap<String, Any?>().apply {
            put(KEY_PAIR_RESULT, if (success) PAIR_RESULT_SUCCESS else PAIR_RESULT_FAILED)
            put(KEY_ACTION, if (isRetry) ACTION_RETRY else ACTION_DONE)
        }
    }

    private fun putEntrySource(target: MutableMap<String, Any?>, entrySource: String?) {
        // Null and empty sources both leave the key absent rather than storing null or an empty
        // string.
        if (!entrySource.isNullOrEmpty()) {
            target[KEY_ENTRY_SOURCE] = entrySource
        }
    }
}
