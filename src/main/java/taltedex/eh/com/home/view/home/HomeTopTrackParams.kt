/*
 * Builds the analytics parameter maps for home-page top-area events and decides which top image
 * counts as displayed. `commonParams` starts an insertion-ordered map with the top image's type
 * title, its config id and the 4-in-1 flag. The click and view helpers either return that map as
 * it is or add the task list, the selected-date bucket and the CTA type. The 4-in-1 paths swap the
 * incoming image for a newly built CycleCircle image and set `is_4in1_user` to true.
 * `StateProvider` hands the same title and flag to `HomeTrackStateProvider` users, reading them
 * through lambdas on each call.
 */
package taltedex.eh.com.home.view.home

import com.taltedex.taltedex.common.biz.api.entity.response.fourinone.FourInOneEntryStateResp
import com.taltedex.taltedex.common.biz.api.entity.response.testplan.N1TestPlanSnapshotResp
import com.taltedex.taltedex.common.biz.utils.HomeTrackStateProvider
import java.util.Calendar
import java.util.Date
import taltedex.eh.com.datalibrary.http.respModel.HomepageMatchPage
import taltedex.eh.com.home.view.fourinone.TestPlanHomeHeroUi

object HomeTopTrackParams {
    const val KEY_TOP_IMAGE_TYPE = "top_image_type"
    const val KEY_TOP_IMAGE_CONFIG_ID = "top_image_config_id"
    const val KEY_IS_4IN1_USER = "is_4in1_user"
    const val KEY_TASK_LIST = "task_list"
    const val KEY_SELECTED_DATE_TYPE = "selected_date_type"
    const val KEY_CTA_TYPE = "cta_type"

    const val SELECTED_DATE_PAST = "past"
    const val SELECTED_DATE_TODAY = "today"
    const val SELECTED_DATE_FUTURE = "future"

    const val CTA_TYPE_VIEW_PLAN = "view_plan"
    const val CTA_TYPE_VIEW_RESULTS = "view_results"

    val TOP_IMAGE_TYPE_TITLES: Map<String, String> = mapOf(
        "ConceptionAndOPKEducation" to "Never logged OPK&Without OPK method",
        "GuideToLogOPK" to "Never logged OPK&With OPK method",
        "SwitchToPregnancy" to "Period late&Positive HCG",
        "HaveLoggedOPK" to "Have logged OPK",
        "FullScreenChart" to "Full Screen Chart",
        "FullScreenChartV2" to "Full Screen Chart V2 (Highest priority)",
        "CycleCircle" to "Cycle Circle"
    )

    fun commonParams(
        topImage: HomepageMatchPage?,
        entryState: FourInOneEntryStateResp?
    ): MutableMap<String, Any> {
        // LinkedHashMap keeps key order as type, config id, then flag; absent values are left out
        // rather than stored as null.
        return LinkedHashMap<String, Any>().apply {
            putTopImage(topImage)
            // The flag key is omitted entirely when entryState or its `showPassiveFourInOne` is
            // null.
            is4in1User(entryState)?.let { put(KEY_IS_4IN1_USER, it) }
        }
    }

    fun displayedTopImage(
        isShowTopImage: Boolean,
        isN4in1: Boolean,
        useRepeatFollowupLink: Boolean,
        repeatFollowupTopImage: HomepageMatchPage?,
        finalUnprotectedTopImage: HomepageMatchPage?,
        moodTopImage: HomepageMatchPage?,
        legacyTopImage: HomepageMatchPage?
    ): HomepageMatchPage? {
        if (!isShowTopImage) {
            return null
        }
        // 4-in-1 users always get a non-null CycleCircle image, whatever the other candidates are;
        // only repeatFollowupTopImage's id can carry over.
        if (isN4in1) {
            return fourInOneHeroTopImage(repeatFollowupTopImage)
        }
        // The repeat-followup flag wins even when its image is null, so useRepeatFollowupLink =
        // true with a null repeat image yields null although a mood or legacy image exists.
        val legacyDisplayedTopImage = when {
            useRepeatFollowupLink -> repeatFollowupTopImage
            finalUnprotectedTopImage != null -> finalUnprotectedTopImage
            moodTopImage != null -> moodTopImage
            else -> legacyTopImage
        }
        return legacyDisplayedTopImage
    }

