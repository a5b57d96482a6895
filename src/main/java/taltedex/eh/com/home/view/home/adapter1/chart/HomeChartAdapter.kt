/*
 * Renders one home-page card with the current cycle's fertility chart and a bar of cycle phases.
 * onBindViewHolder reads the current cycle data from the module bean. When that data exists, it
 * sets up the chart view and calls setChart, which builds three point series from the presenter's
 * curve list for the matching cycle. It then sizes the period, follicular, fertile and luteal
 * segments by layout weight. The bottom button and the chart both open the same in-app charts page
 * and send different click events, and the page-view event is sent only when the bottom button has
 * text.
 */
package taltedex.eh.com.home.view.home.adapter1.chart

import androidx.core.content.ContextCompat
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.taltedex.taltedex.common.biz.api.entity.home.HomeViewModule
import com.taltedex.taltedex.common.biz.utils.AppUtils
import taltedex.eh.com.datalibrary.App
import taltedex.eh.com.datalibrary.db.entity.TestStrip
import taltedex.eh.com.home.R
import taltedex.eh.com.home.view.home.adapter1.HomeModuleUtils
import taltedex.eh.com.home.view.home.adapter1.HomeNewBaseAdapter
import taltedex.eh.com.home.view.home.adapter1.SafeViewHolder
import taltedex.eh.com.pregnancy_plan.entity.AnalysisProgressInfo
import taltedex.eh.com.utillibrary.log.AppLog
import taltedex.eh.com.utillibrary.util.DateUtil
import taltedex.eh.com.utillibrary.util.OvulationUtil
import taltedex.eh.com.utillibrary.util.TestType
import kotlin.math.max

class HomeChartAdapter(val bean: HomeViewModule, val moduleBean: HomeModuleUtils.ModuleBean? = null) : HomeNewBaseAdapter<SafeViewHolder>() {

    /**
     * Widths of the phase segments come from LinearLayout weights, so each segment is proportional
     * to its day count; views with any other kind of layout params are left unchanged. An
     * unchanged weight returns early so layoutParams is not reassigned and no new layout pass is
     * requested.
     */
    private fun setWeightView(holder: SafeViewHolder, viewId: Int, weight: Int) {
        val view = holder.getView<View>(viewId)
        when (val lp = view.layoutParams) {
            is LinearLayout.LayoutParams -> {

                if (lp.weight == weight.toFloat()) return

                lp.weight = weight.toFloat()
                view.layoutParams = lp
            }
        }
    }

    /**
     * Finds the curve in allCurveList whose first day belongs to info's cycle and turns each of
     * its days into points for the BBT, TALTEDEX and EASY lines. If cycleNum is 0, the presenter
     * is null or no curve matches, all three series stay empty and the chart still receives three
     * empty lines.
     */
    private fun setChart(holder: SafeViewHolder, info: AnalysisProgressInfo) {
        val cv = holder.getView<FertilityChartView>(R.id.cv)
        val homePresenter = moduleBean?.getHomePresenter()

        val bbtData = arrayListOf<FertilityChartView.PointBean>()
        val taltedexData = arrayListOf<FertilityChartView.PointBean>()
        val easyData = arrayListOf<FertilityChartView.PointBean>()

        val cycleNum = info.cycNumber

        var bbtSpikeDay = -1
        if (info.bbtSpikeTime - info.startTime > 0) {

            // Converts the spike time to a 1-based day of the cycle; the division floors, so a
            // spike 2.5 days after the start gives 2 + 1 = day 3. When the spike is not after the
            // start, the value stays -1.
            bbtSpikeDay = ((info.bbtSpikeTime - info.startTime) / DateUtil.oneDayTime + 1L).toInt()
            AppLog.devLog("bbtSpikeDay: $bbtSpikeDay")
        }

        if (cycleNum != 0) {
            homePresenter?.allCurveList?.firstOrNull {
                cycleNum == homePresenter.getCycleNum(it.first())
            }?.forEach { d ->
                val x = d.dayOfCycle - 0.5f

                var taltedexPeak = false
                var easyPeak = false

                var taltedexValue = 0f
                var easyValue = 0f
                d.testStripList?.forEach { ts ->

                    if (ts.type == TestType.TALTEDEX.value) {
                        // Taltedex keeps the highest level among that day's strips, while LH keeps
                        // the highest raw ratio. Either marks a peak if any strip of its type is a
                        // peak.
                        taltedexValue = max(taltedexValue,
                                OvulationUtil.getLevel(getValue(ts)).toFloat())
                        if (ts.isPeak) taltedexPeak = true
                    }

                    if (ts.type == TestType.EASY.value) {
                        easyValue = max(easyValue, getValue(ts).toFloat())
                        if (ts.isPeak) easyPeak = true
                    }
                }

                // Only the first temperature reading of a day is plotted, and blank readings are
                // skipped; the spike icon goes only on the point whose day equals bbtSpikeDay.
                d.temperatureList?.firstOrNull()?.let { t ->
                    t.temperature?.let { s ->
                        if (!TextUtils.isEmpty(s)) {
                            bbtData.add(FertilityChartView.PointBean(x, s.toFloat(),
                                    if (bbtSpikeDay.toFloat() == d.dayOfCycle.toFloat())
                                        com.taltedex.taltedex.common.biz.R.drawable.chart_share_bbt_spike else null))
                        }
                    }
                }

                // A day with no positive value for a type gets no point on that line, so missing
                // or zero readings leave a gap instead of a zero.
                if (taltedexValue > 0) {
                    taltedexData.add(FertilityChartView.PointBean(x, taltedexValue,
                            if (taltedexPeak) R.drawable.ic_home_chart_peak else null))
                }
                if (easyValue > 0) {
                    easyData.add(FertilityChartView.PointBean(x, easyValue,
                            if (easyPeak) R.drawable.ic_home_chart_peak else null))
                }
            }
        }

        // Each line has its own y range: BBT 95.5–99.5, Taltedex 15–95, LH 0.3–1.9.
        val chartLineDataList = listOf(
                FertilityChartView.ChartLineData(
                        bbtData,
                        Color.parseColor("#95AEFF"), "BBT Line",
                        95.5f, 99.5f
                ), FertilityChartView.ChartLineData(
                taltedexData, Color.parseColor("#A966FA"), "Taltedex Line",
                15f, 95f
        ), FertilityChartView.ChartLineData(
                easyData, Color.parseColor("#FF9E8C"), "LH Line",
                0.3f, 1.9f
        )

        )
        cv.setChartData(chartLineDataList)
    }

