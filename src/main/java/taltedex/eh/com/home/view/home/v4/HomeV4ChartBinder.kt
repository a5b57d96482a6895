/*
 * Drives the V4 home curve chart for a host page. init() configures the chart once and installs a
 * curve painter, whose callbacks position the phase labels and the bubble layers. refresh() picks
 * the cycle to show (or example days), derives phases, label anchors and marker dots, sets the Y
 * range and redraws. Label layout is posted from the painter's points callback and reads the
 * anchors, dotIndices and latestBubble stored earlier. Views are looked up from host.topView() on
 * each access, so a missing view silently skips its step; plotHeightPx and the painter exist only
 * after init().
 */
package taltedex.eh.com.home.view.home.v4

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import java.util.Date

import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput
import taltedex.eh.com.home.R
import taltedex.eh.com.home.view.chart.HomeV4ChartDataSet
import taltedex.eh.com.home.view.chart.custom.HomeCombinedChart
import taltedex.eh.com.home.view.chart.custom.HomeV4CurveBubbleBlurView
import taltedex.eh.com.home.view.chart.custom.HomeV4CurveBubbleView
import taltedex.eh.com.home.view.chart.custom.HomeV4CurveGeometry
import taltedex.eh.com.home.view.chart.custom.HomeV4CurvePainter
import taltedex.eh.com.home.view.home.adapter1.cycle.HomeV4CycleRingLogic
import taltedex.eh.com.home.view.home.v2.chart.HomeV2SlideChartUtils
import taltedex.eh.com.utillibrary.util.DateUtil

/**
 * 首页 V4 曲线图绑定：初始化图表与阶段标签、布局标签位置、处理标签点击并刷新曲线数据。
 */
internal class HomeV4ChartBinder(private val host: Host) {

    /**
     * Supplies the root view, the list of cycles that refresh() searches, and the callback a
     * clickable phase label fires.
     */
    interface Host {
        fun topView(): View?
        fun cycles(): MutableList<MutableList<DayUnitDSOutput>>?
        fun onPhaseClick(phase: HomeV4Phase)
    }

    /**
     * Maps each phase to the dataset index its label is pinned to; when it is empty, layoutLabels
     * sets every label to GONE.
     */
    private var anchors: Map<HomeV4Phase, Int> = emptyMap()
    /**
     * Holds absolute dataset indices, not window-relative ones, of ovulation days and the selected
     * day; layoutLabels subtracts firstIndex before reading pointYs.
     */
    private var dotIndices: List<Int> = emptyList()
    /**
     * Set false for example curves; the click listener checks it as well as isEnabled, so a stale
     * enabled state cannot reach the host.
     */
    private var labelsClickable: Boolean = true
    /**
     * Holds the last box from bubbleBoxListener; the points callback captures it so label
     * placement can avoid the bubble.
     */
    private var latestBubble: HomeV4CurvePainter.SelectedBubble? = null
    /**
     * Stays 0 until init() runs applyContentInsets, and refresh() passes it on when computing the
     * axis minimum.
     */
    private var plotHeightPx: Float = 0f
    /**
     * Its hitBoxes are replaced on every layoutLabels pass.
     */
    private var labelTouchDelegate: HomeV4PhaseLabelTouchDelegate? = null

    /** 从 host.topView() 查找的子 View。 */
    private val chart: HomeCombinedChart?
        get() = host.topView()?.findViewById(R.id.ll_full_chart)
    private val bubbleLayer: HomeV4CurveBubbleView?
        get() = host.topView()?.findViewById(R.id.v_v4_curve_bubble)
    private val bubbleBlur: HomeV4CurveBubbleBlurView?
        get() = host.topView()?.findViewById(R.id.v_v4_curve_bubble_blur)
    private val labelsLayer: View?
        get() = host.topView()?.findViewById(R.id.fl_v4_phase_labels)
    /**
     * getValue throws for a phase absent from PHASE_VIEWS, so every HomeV4Phase value iterated in
     * init and refresh needs an entry there.
     */
    private fun labelView(phase: HomeV4Phase): TextView? =
        host.topView()?.findViewById(PHASE_VIEWS.getValue(phase).viewId)

