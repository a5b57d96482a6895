/*
 * Builds and sends analytics events for the daily-log test entries, the homepage greeting text and
 * the pregnancy homepage sections. Each event goes to TrackerUtilsV2 with fixed event, scenario
 * and page names plus its own parameters. A few helpers only compute parameter values (content
 * tab, content type, hero week, share-card payload), so senders and other callers produce the same
 * strings. The one piece of shared state is the greeting-text view flag: homeTextShow sets it and
 * clear resets it, so that view is reported once until clear is called. Several senders catch any
 * Throwable and write it to the dev log, so a tracking failure does not reach the caller.
 */
package taltedex.eh.com.home.utils

import com.taltedex.taltedex.common.biz.utils.CommonEventProperty
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils
import com.taltedex.taltedex.common.biz.utils.TrackerUtilsV2
import taltedex.eh.com.utillibrary.log.AppLog

object HomeTrackV2Utils {

    /**
     * Sent as capture_type by both manual-label events, so the click and the save carry the same
     * value.
     */
    private const val MANUAL_LABEL_CAPTURE_TYPE = "Manual Label"
    /**
     * Upper bound applied to the day before heroWeekOfDay divides by 7, so the largest week
     * reported is 294 / 7 = 42.
     */
    private const val HERO_MAX_DAYS = 294

    /**
     * Shared parameter keys and values: pregnancyContentTabType returns CONTENT_TAB_DAILY, and
     * pregnancyTopicContentType returns the weekly or trimester content type.
     */
    internal const val PROP_GATE_LOCKED = "gate_locked"
    internal const val STORY_STEP_ENTRY = "entry"
    internal const val CONTENT_TYPE_DAILY = "Daily Content"
    internal const val CONTENT_TYPE_WEEKLY = "Weekly Content"
    internal const val CONTENT_TYPE_TRIMESTER = "Trimester Content"
    internal const val CONTENT_TAB_DAILY = "Daily"

    /**
     * Set by the first homeTextShow after start or after clear; while it is true, further calls
     * send nothing.
     */
    private var homeTextPV: Boolean = false

    /**
     * Resets the flag so the next homeTextShow reports the greeting-text view again.
     */
    fun clear() {
        homeTextPV = false
    }

    // region tests
    private fun manualLabelTabName(isPregnancy: Boolean): String {
        // Pregnancy mode labels the tab "HCG", otherwise "LH"; the manual-label click and save
        // both use this for tab_name, and the save also uses it for daily_log_type.
        return if (isPregnancy) "HCG"
        else "LH"
    }

    fun dailyLogLHClick() {
        TrackerUtilsV2.trackEventClick(
            "tests_button_clicked",
            "Ovulation Tests",
            "Tests Button",
            params = mapOf(
                "tab_name" to "LH"
            ),
            scenarioName = "Daily Logs",
            pageName = "Daily Logs"
        )
    }

    /**
     * Same event as dailyLogLHClick, differing only in the object name and the tab_name value.
     */
    fun dailyLogHCGClick() {
        TrackerUtilsV2.trackEventClick(
            "tests_button_clicked",
            "Pregnancy Tests",
            "Tests Button",
            params = mapOf(
                "tab_name" to "HCG"
            ),
            scenarioName = "Daily Logs",
            pageName = "Daily Logs"
        )
    }

    /**
     * The object name follows the same pregnancy switch as the tab label, so a pregnancy click
     * reports "Pregnancy Tests" with tab "HCG", otherwise "Ovulation Tests" with "LH".
     */
    fun manualLabelClick(isPregnancy: Boolean, result: String) {
        TrackerUtilsV2.trackEventClick(
            "element_clicked",
            objectName = if (isPregnancy) {
                "Pregnancy Tests"
            } else {
                "Ovulation Tests"
            },
            objectType = "Log Manually Chip",
            params = mapOf(
                "tab_name" to manualLabelTabName(isPregnancy),
                "result" to result,
                "capture_type" to MANUAL_LABEL_CAPTURE_TYPE,
            ),
            scenarioName = "Daily Logs",
            pageName = "Daily Logs"
        )
    }

    /**
     * Sent under the same save-success event name as dailyLogSave, but with the manual chip as
     * object and the record date string passed through as given.
     */
    fun manualLabelSave(isPregnancy: Boolean, result: String, recordDate: String) {
        TrackerUtilsV2.trackEventByBusiness(
            "daily_logs_save_success",
            CommonEventProperty(
                "Daily Logs",
                "Daily Logs",
                if (isPregnancy) {
                    "Pregnancy Tests"
                } else {
                    "Ovulation Tests"
                },
                "Log Manually Chip"
            ),
            mapOf(
                "tab_name" to manualLabelTabName(isPregnancy),
                "result" to result,
                "daily_log_type" to manualLabelTabName(isPregnancy),
                "capture_type" to MANUAL_LABEL_CAPTURE_TYPE,
                "record_date" to recordDate,
            )
        )
    }

