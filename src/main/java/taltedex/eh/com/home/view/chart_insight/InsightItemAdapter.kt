/*
 * Renders a vertical list of insight shortcut rows inside a vlayout section, where each row is
 * keyed by a string such as "DailyLogs" or "LogSex". setList replaces the keys and refreshes the
 * list. onBindViewHolder maps each key to a label, a left icon and a right-side marker, and
 * attaches a click action that navigates or saves data and then sends tracking events. The
 * presenter and the displayed date come from the InsightAdapterCall at bind time, so call should
 * be set before rows are bound. Keys that match no case get no label and no click action.
 */
package taltedex.eh.com.home.view.chart_insight

import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.taltedex.taltedex.common.biz.route.FlutterPage
import java.util.Date
import taltedex.eh.com.datalibrary.util.OPKTrackManager
import taltedex.eh.com.home.R
import taltedex.eh.com.home.presenter.HomeRevisionPresenter
import taltedex.eh.com.home.utils.setTextSafe
import taltedex.eh.com.home.view.home.adapter1.HomeNewBaseAdapter
import taltedex.eh.com.home.view.home.adapter1.SafeViewHolder
import com.taltedex.taltedex.common.biz.R as CommonRes

class InsightItemAdapter : HomeNewBaseAdapter<SafeViewHolder>() {