    /**
     * Does nothing without the chart; chart touch is disabled, so the label views and their touch
     * delegate handle all user interaction.
     */
    fun init() {
        val chart = chart ?: return
        chart.initChartDefault()
        useHardwareDrawing(chart)
        chart.setTouchEnabled(false)
        chart.drawX(false)
        applyContentInsets(chart)

        val painter = HomeV4CurvePainter(chart.context)
        // The bubble is read when the callback fires, and layout is posted to the labels layer so
        // it runs after the current draw pass.
        painter.pointsListener = HomeV4CurvePainter.PointsListener { firstIndex, pointYs ->
            val bubble = latestBubble
            labelsLayer?.post { layoutLabels(firstIndex, pointYs, bubble) }
        }
        painter.bubbleListener = HomeV4CurvePainter.BubbleListener { bubble -> bubbleLayer?.show(painter, bubble) }
        // 气泡模糊层以 bt_v4_chart 为模糊源，页面背景色作底。
        val sourceView = host.topView()?.findViewById<HomeV4SnapshotBlurTarget>(R.id.bt_v4_chart)
        // The blur layer is attached only when the blur source view exists; otherwise it is left
        // unattached.
        if (sourceView != null) {
            bubbleBlur?.attach(
                sourceView,
                chart.resources.getDimension(R.dimen.home_v4_curve_bubble_blur),
                ColorDrawable(ContextCompat.getColor(chart.context, R.color.home_v4_page_bg))
            )
        }
        painter.bubbleBoxListener = HomeV4CurvePainter.BubbleListener { box ->
            latestBubble = box
            // Deferred with post so the blur box updates outside the painter's callback.
            bubbleBlur?.post { bubbleBlur?.show(box?.box) }
        }
        chart.homeV4Painter = painter

        // Labels are styled before the delegate is built; ::labelView lets the delegate resolve
        // label views on demand.
        HomeV4Phase.values().forEach { initLabel(it) }
        labelsLayer?.let {
            val touchDelegate = HomeV4PhaseLabelTouchDelegate(it, ::labelView)
            labelTouchDelegate = touchDelegate
            it.touchDelegate = touchDelegate
        }
    }