    fun dailyLogPagePV() {
        TrackerUtilsV2.trackEventPV(
            "page_viewed",
            pageName = "Daily Logs",
            scenarioName = "Daily Logs"
        )
    }

    /**
     * JvmOverloads produces a Java overload without version_process_type, so Java callers can omit
     * it.
     */
    @JvmOverloads
    fun dailyLogSave(
        daily_log_type: String,
        value: String, // 对应的value值
        version_process_type: String? = null, // 可选的 version 值
    ) {
        val extras = mutableMapOf(
            "daily_log_type" to daily_log_type,
            "value" to value
        )
        // The version key is added only when a value is given; e.g. ("mood", "happy") sends two
        // extras, and with "v2" a third, version=v2.
        version_process_type?.let {
            extras["version"] = version_process_type
        }
        TrackerUtilsV2.trackEventByBusiness(
            "daily_logs_save_success",
            CommonEventProperty("Daily Logs", "Daily Logs", "Daily Logs", "Save Daily Logs Button"),
            extras
        )

    }

    fun dailyLogPregnancyHistory() {
        TrackerUtilsV2.trackEventByBusiness(
            "pregnancy_history_logged",
            CommonEventProperty("Daily Logs", "Daily Logs", "Pregnancy", "Pregnancy Button")
        )
    }

    fun weightSaveSuccess(){
        TrackerUtilsV2.trackEventByBusiness(
            "weight_save_success",
            CommonEventProperty("Daily Logs", "Daily Logs")
        )
    }

    // endregion

    // region home text
    fun homeTextShow() {
        // Makes this a once-only report: the first call sets the flag and sends module_viewed, and
        // later calls return at once until clear runs.
        if (homeTextPV) return
        homeTextPV = true
        TrackerUtilsV2.trackEventPV(
            eventName = "module_viewed",
            objectName = "Greeting Text",
            scenarioName = "Homepage",
            pageName = "Homepage"
        )
    }

    /**
     * Sends the tests-button event with tab_name HCG, attributed to the homepage greeting text.
     */
    fun homeTextText() {
        TrackerUtilsV2.trackEventClick(
            "tests_button_clicked",
            "Greeting Text",
            "Tests Button",
            params = mapOf(
                "tab_name" to "HCG"
            ),
            scenarioName = "Homepage",
            pageName = "Homepage"
        )
    }

    fun homeTextTrackPregnancy() {
        TrackerUtilsV2.trackEventClick(
            "track_pregnancy_button_clicked",
            "Greeting Text",
            "Track Pregnancy Button",
            scenarioName = "Homepage",
            pageName = "Homepage"
        )
    }
    // endregion

    // region pregnancy content
    fun pregnancyContentTabType(contentType: String?, tabType: String?): String? {
        // Daily content maps to the "Daily" tab whatever tabType is; otherwise a non-empty tabType
        // passes through, and null or "" gives null. E.g. ("DailyContent", "Week") gives "Daily",
        // ("Weekly", "Week") gives "Week", ("Weekly", "") gives null.
        return if (contentType == "DailyContent") {
            CONTENT_TAB_DAILY
        } else if (!tabType.isNullOrEmpty()) {
            tabType
        } else {
            null
        }
    }

    fun pregnancyContentTabClick(tabFrom: String, tabTo: String) {
        // Failures in building or sending the event are caught and logged, so a tab switch never
        // fails because of tracking.
        try {
            TrackerUtilsV2.trackEventClick(
                "element_clicked",
                objectName = "Content Tab",
                objectType = "Tab Button",
                params = mapOf(
                    "tab_from" to tabFrom,
                    "tab_to" to tabTo,

                ),
                scenarioName = "Pregnancy Homepage",
                pageName = "Pregnancy Homepage")
        } catch (e: Throwable) {
            AppLog.devLog("pregnancyContentTabClick error: $e")
        }
    }

    fun pregnancyContentItemClick(contentType: String) {
        TrackerUtilsV2.trackEventClick(
            "content_item_clicked",
            objectName = "Content Section",
            objectType = "Content Item",
            params = mapOf(
                "content_type" to contentType
            ),
            scenarioName = "Pregnancy Homepage",
            pageName = "Pregnancy Homepage")
    }

    fun pregnancyTopicContentType(topic: String?, subTopic: String?): String {
        // Null entries are dropped; if topic or subTopic starts with "trimester" in any case, the
        // result is Trimester Content. E.g. (null, "Trimester 2") gives Trimester, while ("Week
        // 12", null) and (null, null) give Weekly.
        for (s in listOf(topic, subTopic).filterNotNull()) {
            if (s.startsWith("trimester", ignoreCase = true)) {
                return CONTENT_TYPE_TRIMESTER
            }
        }
        return CONTENT_TYPE_WEEKLY
    }

