/*
 * Sends analytics for the Insights page with fixed scenario and page names "Insights". A selected
 * Date is turned into a "yyyy-MM-dd" local-date string and a day offset from today. A null date
 * yields null or false, and its keys are left out of the event params.
 */
package taltedex.eh.com.home.view.chart_insight

import com.taltedex.taltedex.common.biz.utils.TrackerUtilsV2
import org.joda.time.Days
import org.joda.time.LocalDate
import java.util.Date

object DailyInsightsTrackV2 {

    fun daysOffset(date: Date?): Int? {
        return date?.let {
            // Counts from today to the date in the default time zone: tomorrow gives 1, yesterday
            // -1, today 0.
            Days.daysBetween(LocalDate.now(), LocalDate.fromDateFields(it)).days
        }
    }

    fun isFutureDay(date: Date?): Boolean {
        return date?.let {
            LocalDate.fromDateFields(it).isAfter(LocalDate.now())
        } ?: false
    }

    fun selectedDate(date: Date?): String? {
        return date?.let {
            val localDate = LocalDate.fromDateFields(it)
            // This return exits selectedDate directly from inside the inline let.
            return localDate.toString("yyyy-MM-dd")
        }
    }

    fun trackClick(eventName: String, moduleName: String, elementName: String, map: Map<String, Any>? = null) {
        TrackerUtilsV2.trackEventClick(eventName, moduleName, elementName, scenarioName = "Insights", pageName = "Insights", params = map)
    }

    fun trackPageViewed(date: Date?, homePageVersion: String) {
        val map = mutableMapOf<String, Any>()
        selectedDate(date)?.let {
            map["selected_date"] = it
        }

        daysOffset(date)?.let {
            map["days_offset"] = it
        }

        // Always present, unlike the two date keys.
        map["home_page_version"] = homePageVersion

        TrackerUtilsV2.trackEventPV(eventName = "page_viewed", scenarioName = "Insights", pageName = "Insights", params = map)
    }

}
