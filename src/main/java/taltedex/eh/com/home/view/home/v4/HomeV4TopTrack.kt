/*
 * Describes the homepage top area's analytics events and sends them to TrackerUtilsV2, alongside
 * small pure checks that callers use before tracking. Factory functions return Event values, and
 * callers then hand each one to send, which routes it by its clicked flag. The helper checks
 * decide whether a page view is still due, which top-image config applies, which day-card type
 * label to report and whether an onboarding answer matched. No state is held, so the functions can
 * be called in any order.
 */
package taltedex.eh.com.home.view.home.v4

import com.taltedex.taltedex.common.biz.api.entity.response.fourinone.FourInOneEntryStateResp
import com.taltedex.taltedex.common.biz.utils.TrackerUtilsV2
import taltedex.eh.com.datalibrary.http.respModel.HomepageMatchPage
import taltedex.eh.com.datalibrary.http.respModel.OnboardingSurveyResp
import taltedex.eh.com.home.view.home.HomeTopTrackParams

object HomeV4TopTrack {
    private const val TYPE_SWITCH_TO_PREGNANCY = "SwitchToPregnancy"
    private const val TYPE_HAVE_LOGGED_OPK = "HaveLoggedOPK"
    private const val TYPE_GUIDE_TO_LOG_OPK = "GuideToLogOPK"
    private const val TYPE_CONCEPTION_AND_OPK_EDUCATION = "ConceptionAndOPKEducation"

    /**
     * Only clicked is interpreted here, to choose the tracker call in send; every other field is
     * forwarded as is, and unset optional fields stay null.
     */
    data class Event(
        val clicked: Boolean,
        val eventName: String,
        val moduleName: String?,
        val elementName: String? = null,
        val configType: String? = null,
        val configId: String? = null,
        val properties: Map<String, Any>? = null,
        val scenarioName: String? = null,
        val pageName: String? = null
    )

    /**
     * Both events are views with scenario and page set to "Homepage"; only the header event
     * carries a config type.
     */
    fun topModuleViews(): List<Event> {
        return listOf(
            Event(
                clicked = false,
                eventName = "module_viewed",
                moduleName = "Page Header",
                configType = "Homepage Manager",
                scenarioName = "Homepage",
                pageName = "Homepage"
            ),
            Event(
                clicked = false,
                eventName = "module_viewed",
                moduleName = "Core Button",
                scenarioName = "Homepage",
                pageName = "Homepage"
            )
        )
    }

    /**
     * Returns null when the icon sits in the header, so callers must skip sending in that case
     * rather than pass null to send.
     */
    fun profileIconClicked(profileIconInHeader: Boolean): Event? {
        if (profileIconInHeader) {
            return null
        }
        return Event(
            clicked = true,
            eventName = "profile_icon_clicked",
            moduleName = "Page Header",
            elementName = "Profile Icon",
            configType = "Homepage Manager",
        )
    }

    /**
     * True only when all three flags are false; for example, loadTimeTrackActive = true alone
     * suppresses the page view.
     */
    fun shouldSendPageViewedOnTabSelected(
        alreadySentPageViewedByConfig: Boolean,
        loadTimeTrackActive: Boolean,
        hasShownInitialPageViewed: Boolean
    ): Boolean {
        return !alreadySentPageViewedByConfig &&
            !loadTimeTrackActive &&
            !hasShownInitialPageViewed
    }

    /**
     * Consults configOf only for a pregnancy request that is not a log-symptoms request and has a
     * mode; e.g. (false, true, "m") returns configOf("m"), which may itself be null.
     */
    fun displayedTopImage(
        requestingLogSymptoms: Boolean,
        requestingPregnancy: Boolean,
        currentMode: String?,
        configOf: (String?) -> HomepageMatchPage?,
    ): HomepageMatchPage? {
        if (requestingLogSymptoms || !requestingPregnancy || currentMode == null) {
            return null
        }
        return configOf(currentMode)
    }

    /**
     * Unlike the other three top-image events, this one sets configType; they leave it null.
     */
    fun trackPregnancyViewed(common: Map<String, Any>): Event {
        return Event(
            clicked = false,
            eventName = "track_pregnancy_button_viewed",
            moduleName = "Top Image",
            elementName = "Track Pregnancy Button",
            configType = "Homepage Manager",
            properties = common,
        )
    }

    fun cycleReportViewed(common: Map<String, Any>): Event {
        return Event(
            clicked = false,
            eventName = "cycle_report_button_viewed",
            moduleName = "Top Image",
            elementName = "Cycle Report Button",
            properties = common,
        )
    }

    fun trackPregnancyClicked(common: Map<String, Any>): Event {
        return Event(
            clicked = true,
            eventName = "track_pregnancy_button_clicked",
            moduleName = "Top Image",
            elementName = "Track Pregnancy Button",
            properties = common,
        )
    }

    fun cycleReportClicked(common: Map<String, Any>): Event {
        return Event(
            clicked = true,
            eventName = "cycle_report_button_clicked",
            moduleName = "Top Image",
            elementName = "Cycle Report Button",
            properties = common,
        )
    }

    /**
     * Pure delegation, kept so callers of this object get the shared top-area parameters in one
     * place.
     */
    fun commonParams(
        matchPage: HomepageMatchPage?,
        fourInOneEntryStateResp: FourInOneEntryStateResp?
    ): Map<String, Any> {
        return HomeTopTrackParams.commonParams(matchPage, fourInOneEntryStateResp)
    }

    /**
     * The first true flag wins in this order; e.g. (false, true, true) gives HaveLoggedOPK, and
     * all false gives the education type.
     */
    fun dayCardType(
        expectedCycleLength: Boolean,
        todaysOpk: Boolean,
        missingOpkType: Boolean
    ): String {
        return when {
            expectedCycleLength -> TYPE_SWITCH_TO_PREGNANCY
            todaysOpk -> TYPE_HAVE_LOGGED_OPK
            missingOpkType -> TYPE_GUIDE_TO_LOG_OPK
            else -> TYPE_CONCEPTION_AND_OPK_EDUCATION
        }
    }

    /**
     * Stops at the first page whose id is "3" and whose answers include "2"; a null response, page
     * list, page or answer list counts as no match.
     */
    fun choseOpkInOnboarding(onboardingSurveyResp: OnboardingSurveyResp?): Boolean {
        onboardingSurveyResp?.pages?.forEach { page ->
            if (page?.pageId == "3" && page.answerIds?.contains("2") == true) {
                return true
            }
        }
        return false
    }

    /**
     * Both branches pass the same eight fields in the same order; only the click versus page-view
     * call differs.
     */
    fun send(event: Event) {
        if (event.clicked) {
            TrackerUtilsV2.trackEventClick(
                event.eventName,
                event.moduleName,
                event.elementName,
                event.configType,
                event.configId,
                event.properties,
                event.scenarioName,
                event.pageName,
            )
        } else {
            TrackerUtilsV2.trackEventPV(
                event.eventName,
                event.moduleName,
                event.elementName,
                event.configType,
                event.configId,
                event.properties,
                event.scenarioName,
                event.pageName,
            )
        }
    }
}