    fun homepageChartClickParams(
        topImage: HomepageMatchPage?,
        entryState: FourInOneEntryStateResp?
    ): Map<String, Any> = commonParams(topImage, entryState)

    fun askAiIconClickParams(
        topImage: HomepageMatchPage?,
        entryState: FourInOneEntryStateResp?
    ): Map<String, Any> = commonParams(topImage, entryState)

    fun noLmpLogPeriodClickParams(
        topImage: HomepageMatchPage?,
        entryState: FourInOneEntryStateResp?
    ): Map<String, Any> = commonParams(topImage, entryState)

    fun cycleReportViewedParams(
        topImage: HomepageMatchPage?,
        entryState: FourInOneEntryStateResp?
    ): Map<String, Any> = commonParams(topImage, entryState)

    fun viewPlanClickParams(
        topImage: HomepageMatchPage?,
        entryState: FourInOneEntryStateResp?,
        snapshot: N1TestPlanSnapshotResp?,
        selectedDate: Date,
        today: Date = Date()
    ): Map<String, Any> {
        // commonParams returns a mutable map, so the three extra keys are appended after the
        // common ones.
        return commonParams(topImage, entryState).apply {
            put(KEY_TASK_LIST, taskList(snapshot))
            put(KEY_SELECTED_DATE_TYPE, selectedDateType(selectedDate, today))
            put(KEY_CTA_TYPE, CTA_TYPE_VIEW_PLAN)
        }
    }

    /**
     * Compares calendar days in the default time zone, so any hour of the current day gives
     * "today".
     */
    fun selectedDateType(selectedDate: Date, today: Date = Date()): String {
        val selectedDay = dayKey(selectedDate)
        val todayDay = dayKey(today)
        return when {
            selectedDay == todayDay -> SELECTED_DATE_TODAY
            selectedDay < todayDay -> SELECTED_DATE_PAST
            else -> SELECTED_DATE_FUTURE
        }
    }

    /**
     * Returns null rather than false when state is missing, letting callers skip the key.
     */
    fun is4in1User(entryState: FourInOneEntryStateResp?): Boolean? {
        return entryState?.showPassiveFourInOne
    }

    fun taskList(snapshot: N1TestPlanSnapshotResp?): String {
        // todayTasks is used when non-empty, otherwise pendingTasks; if todayTasks is empty and
        // pendingTasks null, the result is "". Example: pending tasks B (priority 2), A (no
        // priority), C (priority 1) give "c,b,a".
        val tasks = snapshot?.todayTasks?.takeIf { it.isNotEmpty() }
            ?: snapshot?.pendingTasks
            ?: return ""
        // Pending tasks ordered by priority (missing last), ties kept in list order.
        return tasks
            .withIndex()
            .filter { it.value.status?.trim()?.uppercase() == STATUS_PENDING }
            .sortedWith(compareBy<IndexedValue<N1TestPlanSnapshotResp.Task>> { it.value.priority ?: Int.MAX_VALUE }
                .thenBy { it.index })
            .mapNotNull { it.value.type?.trim()?.lowercase()?.takeIf { type -> type.isNotEmpty() } }
            .distinct()
            .joinToString(separator = ",")
    }

    /**
     * Keeps the caller's order and only the first occurrence after trimming and lowercasing, so ["
     * LH ", "lh", ""] gives "lh".
     */
    fun fourInOneTaskList(pendingHormones: List<String>): String {
        return pendingHormones
            .mapNotNull { it.trim().lowercase().takeIf { hormone -> hormone.isNotEmpty() } }
            .distinct()
            .joinToString(separator = ",")
    }

    fun fourInOneCtaType(
        ctaKind: TestPlanHomeHeroUi.CtaKind?
    ): String? {
        // Null and any other kind map to null.
        return when (ctaKind) {
            TestPlanHomeHeroUi.CtaKind.VIEW_PLAN -> CTA_TYPE_VIEW_PLAN
            TestPlanHomeHeroUi.CtaKind.VIEW_RESULTS -> CTA_TYPE_VIEW_RESULTS
            else -> null
        }
    }

