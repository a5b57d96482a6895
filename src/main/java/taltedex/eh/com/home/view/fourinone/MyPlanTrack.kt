/*
 * Sends view and click events for the plan entrance capsule and the guide popup through
 * TrackerUtilsV2. Each event's parameters come from MyPlanTrackParams. View events use
 * trackEventPV and click events use trackEventClick, and all four pass "Homepage" as the last two
 * arguments.
 */
package taltedex.eh.com.home.view.fourinone

import com.taltedex.taltedex.common.biz.api.entity.response.MyPlanTodayResp
import com.taltedex.taltedex.common.biz.utils.TrackerUtilsV2

/** Tracking events for the My Plan entrance and guide popup. */
internal object MyPlanTrack {

    fun entranceViewed(resp: MyPlanTodayResp?) {
        TrackerUtilsV2.trackEventPV(
            "element_viewed",
            "Plan Entrance",
            "Entrance Capsule", null, null,
            MyPlanTrackParams.entranceParams(resp),
            "Homepage", "Homepage",
        )
    }

    fun entranceClicked(resp: MyPlanTodayResp?) {
        TrackerUtilsV2.trackEventClick(
            "element_clicked",
            "Plan Entrance",
            "Entrance Capsule", null, null,
            MyPlanTrackParams.entranceParams(resp),
            "Homepage", "Homepage",
        )
    }

    /**
     * Popup events reuse the entrance parameters and add the caller's trigger string under
     * popup_trigger.
     */
    fun popupViewed(resp: MyPlanTodayResp?, popupTrigger: String) {
        TrackerUtilsV2.trackEventPV(
            "module_viewed",
            "Plan Guide Popup",
            null, null, null,
            MyPlanTrackParams.popupParams(resp, popupTrigger),
            "Homepage", "Homepage",
        )
    }

    fun popupClicked(resp: MyPlanTodayResp?, popupTrigger: String) {
        TrackerUtilsV2.trackEventClick(
            "element_clicked",
            "Plan Guide Popup",
            "Popup Card", null, null,
            MyPlanTrackParams.popupParams(resp, popupTrigger),
            "Homepage", "Homepage",
        )
    }
}
