/*
 * Sends home-page click analytics for the four-in-one QR entry points and the hero button. Each
 * method makes one trackEventClick call with a fixed event name, section and element label. Page
 * and scenario are both set to Homepage, and the params are built by HomeTopTrackParams from the
 * given page.
 */
package taltedex.eh.com.home.view.fourinone

import com.taltedex.taltedex.common.biz.utils.TrackerUtilsV2
import java.util.Date
import taltedex.eh.com.datalibrary.http.respModel.HomepageMatchPage
import taltedex.eh.com.home.view.home.HomeTopTrackParams

object FourInOneQrTrack {

    /**
     * Called from the fallback link's click in FourInOneQrFallbackDialog.bindHomeEntry, before the
     * link's own handler runs.
     */
    fun noDeviceLinkClicked(page: HomepageMatchPage?) {
        TrackerUtilsV2.trackEventClick(
            "element_clicked",
            "Top Image",
            "No Device Link",
            params = HomeTopTrackParams.fourInOneQrClickParams(page),
            pageName = "Homepage",
            scenarioName = "Homepage"
        )
    }

    /**
     * Called by the fallback dialog's switch button, before the switch is run.
     */
    fun switchHomeClicked(page: HomepageMatchPage?) {
        TrackerUtilsV2.trackEventClick(
            "cta_button_clicked",
            "Switch Home Popup",
            "Switch Button",
            params = HomeTopTrackParams.fourInOneQrClickParams(page),
            pageName = "Homepage",
            scenarioName = "Homepage"
        )
    }

    fun pairDeviceClicked(page: HomepageMatchPage?) {
        TrackerUtilsV2.trackEventClick(
            "element_clicked",
            "Top Image",
            "Pair Device Button",
            params = HomeTopTrackParams.fourInOneQrClickParams(page),
            pageName = "Homepage",
            scenarioName = "Homepage"
        )
    }

    fun heroCtaClicked(
        ctaType: String,
        taskList: String,
        selectedDate: Date,
        page: HomepageMatchPage?
    ) {
        // The element label stays View Plan Button whatever ctaType is; the type, task list and
        // date go only into the params, with page passed as legacyTopImage.
        TrackerUtilsV2.trackEventClick(
            "cta_button_clicked",
            "Top Image",
            "View Plan Button",
            params = HomeTopTrackParams.fourInOneHeroCtaClickParams(
                ctaType = ctaType,
                taskList = taskList,
                selectedDate = selectedDate,
                legacyTopImage = page
            ),
            pageName = "Homepage",
            scenarioName = "Homepage"
        )
    }
}