    /**
     * Matches the shown day's cycle by currentCycle among the host's cycles; planCurve is handed a
     * lambda that builds example days from timestamp.
     */
    fun refresh(showPieceData: DayUnitDSOutput?, timestamp: Date) {
        val page = host.topView() ?: return
        val chart = chart
        val cycle = (showPieceData?.let { ds ->
            HomeV4ChartLogic.findCycle(host.cycles(), ds.currentCycle) { it.currentCycle }
        })
        val plan = HomeV4ChartLogic.planCurve(showPieceData, cycle) {
            HomeV2SlideChartUtils().initExampleDay(timestamp)
        }
        val showDays = plan.days
        val focusDay = plan.selected
        page.findViewById<View>(R.id.tv_v4_chart_example)?.let {
            it.visibility = if (plan.isExample) View.VISIBLE else View.GONE
        }
        // 示例曲线下阶段标签禁用点击
        labelsClickable = HomeV4ChartLogic.phaseLabelsClickable(plan.isExample)
        // Enabled state follows labelsClickable on each refresh, so labels become clickable again
        // once real data replaces the example.
        HomeV4Phase.values().forEach { labelView(it)?.isEnabled = labelsClickable }
        chart?.visibility = View.VISIBLE
        labelsLayer?.visibility = View.VISIBLE
        bubbleLayer?.visibility = View.VISIBLE
        // Example curves have no selected day, so the bubble and its blur are cleared.
        if (plan.isExample) {
            bubbleLayer?.let { bubbleLayer ->
                chart?.homeV4Painter?.let { painter ->
                    bubbleLayer.show(painter, null)
                }
            }
            bubbleBlur?.show(null)
        }
        // Index-aligned with showDays; anchorIndices, dotIndices and CurveDays all rely on that
        // alignment.
        val phases = showDays.map { HomeV4ChartLogic.phaseOf(it.periodAchieveForecast, it.periodAchieveConfirm) }
        // Hide the labels when the cycle span does not allow them; otherwise anchor them per phase.
        val cycleDays = HomeV4ChartLogic.cycleSpanDays(showDays.map { it.date }) { a, b ->
            DateUtil.getDayInterval(Date(a), Date(b))
        }
        // Labels get anchors only when the date span allows them; otherwise the empty map makes
        // layoutLabels hide every label.
        anchors = if (HomeV4ChartLogic.phaseLabelsVisible(cycleDays)) {
            HomeV4ChartLogic.anchorIndices(phases)
        } else {
            emptyMap()
        }
        // 标注点：排卵日 + 选中日（按 date 判同）。
        dotIndices = showDays.indices.filter {
            // Compared by date rather than identity, so a focusDay object that is not from
            // showDays still marks the matching day.
            phases[it] == HomeV4Phase.OVULATION || (focusDay != null && showDays[it].date == focusDay.date)
        }
        // Whether the curve is drawn as a predicted cycle.
        val predictedCycle = HomeV4ChartLogic.isPredictedCycle(
            plan.isExample,
            !HomeV4CycleRingLogic.isForecastCycle(showDays.last(), showDays)
        )
        // Passes the negation of isForecastCycle together with the example flag to decide
        // predicted styling.
        chart?.homeV4Painter?.curveDays =
            HomeV4CurvePainter.CurveDays(
                phases = phases,
                peakDays = showDays.map { HomeV4ChartLogic.isPeakDay(it.periodState) },
                predicted = predictedCycle
            )
        // Labels stay hidden until the posted layoutLabels pass places them against the freshly
        // drawn points.
        HomeV4Phase.values().forEach { labelView(it)?.visibility = View.INVISIBLE }
        chart?.initAllXAxis(showDays, showDays.size, false)
        if (chart != null) {
            chart.axisLeft?.let { axis ->
                // Y axis range from the smoothed heights, widened to the sampled curve extent when available.
                val samples = showDays.map { HomeV4ChartDataSet.yOf(it.heightPercent) }
                val ys = HomeV4ChartDataSet.smoothedYs(samples)
                // curveExtent uses the same 0.2 tension as sampleCubicCurve in layoutLabels, so
                // the range covers the drawn curve; a null extent falls back to the smoothed
                // samples.
                val curvePointHeightsYs = HomeV4ChartLogic.curveExtent(ys, 0.2f)?.toList() ?: ys
                val range = HomeV4ChartLogic.yAxisRange(curvePointHeightsYs)
                val minY = range.first.toFloat()
                val maxY = range.second.toFloat()
                // Leave room at the bottom for the date area within the plot height.
                axis.axisMinimum = HomeV4ChartLogic.yAxisMinWithBottomRoom(
                    minY,
                    maxY,
                    chart.resources.getDimension(R.dimen.home_v4_curve_inset_bottom),
                    plotHeightPx
                )
                axis.axisMaximum = maxY
            }
        }
        chart?.drawAllDayData(
            mutableListOf(showDays),
            focusDay,
            7
        )
        // Repeated after drawing so the chart stays on LAYER_TYPE_NONE.
        chart?.let(::useHardwareDrawing)
    }