    /**
     * Host callback that supplies the presenter, the date being shown and a tracking hook. While
     * it is null, the presenter and date are null, and clicks perform only the steps that do not
     * depend on them.
     */
    var call: InsightAdapterCall? = null
    /**
     * Insight keys in display order, owned by this adapter and changed only through setList.
     */
    private val list = mutableListOf<String>()
    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SafeViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.home_item_chart_insight, parent, false)
        return object : SafeViewHolder(view) {}
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Copies the given keys, so later changes to the caller's list do not affect the adapter. A
     * null argument leaves the list empty, and every call triggers a full refresh.
     */
    fun setList(list: List<String>?) {
        this.list.clear()
        list?.let { this.list.addAll(it) }
        notifyDataSetChanged()
    }

    /**
     * Lets callers write `key in adapter` to check whether a key is currently listed.
     */
    operator fun contains(item: String): Boolean = list.contains(item)

    /**
     * The right marker starts as the jump arrow and switches to a check mark only when a case
     * finds the entry already logged for the shown date.
     */
    override fun onBindViewHolder(holder: SafeViewHolder, i: Int) {
        // A position outside the list binds nothing instead of throwing.
        val logEntity = list.getOrNull(i) ?: return
        var cMessage: Int? = null
        var cSource: Int? = null
        var cRight = R.drawable.ic_insight_jump
        var click: (() -> Unit)? = null
        // The presenter and date are read once per bind and captured by the click lambdas. A later
        // date change affects clicks only after the row is bound again.
        val presenter: HomeRevisionPresenter? = call?.getPresenter()
        val date = call?.getShowData()
        val context = holder.itemView.context
        when (logEntity) {
            "TrackPregnancy" -> {
                cMessage = CommonRes.string.profile_i_am_pregnant
                cSource = R.drawable.ic_insight_pg
                click = {
                    FlutterPage.switchPregnancy(context, "17")
                    call?.trackEvent("Insights/TrackPreg/Click")
                    DailyInsightsTrackV2.trackClick(
                        "track_pregnancy_button_clicked",
                        "Core Button",
                        "Track Pregnancy Button"
                    )
                }
            }

            "DailyLogs" -> {
                cMessage = CommonRes.string.calendar_daily_logs
                cSource = R.drawable.ic_insight_daily
                click = {
                    if (presenter == null || !presenter.checkDayInTheFuture(date)) {
                        ARouter.getInstance()
                            .build("/home/DailyLogsNewActivity")
                            .withSerializable("INTENT_EXTRA_DATE", date)
                            .navigation()
                    }
                    call?.trackEvent("Insights/DailyLog/Click")
                    val props = v2DateProps(date)
                    props["is_blocked"] = DailyInsightsTrackV2.isFutureDay(date)
                    DailyInsightsTrackV2.trackClick(
                        "daily_logs_button_clicked",
                        "Core Button",
                        "Daily Logs Button",
                        props
                    )
                }
            }

            "LogOvulationTests" -> {
                cMessage = CommonRes.string.chart_log_ovulation_tests
                cSource = R.drawable.ic_insight_test
                // The check mark appears when the tests for the shown date include an LH test. A
                // null presenter leaves the jump arrow.
                val dayTestList = presenter?.getDayTestList(presenter.getDayUnitDSOutput(date))
                if (dayTestList?.haveLHTest() == true) {
                    cRight = R.drawable.ic_insight_check
                }
                click = {
                    ARouter.getInstance().build("/ovulation/OvulationActivity")
                        .navigation(context)
                    OPKTrackManager.getInstance().putOPK("33")
                    call?.trackEvent("Insights/OvuTests/Click")
                    val props = v2DateProps(date)
                    props["tab_name"] = "LH"
                    DailyInsightsTrackV2.trackClick(
                        "tests_button_clicked",
                        "Core Button",
                        "Tests Button",
                        props
                    )
                }
            }

            "LogPregnancyTests" -> {
                cMessage = CommonRes.string.cycle_color_log_pregnancy_tests
                cSource = R.drawable.ic_insight_pdg
                val dayTestList = presenter?.getDayTestList(presenter.getDayUnitDSOutput(date))
                // Same rule as the ovulation case, but it checks for an hCG test.
                if (dayTestList?.haveHCGTest() == true) {
                    cRight = R.drawable.ic_insight_check
                }
                click = {
                    ARouter.getInstance().build("/ovulation/OvulationActivity").withString("page", "hCG").navigation(context)
                    OPKTrackManager.getInstance().putOPK("33")
                    call?.trackEvent("Insights/PregTests/Click")
                    val props = v2DateProps(date)
                    props["tab_name"] = "HCG"
                    DailyInsightsTrackV2.trackClick(
                        "tests_button_clicked",
                        "Core Button",
                        "Tests Button",
                        props
                    )
                }
            }

            "LogPeriod" -> {
                cMessage = CommonRes.string.common_log_period
                cSource = R.drawable.ic_insight_period
                click = {
                    ARouter.getInstance().build("/maincalendar/EditPeriodActivity").navigation()
                    call?.trackEvent("Insights/Period/Click")
                    DailyInsightsTrackV2.trackClick(
                        "period_button_clicked",
                        "Core Button",
                        "Period Button",
                        v2DateProps(date)
                    )
                }
            }

            "LogSex" -> {
                cMessage = CommonRes.string.common_log_sex
                cSource = R.drawable.ic_insight_sex
                // A hadSex value above zero marks the day as logged; a missing presenter or record
                // counts as 0.
                if ((presenter?.btrecord?.hadSex ?: 0) > 0) {
                    cRight = R.drawable.ic_insight_check
                }
                click = {
                    if (presenter != null) {
                        // Sex is saved only through the presenter, so nothing is saved without
                        // one, but the click is still tracked.
                        presenter.onSaveSex(date)
                    }
                    call?.trackEvent("Insights/LogSex/Click")
                    val props = v2DateProps(date)
                    props["is_blocked"] = DailyInsightsTrackV2.isFutureDay(date)
                    DailyInsightsTrackV2.trackClick(
                        "sex_button_clicked",
                        "Core Button",
                        "Sex Button",
                        props
                    )
                }
            }
            else -> {}
        }
        // The listener is replaced on every bind, so a recycled row never keeps another key's
        // action. When click is null, a tap does nothing.
        holder.itemView.setOnClickListener { click?.invoke() }
        // When no case matched, the resource id passed is 0.
        holder.setImageResource(R.id.iv_icon, cSource ?: 0)
        holder.setImageResource(R.id.iv_right, cRight)
        // Text is set only for matched keys, so an unmatched recycled row keeps whatever text it
        // last showed.
        cMessage?.let {
            holder.setTextSafe(R.id.tv_text, it)
        }
    }

    /**
     * Builds a mutable property map for v2 click tracking. selected_date is added only when
     * selectedDate returns non-null, and callers then add keys such as tab_name or is_blocked.
     */
    private fun v2DateProps(date: Date?): HashMap<String, Any> {
        val props = HashMap<String, Any>()
        DailyInsightsTrackV2.selectedDate(date)?.let { props["selected_date"] = it }
        return props
    }
}