    /**
     * The ratio is computed by OvulationUtil from both the automatic and the manual T/C readings
     * of the strip.
     */
    private fun getValue(testStrip: TestStrip): Double {
        return OvulationUtil.getRatio(testStrip.autoT, testStrip.autoC, testStrip.manualT, testStrip.manualC)
    }

    override fun onCreateLayoutHelper(): LayoutHelper = LinearLayoutHelper().apply {
        setBgColor(ContextCompat.getColor(App.getInstance(), taltedex.eh.com.shop2.R.color.util_f7f7f7))
    }

    override fun otherPvTrack() {
        super.otherPvTrack()
        // Uses the same condition that shows tv_chart_bottom, so the page view is counted only
        // when the button is visible.
        if (!TextUtils.isEmpty(bean.bottomButtonText)) trackPV("HomePage/HormonesChart/View/PV", moduleId)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SafeViewHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.home_chart_adapter, parent, false)
        return SafeViewHolder(inflate)
    }

    override fun onBindViewHolder(holder: SafeViewHolder, position: Int) {
        setTitle(holder.getViewOrNull(R.id.ll_title), bean)

        // Everything below, including chart setup, runs only when the inflated layout contains
        // tv_chart_bottom.
        holder.getViewOrNull<TextView>(R.id.tv_chart_bottom)?.let { tvChartBottom ->
            val bottomText = bean.bottomButtonText
            tvChartBottom.text = bottomText
            tvChartBottom.visibility = if (TextUtils.isEmpty(bottomText)) View.GONE else View.VISIBLE
            tvChartBottom.setOnClickListener {
                AppUtils.tryOpenModule(it.context, "https://app.example/inapp/charts")
                HomeModuleUtils.track("HomePage/HormonesChart/View/Click", moduleId)
            }

            val info = moduleBean?.currentCycleData()

            // Hides the whole chart area when there is no current cycle data; in that case
            // setChart and the weight updates are skipped.
            holder.setGone(R.id.rl_chart, info == null)
            info?.let {
                holder.getView<FertilityChartView>(R.id.cv).let { cv ->
                    cv.setOnClickListener {
                        AppUtils.tryOpenModule(it.context, "https://app.example/inapp/charts")
                        HomeModuleUtils.track("HomePage/HormonesChart/Click", moduleId)
                    }
                    // Gives the x axis one division for each day of the cycle.
                    cv.setXAxisDivisions(it.cycleLength)
                }

                setChart(holder, info)

                // The fertile window is the sum of the high, peak and ovulation days, and a null
                // list counts as 0. This total is subtracted from the follicular segment so the
                // two segments together span follicularLength. For example, 3 + 2 + 1 = 6 fertile
                // days with follicularLength 14 gives weights of 8 and 6.
                val dayTotal = (info.highFertility?.size ?: 0) + (info.peakFertility?.size
                        ?: 0) + (info.ovu?.size ?: 0)
                setWeightView(holder, R.id.tv_period, info.periodLength)
                setWeightView(holder, R.id.tv_follicular_phase, info.follicularLength - dayTotal)
                setWeightView(holder, R.id.tv_fertile_window, dayTotal)
                setWeightView(holder, R.id.tv_luteal_phase, info.lutealLength)
            }

        }
    }

    /**
     * The card is always a single row.
     */
    override fun getItemCount(): Int = 1

}
