/*
 * Sends analytics events for the Charts screen through TrackerUtilsV2, with the scenario fixed to
 * "Charts" and the page also "Charts", except for the filter popup, which uses its own page name.
 * Each method builds one event from fixed names plus the caller's arguments. Five of them catch
 * any Throwable and only log it, so a tracker failure does not reach their caller, while the
 * export and overlay clicks let exceptions propagate. @JvmStatic lets Java code call them as
 * static methods on the class.
 */
package taltedex.eh.com.chart.util

import com.taltedex.taltedex.common.biz.utils.TrackerUtilsV2

import taltedex.eh.com.utillibrary.log.AppLog

/**
 * Charts 页面埋点工具类
 */
object ChartTrackV2Utils {

    /**
     * Plain string values for the direction, entry and chart-type arguments below; the methods
     * accept any String and do not check it against these.
     */
    const val ENTRY_FILTER = "filter"
    const val ENTRY_SETTINGS = "settings"
    const val SWIPE_RIGHT = "right"
    const val SWIPE_LEFT = "left"
    const val ZOOM_IN = "in"
    const val ZOOM_OUT = "out"
    const val CHART_TYPE_CYCLE = "cycle"
    const val CHART_TYPE_DAY = "day"

    /**
     * [T-317] Chart Filter Popup page_viewed
     */
    @JvmStatic
    fun trackChartFilterPopupViewed() {
        try {
            // Reports a page view with a fixed parameter map marking the chart version.
            TrackerUtilsV2.trackEventPV(
                "page_viewed",
                params = mapOf("chart_version" to "V1"),
                scenarioName = "Charts",
                pageName = "Chart Filter Popup"
            )
        } catch (e: Throwable) {
            AppLog.e("[T-317] Chart Filter Popup page_viewed 埋点异常：${e.message}")
        }
    }

    /**
     * [T-317] Chart Consultation Card element_viewed
     */
    @JvmStatic
    fun trackConsultationCardViewed() {
        try {
            // Two positional labels come before the named scenario and page, and no parameter map
            // is sent.
            TrackerUtilsV2.trackEventPV(
                "element_viewed",
                "Consultation Entry",
                "Consultation Card",
                scenarioName = "Charts",
                pageName = "Charts"
            )
        } catch (e: Throwable) {
            AppLog.e("[T-317] Chart Consultation Card element_viewed 埋点异常：${e.message}")
        }
    }

    /**
     * [LEO-5477] Chart Cycle Swipe — swipe_button_clicked
     */
    @JvmStatic
    fun trackCycleSwipe(swipeDirection: String, cycleOffset: Int) {
        try {
            // Arguments are positional up to the map: two labels, two nulls, then the map carrying
            // the direction and offset exactly as given.
            TrackerUtilsV2.trackEventClick(
                "swipe_button_clicked",
                "Cycle Switcher",
                "Swipe Button",
                null,
                null,
                mapOf(
                    "swipe_direction" to swipeDirection,
                    "cycle_offset" to cycleOffset
                ),
                scenarioName = "Charts",
                pageName = "Charts"
            )
        } catch (e: Throwable) {
            AppLog.e("LEO-5477 chart cycle swipe 埋点异常：${e.message}")
        }
    }

    /**
     * Chart Export Button — element_clicked
     */
    @JvmStatic
    fun trackExportButtonClick() {
        // Only one label is passed, with null before it, and no parameter map.
        TrackerUtilsV2.trackEventClick(
            "element_clicked",
            null,
            "Export Button",
            scenarioName = "Charts",
            pageName = "Charts"
        )
    }

    /**
     * Chart Overlay Button — element_clicked
     */
    @JvmStatic
    fun trackOverlayButtonClick() {
        TrackerUtilsV2.trackEventClick(
            "element_clicked",
            null,
            "Overlay Button",
            scenarioName = "Charts",
            pageName = "Charts"
        )
    }

    /**
     * [LEO-5477] Chart Filter / Settings 入口点击 — element_clicked
     */
    @JvmStatic
    fun trackToolbarEntryClick(entryName: String) {
        try {
            // The label after "Chart Toolbar" is null, so the entry name travels only in the map.
            TrackerUtilsV2.trackEventClick(
                "element_clicked",
                "Chart Toolbar",
                null,
                null,
                null,
                mapOf("entry_name" to entryName),
                scenarioName = "Charts",
                pageName = "Charts"
            )
        } catch (e: Throwable) {
            AppLog.e("LEO-5477 chart toolbar 埋点异常：${e.message}")
        }
    }

    /**
     * [LEO-5477] Chart Zoom — element_clicked
     */
    @JvmStatic
    fun trackZoomClick(zoomDirection: String, chartType: String) {
        try {
            // Both the zoom direction and the chart type are sent in the map without validation.
            TrackerUtilsV2.trackEventClick(
                "element_clicked",
                "Chart Canvas",
                "Zoom",
                null,
                null,
                mapOf(
                    "zoom_direction" to zoomDirection,
                    "chart_type" to chartType
                ),
                scenarioName = "Charts",
                pageName = "Charts"
            )
        } catch (e: Throwable) {
            AppLog.e("LEO-5477 chart zoom 埋点异常：${e.message}")
        }
    }
}
