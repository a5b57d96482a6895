/*
 * Callback an insight adapter uses to read the shown date, reach the presenter and send tracking.
 */
package taltedex.eh.com.home.view.chart_insight

import taltedex.eh.com.home.presenter.HomeRevisionPresenter
import java.util.Date

interface InsightAdapterCall {
    fun getShowData(): Date
    fun getPresenter(): HomeRevisionPresenter?
    fun trackEvent(eventName: String?, params: Map<String, Any?>? = null)
}