    /** 设置图表内边距，并从曲线区高度扣掉气泡 headroom 得到 plotHeightPx。 */
    private fun applyContentInsets(chart: HomeCombinedChart) {
        val resources = chart.resources
        val insetH = resources.getDimension(R.dimen.home_v4_curve_inset_h)
        // Headroom combines the marker radius, dash length and bubble height so a bubble above the
        // highest point fits inside the area.
        val headroom = HomeV4CurveGeometry.bubbleHeadroom(
            resources.getDimension(R.dimen.home_v4_curve_point) / 2f,
            resources.getDimension(R.dimen.home_v4_curve_dash_length),
            resources.getDimension(R.dimen.home_v4_curve_bubble_height)
        )
        val areaH = resources.getDimension(R.dimen.home_v4_curve_area_height)
        plotHeightPx = areaH - headroom
        // 顶部 inset 留出气泡 headroom。
        chart.setHomeV4ContentInsets(insetH, headroom, insetH, 0f)
    }

    /**
     * Tints the text and the trailing info icon with the phase colour; the click listener still
     * checks labelsClickable at click time.
     */
    private fun initLabel(phase: HomeV4Phase) {
        val token = labelView(phase) ?: return
        val color = PHASE_VIEWS.getValue(phase).let { ContextCompat.getColor(token.context, it.colorRes) }
        token.setTextColor(color)
        val size = token.resources.getDimensionPixelSize(R.dimen.home_v4_phase_info)
        val infoIcon = ContextCompat.getDrawable(token.context, R.drawable.ic_home_v4_phase_info)
            ?.let(DrawableCompat::wrap)
            ?.mutate()
            ?.also {
                DrawableCompat.setTint(it, color)
                it.setBounds(0, 0, size, size)
            }
        token.setCompoundDrawablesRelative(null, null, infoIcon, null)
        token.compoundDrawablePadding = token.resources.getDimensionPixelSize(R.dimen.home_v4_phase_info_gap)
        token.setOnClickListener { if (labelsClickable) host.onPhaseClick(phase) }
    }

    /** 去掉单独的绘制层（LAYER_TYPE_NONE），让图表直接绘制。 */
    private fun useHardwareDrawing(chart: HomeCombinedChart) {
        if (chart.layerType != View.LAYER_TYPE_NONE) {
            chart.setLayerType(View.LAYER_TYPE_NONE, null)
        }
    }

