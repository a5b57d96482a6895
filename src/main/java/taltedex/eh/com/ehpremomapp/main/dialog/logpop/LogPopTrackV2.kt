/*
 * Sends analytics events for the daily-log pop-up through TrackerUtilsV2: saving a daily log,
 * saving a period, closing, and viewing a page. Every event uses the same page and scenario names.
 * A blank config id is sent as null. Optional properties are added to the parameter map only when
 * they are non-empty.
 */
package taltedex.eh.com.ehpremomapp.main.dialog.logpop

import com.taltedex.taltedex.common.biz.utils.CommonEventProperty
import com.taltedex.taltedex.common.biz.utils.TrackerUtilsV2
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object LogPopTrackV2 {

    private const val KEY_LOG_TYPE = "log_type"
    private const val KEY_DAILY_LOG_TYPE = "daily_log_type"
    private const val KEY_PHASE_TYPE = "phase_type"
    private const val KEY_VALUE = "value"
    private const val KEY_RECORD_DATE = "record_date"

    const val LOG_TYPE_PERIOD = "LOG_PERIOD"
    const val LOG_TYPE_OVULATION_TESTS = "LOG_OVULATION_TESTS"
    const val LOG_TYPE_SYMPTOMS = "LOG_SYMPTOMS"
    const val LOG_TYPE_SEX = "LOG_SEX"

    /**
     * Turns an empty string into null, so an empty config id is reported the same way as a missing
     * one.
     */
    private fun nonEmptyOrNull(s: String?): String? {
        return s?.takeIf { it.isNotEmpty() }
    }

    @JvmStatic
    fun dailyLogSaveSuccess(
        dailyLogType: String,
        value: String?,
        recordDate: Date,
        trackConfigId: String?,
    ) {
        val commonProperty = CommonEventProperty(
            "Daily Log Pop-up",
            "Daily Log Pop-up",
            element_name = "Save Daily Logs Button",
            module_name = "Daily Log Pop-up Manager",
            config_id = nonEmptyOrNull(trackConfigId)
        )
        val map = mutableMapOf(
            Pair(KEY_DAILY_LOG_TYPE, dailyLogType)
        )
        // The value key is left out entirely when the value is null or empty, while the type and
        // date keys are always present.
        if (!value.isNullOrEmpty()) map[KEY_VALUE] = value
        // The fixed pattern and Locale.US always give eight ASCII digits ordered year, month, day,
        // whatever the device locale.
        map[KEY_RECORD_DATE] = SimpleDateFormat("yyyyMMdd", Locale.US).format(recordDate)
        TrackerUtilsV2.trackEventByBusiness(
            "daily_logs_save_success",
            commonProperty,
            map
        )
    }

    @JvmStatic
    fun periodSaveSuccess(trackConfigId: String?) {
        val commonProperty = CommonEventProperty(
            "Daily Log Pop-up",
            "Daily Log Pop-up",
            element_name = "Period Save Button",
            module_name = "Daily Log Pop-up Manager",
            config_id = nonEmptyOrNull(trackConfigId)
        )
        TrackerUtilsV2.trackEventByBusiness(
            "period_save_success",
            commonProperty
        )
    }

    @JvmStatic
    fun closeClicked(logType: String, trackConfigId: String?) {
        TrackerUtilsV2.trackEventClick(
            "return_button_clicked",
            objectType = "Close Button",
            objectName = "Daily Log Pop-up Manager",
            objectValue = nonEmptyOrNull(trackConfigId),
            params = mapOf(
                Pair(KEY_LOG_TYPE, logType),
            ),
            pageName = "Daily Log Pop-up",
            scenarioName = "Daily Log Pop-up"
        )
    }

    @JvmStatic
    fun pageViewed(logType: String, trackConfigId: String?, phaseType: String? = null) {
        val m = mutableMapOf(Pair(KEY_LOG_TYPE, logType))
        // The phase key is added only for a non-empty phaseType. Callers that omit it, such as
        // LogPeriodDialog, send only log_type.
        if (!phaseType.isNullOrEmpty()) m[KEY_PHASE_TYPE] = phaseType
        TrackerUtilsV2.trackEventPV(
            "page_viewed",
            objectName = "Daily Log Pop-up Manager",
            objectValue = nonEmptyOrNull(trackConfigId),
            params = m,
            pageName = "Daily Log Pop-up",
            scenarioName = "Daily Log Pop-up"
        )
    }
}