    fun pregnancyWeeklyTrimesterContentPageViewed(gateLocked: Boolean){
        TrackerUtilsV2.trackEventPV(
            "page_viewed",
            scenarioName = "Pregnancy Homepage",
            pageName = "Pregnancy Weekly/Trimester Content",
            params = pregnancyWeeklyTrimesterContentPageViewedProperties(gateLocked),
        )
    }

    /**
     * Kept apart from the sender so the same gate_locked map can be built without sending it; the
     * value is the Boolean itself.
     */
    fun pregnancyWeeklyTrimesterContentPageViewedProperties(
        gateLocked: Boolean,
    ): Map<String, Any> {
        return mapOf(
            PROP_GATE_LOCKED to gateLocked,
        )
    }

    fun pregnancyWeeklyTrimesterContentCtaClick() {
        TrackerUtilsV2.trackEventClick(
            "cta_button_clicked",
            objectType = "CTA Button",
            scenarioName = "Pregnancy Homepage",
            pageName = "Pregnancy Weekly/Trimester Content")
    }
    // endregion

    // region pregnancy fetal
    fun heroWeekOfDay(day: Int): Int {
        // The day is clamped to 0..294 before integer division: -5 gives week 0, 20 gives 2, 300
        // gives 42.
        return day.coerceAtLeast(0).coerceAtMost(HERO_MAX_DAYS) / 7
    }

    const val HERO_SWIPE_ONLY_WHEN_WEEK_CHANGED = false

    fun pregnancyHeroSwipe(fromDay: Int, toDay: Int) {
        // Same-day swipes send nothing.
        if (fromDay == toDay) return
        try {
            val weekFrom = heroWeekOfDay(fromDay)
            val weekTo = heroWeekOfDay(toDay)
            // A later day reports "left", an earlier day "right". E.g. moving from day 10 to 17
            // sends left with week_from 1 and week_to 2; both weeks are equal when the days fall
            // in one week.
            TrackerUtilsV2.trackEventClick(
                "swipe_button_clicked",
                objectName = "Fetal Section",
                objectType = "Swipe Area",
                params = mapOf(
                    "swipe_direction" to if (toDay > fromDay) SWIPE_DIRECTION_LEFT else SWIPE_DIRECTION_RIGHT,
                    "week_from" to weekFrom,
                    "week_to" to weekTo
                ),
                scenarioName = "Pregnancy Homepage",
                pageName = "Pregnancy Homepage"
            )
        } catch (e: Throwable) {
            AppLog.devLog("pregnancyHeroSwipe error: $e")
        }
    }

    internal const val SWIPE_DIRECTION_LEFT = "left"
    internal const val SWIPE_DIRECTION_RIGHT = "right"
    /**
     * Key under which the share-card click carries the gestational week.
     */
    internal const val SHARE_CARD_GESTATIONAL_WEEK_KEY = "gestational_week"

    fun pregnancyFetalSectionClick() {
        TrackerUtilsV2.trackEventClick(
            "element_clicked",
            objectName = "Fetal Section",
            scenarioName = "Pregnancy Homepage",
            pageName = "Pregnancy Homepage"
        )
    }

    fun pregnancyShareCardEntryClick() {
        try {
            // The payload is built by pregnancyShareCardEntryClickEvent and sent by action; any
            // failure, including in reading the gestational week, is logged and swallowed.
            val (event, commonProps, params) = pregnancyShareCardEntryClickEvent(
                gestationalWeek = TrackCommonUtils.getGestationalWeekV2()
            )
            TrackerUtilsV2.trackEventByAction(event, commonProps, params)
        } catch (e: Throwable) {
            AppLog.devLog("pregnancyShareCardEntryClick error: $e")
        }
    }

    /** 构建分享卡入口点击事件：事件名、公共属性与附加参数（有孕周时带上孕周） */
    fun pregnancyShareCardEntryClickEvent(gestationalWeek: Int?): Triple<String, CommonEventProperty, Map<String, Any>> {
        // A null week gives an empty params map; week 20 gives gestational_week=20.
        return Triple(
            "element_clicked",
            CommonEventProperty(
                "Pregnancy",
                "Pregnancy Homepage",
                "Fetal Section",
                "Share Card Button",
                "Clicked"
            ),
            if (gestationalWeek == null) emptyMap()
            else mapOf(
                SHARE_CARD_GESTATIONAL_WEEK_KEY to gestationalWeek
            )
        )
    }

    fun pregnancyShareStoryBannerClose() {
        try {
            // story_step is always "entry" for this banner close.
            TrackerUtilsV2.trackEventClick(
                "close_button_clicked",
                objectName = "Pregnancy Story Entry",
                objectType = "Close Button",
                params = mapOf(
                    "story_step" to STORY_STEP_ENTRY
                ),
                scenarioName = "Pregnancy Homepage",
                pageName = "Pregnancy Homepage"
            )
        } catch (e: Throwable) {
            AppLog.devLog("pregnancyShareStoryBannerClose error: $e")
        }
    }
    // endregion

}