    /**
     * pointYs holds interleaved x,y pairs for the visible window starting at firstIndex; anchor 12
     * with firstIndex 10 reads x at pointYs[4] and y at pointYs[5], and a 14-element array allows
     * window indices 0 to 6.
     */
    private fun layoutLabels(
        firstIndex: Int,
        pointYs: FloatArray,
        bubble: HomeV4CurvePainter.SelectedBubble?
    ) {
        val chart = chart ?: return
        val root = chart
        // Skips layout before the chart has been measured, since placement needs its size.
        if (root.width == 0 || root.height == 0) return
        val resources = chart.resources
        val labelGap = resources.getDimension(R.dimen.home_v4_phase_label_gap_h)
        val lutealGap = resources.getDimension(R.dimen.home_v4_phase_label_luteal_gap_h)
        val verticalMargin = resources.getDimension(R.dimen.home_v4_phase_label_gap_v)
        val xStart = resources.getDimension(R.dimen.home_v4_curve_point) / 2f  // 标记点半径
        val yStart = resources.getDimension(R.dimen.home_v4_curve_plot_top)   // 绘图区顶部
        val chartW = root.width.toFloat()
        val requests = HomeV4Phase.values().mapNotNull { phase ->
            val token = labelView(phase) ?: return@mapNotNull null
            val requestIndex = anchors[phase]?.minus(firstIndex)
            // Labels whose anchor falls outside the visible window become GONE and are left out of
            // placement.
            if (requestIndex == null || requestIndex !in 0 until (pointYs.size / 2)) {
                token.visibility = View.GONE
                return@mapNotNull null
            }
            // UNSPECIFIED measuring yields the label's natural size, which placement uses as the
            // box size.
            token.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            HomeV4ChartLogic.LabelRequest(
                phase,
                pointYs[requestIndex * 2],
                pointYs[requestIndex * 2 + 1],
                token.measuredWidth.toFloat(),
                token.measuredHeight.toFloat(),
                HomeV4ChartLogic.horizontalGapOf(phase, labelGap, lutealGap, xStart)
            )
        }
        // 仅纳入实际标注点（dotIndices）；其下标为全 dataset 下标，减去可见窗口起点换算。
        val markers = dotIndices.mapNotNull { absIdx ->
            val i = absIdx - firstIndex
            // Drops dots outside the window; the right-side check uses i*2+1 so both coordinates
            // exist.
            if (i < 0 || i * 2 + 1 >= pointYs.size) null
            else HomeV4ChartLogic.Dot(
                HomeV4CurveGeometry.markerCenterX(pointYs[i * 2], xStart, chartW),
                pointYs[i * 2 + 1],
                xStart
            )
        }
        val curvePoints = HomeV4CurveGeometry.sampleCubicCurve(
            pointYs,
            tension = 0.2f
        )
        val curveStrokeRadius = resources.getDimension(R.dimen.home_v4_curve_stroke) / 2f
        val curveGap = resources.getDimension(R.dimen.home_v4_phase_label_curve_gap)
        val curveClearance = curveStrokeRadius + curveGap
        // Turns the selected bubble's box and its dashed line at pointX into areas labels must
        // avoid; a null bubble passes nulls.
        val obstacles = HomeV4ChartLogic.bubbleObstacles(
            bubble?.box,
            bubble?.pointX,
            resources.getDimension(R.dimen.home_v4_curve_dash_stroke)
        )
        // Returns a placement per phase; a phase without one keeps its current visibility and gets
        // no hit box.
        val placements = HomeV4ChartLogic.placeLabels(
            requests,
            markers,
            chartW,
            root.height.toFloat(),
            verticalMargin,
            yStart,
            curvePoints,
            curveClearance,
            obstacles,
            curveGap
        )
        // Hit boxes use the label's measured size at its translated position, in the labels
        // layer's coordinates.
        val hitBoxes = mutableMapOf<HomeV4Phase, HomeV4ChartLogic.LabelBox>()
        requests.forEach { request ->
            val token = labelView(request.phase) ?: return@forEach
            val placement = placements[request.phase] ?: return@forEach
            token.translationX = placement.left
            token.translationY = placement.top
            token.visibility = View.VISIBLE
            hitBoxes[request.phase] = HomeV4ChartLogic.LabelBox(
                left = placement.left,
                top = placement.top,
                right = placement.left + request.width,
                bottom = placement.top + request.height
            )
        }
        // Outsets are computed per phase from all boxes together, then each box is expanded before
        // being handed to the touch delegate.
        val hitOutset = HomeV4ChartLogic.phaseLabelHitOutsets(
            hitBoxes,
            resources.getDimension(R.dimen.home_v4_phase_label_hit_outset)
        )
        labelTouchDelegate?.hitBoxes =
            hitBoxes.mapValues { (phase, box) -> hitOutset.getValue(phase).expand(box) }
    }

    /**
     * Pairs a label view id with the colour used for its text and icon tint.
     */
    private class PhaseView(val viewId: Int, val colorRes: Int)

    private companion object {
        val PHASE_VIEWS = mapOf(
            HomeV4Phase.PERIOD to PhaseView(R.id.tv_v4_phase_period, R.color.home_v4_period_red),
            HomeV4Phase.FOLLICULAR to PhaseView(R.id.tv_v4_phase_follicular, R.color.home_v4_phase_gray_purple),
            HomeV4Phase.FERTILE_WINDOW to PhaseView(R.id.tv_v4_phase_fertile_window, R.color.home_v4_phase_deep_gray_purple),
            HomeV4Phase.OVULATION to PhaseView(R.id.tv_v4_phase_ovulation, R.color.home_v4_brand),
            HomeV4Phase.LUTEAL to PhaseView(R.id.tv_v4_phase_luteal, R.color.home_v4_phase_gray_purple)
        )
    }
}