    /**
     * The id is copied only when the incoming type, trimmed, is exactly "CycleCircle"; otherwise
     * the new image has no id and only its type title "Cycle Circle" gets tracked.
     */
    fun fourInOneHeroTopImage(legacyTopImage: HomepageMatchPage?): HomepageMatchPage {
        val cycleCircleImage = legacyTopImage?.takeIf { it.type?.trim() == "CycleCircle" }
        return HomepageMatchPage().apply {
            type = "CycleCircle"
            id = cycleCircleImage?.id?.trim()?.takeIf { it.isNotEmpty() }
        }
    }

    fun fourInOneHeroCtaClickParams(
        ctaType: String,
        taskList: String,
        selectedDate: Date,
        legacyTopImage: HomepageMatchPage?,
        today: Date = Date()
    ): Map<String, Any> {
        // Key order is type, config id, flag, task list, date type, CTA.
        return LinkedHashMap<String, Any>().apply {
            putTopImage(fourInOneHeroTopImage(legacyTopImage))
            put(KEY_IS_4IN1_USER, true)
            put(KEY_TASK_LIST, taskList)
            put(KEY_SELECTED_DATE_TYPE, selectedDateType(selectedDate, today))
            put(KEY_CTA_TYPE, ctaType)
        }
    }

    fun fourInOneQrClickParams(legacyTopImage: HomepageMatchPage?): Map<String, Any> {
        return LinkedHashMap<String, Any>().apply {
            putTopImage(fourInOneHeroTopImage(legacyTopImage))
            put(KEY_IS_4IN1_USER, true)
        }
    }

    fun legacyLinkConfigParams(
        link: String?,
        id: String?,
        common: Map<String, Any?>,
        configIdKey: String,
    ): HashMap<String, Any> {
        // Link and the config id are written only when id is non-null; a link without an id is
        // dropped.
        val params = HashMap<String, Any>()
        if (id != null) {
            if (link != null) {
                params["Link"] = link
            }
            params[configIdKey] = id
        }
        // Copy common params, skipping null keys and values.
        for ((key, value) in common) {
            if (key != null && value != null) {
                params[key] = value
            }
        }
        return params
    }

    /**
     * Blank or whitespace-only ids are skipped; stored ids are trimmed.
     */
    private fun MutableMap<String, Any>.putTopImage(topImage: HomepageMatchPage?) {
        topImageTypeTitle(topImage?.type)?.let { put(KEY_TOP_IMAGE_TYPE, it) }
        topImage?.id
            ?.trim()
            ?.takeIf { it.isNotEmpty() }
            ?.let { put(KEY_TOP_IMAGE_CONFIG_ID, it) }
    }

    /**
     * Known types map to readable titles; unknown non-blank types pass through trimmed, so " Foo "
     * gives "Foo".
     */
    fun topImageTypeTitle(type: String?): String? {
        val value = type?.trim()?.takeIf { it.isNotEmpty() } ?: return null
        return TOP_IMAGE_TYPE_TITLES[value] ?: value
    }

    // Encodes the calendar day as yyyyMMdd so days compare numerically.
    private fun dayKey(date: Date): Int {
        val calendar = Calendar.getInstance()
        calendar.time = date
        // MONTH is zero-based, hence the +1; month index 0 on day 5 of year Y gives Y*10000 + 105.
        return calendar.get(Calendar.YEAR) * 10_000 +
            (calendar.get(Calendar.MONTH) + 1) * 100 +
            calendar.get(Calendar.DAY_OF_MONTH)
    }

    private const val STATUS_PENDING = "PENDING"

    /**
     * The lambdas are invoked on every call, so values reflect current state rather than
     * construction time.
     */
    class StateProvider(
        private val topImage: () -> HomepageMatchPage?,
        private val entryState: () -> FourInOneEntryStateResp?
    ) : HomeTrackStateProvider {
        override fun is4in1User(): Boolean? = HomeTopTrackParams.is4in1User(entryState.invoke())

        override fun topImageType(): String? = topImageTypeTitle(topImage.invoke()?.type)
    }
}
