/*
 * Computes the phase chart's pure layout and data logic: it maps day status codes to phases and
 * bubble states, picks anchor days, smooths the curve and sizes the y axis, and places phase
 * labels clear of the curve, dots, the bubble and each other. placeLabels drives placement by
 * walking LABEL_PLACEMENT_ORDER, building candidates through labelCandidates and clearOfCurve,
 * testing them with fits, and falling back to placeLabel. Each placed box becomes an obstacle for
 * later phases, so earlier phases in the order get the better spots. phaseLabelHitOutsets then
 * grows the placed boxes into tap areas that do not overlap, which hitPhase searches.
 */
package taltedex.eh.com.home.view.home.v4

import kotlin.math.ceil
import kotlin.math.exp
import kotlin.math.max
import kotlin.math.min
import taltedex.eh.com.home.view.chart.custom.HomeV4CurveGeometry

object HomeV4ChartLogic {

    /**
     * Status codes that phaseOf, bubbleStatusOf and isPeakDay compare raw day status integers
     * against.
     */
    const val ACHIEVE_FERTILE = 3
    const val ACHIEVE_FOLLICULAR = 2
    const val ACHIEVE_LUTEAL = 5
    const val ACHIEVE_OVULATION = 4
    const val ACHIEVE_PERIOD = 1
    /**
     * clearOfCurve moves a label sideways in steps of clearance / 4, so a clearance of 8 gives
     * 2-unit steps.
     */
    const val CURVE_PUSH_STEP_DIVISOR = 4f
    const val LABEL_STAGGER_STEPS = 3
    /**
     * A cycle of 120 days or more hides the labels, while 119 days still shows them.
     */
    const val LONG_CYCLE_HIDE_LABELS_DAYS = 120
    /**
     * For a luteal run 10..19 the anchor is 10 + 9 / 3 = 13, using integer division.
     */
    private const val LUTEAL_ANCHOR_DIVISOR = 3
    /**
     * The kernel radius is ceil(3 * sigma), so the default sigma of 1.4 gives radius 5 and an
     * 11-entry kernel.
     */
    private const val SMOOTH_KERNEL_SIGMAS = 3f
    private const val SMOOTH_MIN_POINTS = 3
    const val SMOOTH_SIGMA_DAYS = 1.4f
    const val Y_AXIS_FULL = 100f

    /** 放标签的先后顺序：先放的先占位。 */
    val LABEL_PLACEMENT_ORDER: List<HomeV4Phase> = listOf(
        HomeV4Phase.OVULATION,
        HomeV4Phase.FERTILE_WINDOW,
        HomeV4Phase.LUTEAL,
        HomeV4Phase.FOLLICULAR,
        HomeV4Phase.PERIOD,
    )

    /**
     * labelCandidates and placeLabel both use this, so the preferred candidate and the last-resort
     * position start from the same alignment.
     */
    fun alignOf(phase: HomeV4Phase): Pair<HAlign, VAlign> = when (phase) {
        HomeV4Phase.PERIOD -> HAlign.CENTER to VAlign.ABOVE
        HomeV4Phase.FOLLICULAR -> HAlign.CENTER to VAlign.ABOVE
        HomeV4Phase.FERTILE_WINDOW -> HAlign.END_BEFORE to VAlign.CENTER
        HomeV4Phase.OVULATION -> HAlign.START_AFTER to VAlign.CENTER
        HomeV4Phase.LUTEAL -> HAlign.START_AFTER to VAlign.ABOVE
    }

    /**
     * Boxes are half-open, so a point on the right or bottom edge misses. If boxes overlap, the
     * first entry in the map's iteration order wins.
     */
    fun hitPhase(hitBoxes: Map<HomeV4Phase, LabelBox>, x: Float, y: Float): HomeV4Phase? =
        hitBoxes.entries.firstOrNull { (_, box) ->
            x >= box.left && x < box.right && y >= box.top && y < box.bottom
        }?.key

    fun horizontalGapOf(phase: HomeV4Phase, gap: Float, lutealGap: Float, ovulationExtra: Float): Float =
        when (phase) {
            HomeV4Phase.OVULATION -> gap + ovulationExtra
            HomeV4Phase.LUTEAL -> lutealGap
            else -> gap
        }

    enum class BubbleStatus { PERIOD, LOW_FERTILITY, HIGH_FERTILITY, PEAK_FERTILITY, OVULATION }

    /**
     * The phase is checked before the achieve code. For example, an OVULATION phase stays
     * OVULATION whatever achieve is. A null or other phase with achieve 3 gives HIGH_FERTILITY,
     * and achieve 5 gives LOW_FERTILITY.
     */
    fun bubbleStatusOf(phase: HomeV4Phase?, achieve: Int): BubbleStatus = when {
        phase == HomeV4Phase.PERIOD -> BubbleStatus.PERIOD
        phase == HomeV4Phase.OVULATION -> BubbleStatus.OVULATION
        achieve == ACHIEVE_OVULATION -> BubbleStatus.PEAK_FERTILITY
        achieve == ACHIEVE_FERTILE -> BubbleStatus.HIGH_FERTILITY
        else -> BubbleStatus.LOW_FERTILITY
    }

    /** 两个状态中任意一个命中即算该相位；按 PERIOD、OVULATION、FERTILE、LUTEAL、FOLLICULAR 的先后判定。 */
    fun phaseOf(status: Int, secondaryStatus: Int): HomeV4Phase? {
        // A code counts as matched when either of the two statuses equals it, so a day with PERIOD
        // as its secondary status still resolves to PERIOD.
        fun has(achieve: Int) = status == achieve || secondaryStatus == achieve
        return when {
            has(ACHIEVE_PERIOD) -> HomeV4Phase.PERIOD
            has(ACHIEVE_OVULATION) -> HomeV4Phase.OVULATION
            has(ACHIEVE_FERTILE) -> HomeV4Phase.FERTILE_WINDOW
            has(ACHIEVE_LUTEAL) -> HomeV4Phase.LUTEAL
            has(ACHIEVE_FOLLICULAR) -> HomeV4Phase.FOLLICULAR
            else -> null
        }
    }

    fun isPeakDay(achieve: Int): Boolean = achieve == ACHIEVE_OVULATION

    fun isPredictedCycle(isCurrent: Boolean, isRecorded: Boolean): Boolean = !isCurrent && !isRecorded

    fun phaseLabelsClickable(isExample: Boolean): Boolean = !isExample

    /** 周期太长时不显示相位标签；天数未知时照常显示。 */
    fun phaseLabelsVisible(cycleDays: Int?): Boolean =
        cycleDays == null || cycleDays < LONG_CYCLE_HIDE_LABELS_DAYS

    /** 有效日期（> 0）中最早到最晚的天数，含首尾。 */
    fun cycleSpanDays(dates: List<Long>, dayInterval: (Long, Long) -> Int): Int? {
        // Non-positive dates are dropped, and if none remain the result is null. Two valid dates
        // one day apart give 1 + 1 = 2 days, assuming dayInterval returns the day difference.
        val valid = dates.filter { it > 0L }
        val first = valid.minOrNull() ?: return null
        val last = valid.maxOrNull() ?: return null
        return dayInterval(first, last) + 1
    }

    /**
     * Each sublist is identified by the cycle of its first element, and empty sublists are
     * skipped. A null list gives null.
     */
    fun <T> findCycle(cycles: List<List<T>>?, cycle: Int, cycleOf: (T) -> Int): List<T>? =
        cycles?.firstOrNull { it.isNotEmpty() && cycleOf(it.first()) == cycle }

    /** 有选中项和数据时画真实曲线，否则画示例曲线。 */
    fun <T> planCurve(selected: T?, days: List<T?>?, exampleDays: () -> List<T>): CurvePlan<T> =
        if (selected != null && days != null) {
            // Null days are removed here, and nothing checks that selected is among the remaining
            // days.
            CurvePlan(days.filterNotNull(), selected, false)
        } else {
            // The exampleDays factory runs only on this branch.
            CurvePlan(exampleDays(), null, true)
        }

    /** 气泡本体及其下方连线所占的区域，标签应避开。 */
    internal fun bubbleObstacles(bubble: HomeV4CurveGeometry.Bubble?, lineX: Float?, lineWidth: Float): List<LabelBox> {
        // Without both a bubble and a connector x there is nothing to avoid.
        if (bubble == null || lineX == null) return emptyList()
        val list = mutableListOf(LabelBox(bubble.left, bubble.top, bubble.right, bubble.bottom))
        // The connector box is added only when lineToY lies above lineFromY, with y growing
        // downward. It is lineWidth wide and centred on lineX.
        if (bubble.lineToY < bubble.lineFromY) {
            val half = lineWidth / 2f
            list.add(LabelBox(lineX - half, bubble.lineToY, lineX + half, bubble.lineFromY))
        }
        return list
    }

    /**
     * Edges are in screen coordinates, with top less than bottom. inflate with a negative amount
     * shrinks the box.
     */
    data class LabelBox(val left: Float, val top: Float, val right: Float, val bottom: Float) {
        fun inflate(amount: Float) =
            LabelBox(left - amount, top - amount, right + amount, bottom + amount)
    }

    data class Dot(val cx: Float, val cy: Float, val radius: Float)

    data class LabelRequest(
        val phase: HomeV4Phase,
        val anchorX: Float,
        val anchorY: Float,
        val width: Float,
        val height: Float,
        val hGap: Float,
    )

    data class LabelPosition(val left: Float, val top: Float)

    /** 标签点击区相对于标签框向四边外扩的量。 */
    data class HitOutsets(val left: Float, val top: Float, val right: Float, val bottom: Float) {
        fun expand(box: LabelBox) =
            LabelBox(box.left - left, box.top - top, box.right + right, box.bottom + bottom)

        companion object {
            fun uniform(value: Float) = HitOutsets(value, value, value, value)
        }
    }

    data class CurvePlan<T>(val days: List<T>, val selected: T?, val isExample: Boolean)

    /**
     * 每个标签的点击区先四边各外扩 [minGap]；两两相邻的标签之间，
     * 朝向对方的那一侧最多只扩到两框间距的一半，免得点击区互相重叠。
     */
    fun phaseLabelHitOutsets(
        boxes: Map<HomeV4Phase, LabelBox>,
        minGap: Float,
    ): Map<HomeV4Phase, HitOutsets> {
        /**
         * Every phase starts with the same outset on all four sides, and a negative minGap becomes
         * 0.
         */
        val result = boxes.mapValuesTo(LinkedHashMap()) { HitOutsets.uniform(max(minGap, 0f)) }
        /**
         * Pairs are visited in enum ordinal order, so the result does not depend on the map's
         * insertion order.
         */
        val phases = boxes.keys.sortedBy { it.ordinal }
        for (i in phases.indices) for (j in i + 1 until phases.size) {
            val a = phases[i]; val b = phases[j]
            val boxA = boxes.getValue(a); val boxB = boxes.getValue(b)
            val outA = result.getValue(a); val outB = result.getValue(b)
            // hGap is positive only when the boxes are separated horizontally, and vGap likewise
            // vertically. For example, A.right = 100 and B.left = 110 with overlapping rows give
            // hGap 10, a negative vGap and half = 5, so A.right and B.left become min(their
            // outset, 5).
            val hGap = max(boxB.left - boxA.right, boxA.left - boxB.right)
            val vGap = max(boxB.top - boxA.bottom, boxA.top - boxB.bottom)
            val half = max(hGap, vGap) / 2f
            val newA: HitOutsets
            val newB: HitOutsets
            // Boxes that touch or overlap lose every outset, replacing earlier values. Later pairs
            // only apply min to zero, so those outsets stay zero.
            if (half <= 0f) {
                newA = HitOutsets.uniform(0f)
                newB = HitOutsets.uniform(0f)
            } else if (hGap >= vGap && boxA.right <= boxB.left) {
                // 水平相邻：a 在左
                newA = outA.copy(right = min(outA.right, half))
                newB = outB.copy(left = min(outB.left, half))
            } else if (hGap >= vGap) {
                // In this case b lies to the left of a, so a's left side and b's right side are
                // the ones limited.
                newA = outA.copy(left = min(outA.left, half))
                newB = outB.copy(right = min(outB.right, half))
            } else if (boxA.bottom <= boxB.top) {
                // 垂直相邻：a 在上
                newA = outA.copy(bottom = min(outA.bottom, half))
                newB = outB.copy(top = min(outB.top, half))
            } else {
                // Here a lies below b, so a's top side and b's bottom side are limited.
                newA = outA.copy(top = min(outA.top, half))
                newB = outB.copy(bottom = min(outB.bottom, half))
            }
            // Writing the results back lets later pairs see the reduced outsets, so each side only
            // ever shrinks.
            result[a] = newA
            result[b] = newB
        }
        return result
    }

    /** 每个相位在其第一段连续区间里挂标签的那一天的下标。 */
    fun anchorIndices(phases: List<HomeV4Phase?>): Map<HomeV4Phase, Int> {
        // Phases are visited in enum order, and each phase is anchored within its first contiguous
        // run only; later runs of the same phase are ignored.
        val map = LinkedHashMap<HomeV4Phase, Int>()
        for (phase in HomeV4Phase.values()) {
            val range = firstRun(phases, phase) ?: continue
            map.put(
                phase, when (phase) {
                    // These phases anchor at the midpoint, so a run 4..7 gives (4 + 7) / 2 = 5.
                    HomeV4Phase.PERIOD, HomeV4Phase.FOLLICULAR, HomeV4Phase.FERTILE_WINDOW ->
                        (range.first + range.last) / 2

                    HomeV4Phase.OVULATION -> range.first

                    // 区间前三分之一处
                    HomeV4Phase.LUTEAL -> range.first + (range.last - range.first) / LUTEAL_ANCHOR_DIVISOR
                },
            )
        }
        return map
    }

    /**
     * Returns the first index range where the phase repeats consecutively, or null if it never
     * appears.
     */
    private fun firstRun(list: List<HomeV4Phase?>, phase: HomeV4Phase): IntRange? {
        val start = list.indexOf(phase)
        if (start < 0) return null
        var end = start
        while (end + 1 < list.size && list[end + 1] == phase) end++
        return start..end
    }

    /** 把相邻点之间的贝塞尔控制点也算进去后，曲线可能达到的最小值与最大值。 */
    fun curveExtent(ys: List<Float>, slope: Float): Pair<Float, Float>? {
        // An empty list gives null, and a single value gives (value, value) because the loop below
        // does not run.
        if (ys.isEmpty()) return null
        var low = ys.minOrNull() ?: return null
        var high = ys.maxOrNull() ?: return null
        // Each segment b→c gets control points b + (c - a) * slope and c - (d - b) * slope, with
        // neighbour indices clamped at the ends. A cubic Bézier stays inside the hull of its
        // control points, so including them bounds any overshoot. For example, ys [0, 10, 10] with
        // slope 0.5 at x = 2 gives 10 + 10 * 0.5 = 15 as the high value.
        for (x in 1..ys.lastIndex) {
            val a = ys[(x - 2).coerceAtLeast(0)]
            val b = ys[x - 1]
            val c = ys[x]
            val d = ys[(x + 1).coerceAtMost(ys.lastIndex)]
            low = min(low, min(b + (c - a) * slope, c - (d - b) * slope))
            high = max(high, max(b + (c - a) * slope, c - (d - b) * slope))
        }
        return low to high
    }

    /** 高斯平滑，再把结果拉回原来的最小值到最大值区间。 */
    fun smoothCurve(values: List<Float>, sigma: Float = SMOOTH_SIGMA_DAYS): List<Float> {
        // Fewer than three points or a non-positive sigma returns the input unchanged, and so does
        // a flat input, caught below.
        if (values.size < SMOOTH_MIN_POINTS || sigma <= 0f) return values
        val low = values.minOrNull() ?: return values
        val high = values.maxOrNull() ?: return values
        val range = high - low
        if (range <= 0f) return values
        val radius = ceil(SMOOTH_KERNEL_SIGMAS * sigma).toInt()
        val kernelSize = radius * 2 + 1
        val kernel = FloatArray(kernelSize) { i ->
            val d = (i - radius).toFloat()
            exp(-(d * d) / (2f * sigma * sigma))
        }
        val lastIndex = values.size - 1
        val smoothed = List(values.size) { i ->
            var sum = 0f
            var weight = 0f
            for (k in 0 until kernelSize) {
                // Indices past either end are clamped, so edge values are repeated and every
                // kernel weight is always used.
                val index = (i + k - radius).coerceIn(0, lastIndex)
                sum += kernel[k] * values[index]
                weight += kernel[k]
            }
            // Dividing by the total weight normalises the Gaussian, so a constant stretch keeps
            // its value.
            sum / weight
        }
        val smoothedLow = smoothed.minOrNull() ?: return values
        val smoothedHigh = smoothed.maxOrNull() ?: return values
        val smoothedRange = smoothedHigh - smoothedLow
        if (smoothedRange <= 0f) return smoothed
        // The smoothed values are stretched back to the original extremes. For example, original
        // 0..10 smoothed to 2..8 gives scale 10 / 6, so 2 maps to 0 and 8 maps to 10.
        val scale = range / smoothedRange
        return smoothed.map { (it - smoothedLow) * scale + low }
    }

    /** 纵轴范围：上限至少为 [Y_AXIS_FULL]，下限取最小值且低于上限。 */
    fun yAxisRange(values: List<Float>): Pair<Float, Float> {
        // An empty list gives 0 to 100. Values 20..80 give 20 to 100, and values all at 150 give
        // 149 to 150, so the range never has zero height.
        val high = values.maxOrNull() ?: return 0f to Y_AXIS_FULL
        val low = values.minOrNull() ?: return 0f to Y_AXIS_FULL
        val top = max(Y_AXIS_FULL, high)
        return (if (low < top) low else top - 1f) to top
    }

    /** 下移纵轴下限，使曲线底部在 [height] 高的图里留出 [bottomRoom] 的空白。 */
    fun yAxisMinWithBottomRoom(yMin: Float, yMax: Float, bottomRoom: Float, height: Float): Float {
        // The formula solves (yMin - m) / (yMax - m) = bottomRoom / height for the new minimum m.
        // For example, 0..100 with 20 of room in a height of 220 gives m = -10, which puts yMin 20
        // units above the bottom.
        val span = yMax - yMin
        return if (span <= 0f || bottomRoom <= 0f || height <= bottomRoom) yMin
        else yMin - span * bottomRoom / (height - bottomRoom)
    }

    /** [lo, hi] 之间的曲线顶端；没盖着就是 null。 */
    fun curveTopWithin(curve: FloatArray, lo: Float, hi: Float): Float? {
        // The curve array holds interleaved x, y pairs.
        var top: Float? = null
        fun take(y: Float) {
            if (top == null || y < top!!) top = y
        } // y 朝下，小的才是顶
        // Vertices whose x falls inside [lo, hi] are candidates for the top.
        for (p in 0 until curve.size / 2) if (curve[p * 2] in lo..hi) take(curve[p * 2 + 1])
        // A linear segment peaks within the interval either at a vertex or at an interval edge. So
        // y is also interpolated where a segment crosses lo or hi, which catches segments with no
        // vertex inside. Vertical segments are skipped to avoid dividing by zero, and their
        // endpoints are already covered by the vertex loop.
        for (p in 1 until curve.size / 2) {
            val x1 = curve[(p - 1) * 2]; val y1 = curve[(p - 1) * 2 + 1]
            val x2 = curve[p * 2]; val y2 = curve[p * 2 + 1]
            if (x1 == x2) continue
            for (x in floatArrayOf(lo, hi)) {
                if (x > min(x1, x2) && x < max(x1, x2)) take(y1 + (y2 - y1) * (x - x1) / (x2 - x1))
            }
        }
        return top
    }

    /** 标签需要避开的曲线与障碍框。 */
    private class CurveAvoidance(
        val curve: FloatArray,
        /** 曲线到框的净空。 */
        val clearance: Float,
        /** 已外扩的障碍框。 */
        val obstacles: List<LabelBox> = emptyList(),
    ) {
        /**
         * Avoidance needs at least two points (4 floats) and a positive clearance.
         */
        val active = curve.size >= 4 && clearance > 0f

        /**
         * Keeps the obstacle boxes and drops only the curve, which serves placeLabels' second
         * pass.
         */
        fun withoutCurve() = CurveAvoidance(FloatArray(0), 0f, obstacles)
    }

    /** 框四边外扩 [dClear] 后，曲线是否碰到它。 */
    fun boxNearCurve(box: LabelBox, curve: FloatArray, dClear: Float): Boolean {
        val l = box.left - dClear; val r = box.right + dClear
        val t = box.top - dClear; val b = box.bottom + dClear
        // A lone point has no segments, so it is tested directly. An empty curve always returns
        // false.
        if (curve.size / 2 == 1) { // 单点：点在框里 = 碰
            if (curve[0] in l..r && curve[1] in t..b) return true
        }
        for (p in 1 until curve.size / 2) {
            if (segmentHitsRect(
                    curve[(p - 1) * 2], curve[(p - 1) * 2 + 1],
                    curve[p * 2], curve[p * 2 + 1], l, t, r, b,
                )
            ) return true
        }
        return false
    }

    /**
     * 线段（含端点落在框里也算）是否穿过矩形——slab 法，只问相不相交，不求交点。
     */
    private fun segmentHitsRect(
        x1: Float, y1: Float, x2: Float, y2: Float,
        l: Float, t: Float, r: Float, b: Float,
    ): Boolean {
        // For each side, p is the segment's direction component and q is the start point's
        // distance inside that side. Sides with p < 0 raise the entry parameter t0, and sides with
        // p > 0 lower the exit parameter t1. The segment misses once the window [t0, t1] becomes
        // empty. The comparisons are inclusive, so touching an edge counts, and a zero-length
        // segment hits only if its point lies inside.
        val dx = x2 - x1; val dy = y2 - y1
        val p = floatArrayOf(-dx, dx, -dy, dy)
        val q = floatArrayOf(x1 - l, r - x1, y1 - t, b - y1)
        var t0 = 0f; var t1 = 1f
        for (i in 0..3) {
            val pi = p[i]; val qi = q[i]
            if (pi == 0f) { if (qi < 0f) return false } // 平行且在框外
            else {
                val v = qi / pi
                if (pi < 0f) { if (v > t1) return false; if (v > t0) t0 = v }
                else { if (v < t0) return false; if (v < t1) t1 = v }
            }
        }
        return true
    }

    /** 框与框，边贴边不算碰。 */
    fun boxesOverlap(a: LabelBox, b: LabelBox): Boolean =
        a.left < b.right && b.left < a.right && a.top < b.bottom && b.top < a.bottom

    /** 框与圆点：框上离圆心最近的点落在半径以内就算碰。 */
    fun boxHitsDot(box: LabelBox, dot: Dot): Boolean {
        // Clamping the centre into the box finds the box's nearest point, and a centre inside the
        // box gives distance 0. Because the comparison is strict, a box that is only tangent to
        // the dot does not count as a hit.
        val cx = dot.cx.coerceIn(box.left, box.right)
        val cy = dot.cy.coerceIn(box.top, box.bottom)
        val dx = dot.cx - cx; val dy = dot.cy - cy
        return dx * dx + dy * dy < dot.radius * dot.radius
    }

    /**
     * 按 [LABEL_PLACEMENT_ORDER] 依次放标签，每个标签取第一个放得下的候选位置。
     */
    fun placeLabels(
        requests: List<LabelRequest>,
        dots: List<Dot>,
        rowMaxX: Float,
        rowMaxY: Float,
        labelTopInset: Float,
        lutealMinTop: Float = 0f,
        /** 曲线点，x、y 交替排列；点数不足或净空为 0 时不避曲线。 */
        curve: FloatArray = FloatArray(0),
        clearance: Float = 0f,
        /** 需要避开的障碍框，放置前按 [obstacleInflate] 外扩。 */
        obstacles: List<LabelBox> = emptyList(),
        obstacleInflate: Float = 0f,
    ): Map<HomeV4Phase, LabelPosition> {
        // With duplicate requests for one phase, associateBy keeps the last. Phases without a
        // request are skipped.
        val byPhase = requests.associateBy { it.phase }
        val boxes = LinkedHashMap<HomeV4Phase, LabelBox>()
        val result = LinkedHashMap<HomeV4Phase, LabelPosition>()
        // Obstacles are inflated once here, not on every test.
        val avoidance = CurveAvoidance(curve, clearance, obstacles.map { it.inflate(obstacleInflate) })
        for (phase in LABEL_PLACEMENT_ORDER) {
            val req = byPhase[phase] ?: continue
            val lutealTop = if (phase == HomeV4Phase.LUTEAL) lutealMinTop else 0f
            val candidates = labelCandidates(req, labelTopInset, rowMaxX, avoidance)
            // 先按全部约束找；找不到就放过曲线再找；仍不行就按默认对齐夹在行内。
            val chosen = candidates.firstOrNull { fits(it, req, lutealTop, rowMaxX, rowMaxY, dots, boxes.values, avoidance) }
                ?: candidates.firstOrNull { fits(it, req, lutealTop, rowMaxX, rowMaxY, dots, boxes.values, avoidance.withoutCurve()) }
                ?: placeLabel(req.phase, req.anchorX, req.anchorY, req.width, req.height,
                    rowMaxX, rowMaxY, req.hGap, labelTopInset, lutealMinTop)
            result[phase] = chosen
            // Recording the box makes every later phase avoid this label.
            boxes[phase] = LabelBox(chosen.left, chosen.top, chosen.left + req.width, chosen.top + req.height)
        }
        return result
    }

    /**
     * 候选位置按优先顺序：本相位的对齐方式，其余水平对齐方式（各自后面跟一个避开曲线的变体），
     * 最后是上下错开若干个标签高度、夹在行内的位置。
     */
    private fun labelCandidates(
        req: LabelRequest, topInset: Float, rowMaxX: Float, av: CurveAvoidance,
    ): List<LabelPosition> {
        val (own, vAlign) = alignOf(req.phase)
        fun leftOf(h: HAlign) = when (h) {
            HAlign.CENTER -> req.anchorX - req.width / 2f
            HAlign.END_BEFORE -> req.anchorX - req.hGap - req.width
            HAlign.START_AFTER -> req.anchorX + req.hGap
        }
        val xOwn = leftOf(own)
        val others = when (own) {
            // A centred label next tries to the right and then to the left of its anchor, while a
            // side-aligned label tries only the opposite side.
            HAlign.CENTER -> listOf(HAlign.START_AFTER, HAlign.END_BEFORE)
            HAlign.END_BEFORE -> listOf(HAlign.START_AFTER)
            HAlign.START_AFTER -> listOf(HAlign.END_BEFORE)
        }
        val xOthers = others.map { leftOf(it) }
        // Every horizontal alternative shares this y, so side switches are tried before any
        // vertical shift.
        val baseY = when (vAlign) {
            VAlign.ABOVE -> req.anchorY - topInset - req.height
            VAlign.CENTER -> req.anchorY - req.height / 2f
        }
        val candidates = ArrayList<LabelPosition>()
        candidates += LabelPosition(xOwn, baseY)
        // A curve-avoiding variant follows its base position directly, so lifting or sliding is
        // preferred over changing sides.
        clearOfCurve(req, own, vAlign, LabelPosition(xOwn, baseY), topInset, rowMaxX, av)?.let { candidates += it }
        others.forEachIndexed { i, h ->
            val pos = LabelPosition(xOthers[i], baseY)
            candidates += pos
            clearOfCurve(req, h, vAlign, pos, topInset, rowMaxX, av)?.let { candidates += it }
        }
        // When the label is wider than the row, clamp returns 0.
        val maxLeft = rowMaxX - req.width
        // The search alternates one label height up and then down for k = 1..3, trying every x
        // each time. A centred phase therefore gets 6 × 3 = 18 staggered candidates. y is not
        // clamped, so fits rejects rows that fall outside.
        for (k in 1..LABEL_STAGGER_STEPS) for (sign in intArrayOf(-1, 1)) {
            val y = sign * k * req.height + baseY
            for (x in listOf(xOwn) + xOthers) {
                candidates += LabelPosition(clamp(x, 0f, maxLeft), y)
            }
        }
        return candidates
    }

    /**
     * 框碰到曲线时给出一个避开曲线的位置：ABOVE 时抬到曲线顶之上；
     * CENTER 时沿对齐方向小步横移，直到离开曲线或出了行。找不到就返回 null。
     */
    private fun clearOfCurve(
        req: LabelRequest, hAlign: HAlign, vAlign: VAlign, pos: LabelPosition,
        topInset: Float, rowMaxX: Float, av: CurveAvoidance,
    ): LabelPosition? {
        if (!av.active) return null
        fun boxAt(left: Float, top: Float) =
            LabelBox(left, top, left + req.width, top + req.height)
        // A position already clear of the curve needs no variant, because its base candidate is
        // already in the list.
        if (!boxNearCurve(boxAt(pos.left, pos.top), av.curve, av.clearance)) return null // 本就躲开
        return when (vAlign) {
            VAlign.ABOVE -> {
                // The curve top is taken across the box width widened by clearance on each side,
                // and the label is lifted so its bottom sits topInset above that top. This variant
                // is kept only if it actually moves the label higher.
                val curveTop = curveTopWithin(av.curve, pos.left - av.clearance, pos.left + req.width + av.clearance)
                val y = curveTop?.let { it - topInset - req.height }
                if (y != null && y < pos.top) LabelPosition(pos.left, y) else null
            }
            VAlign.CENTER -> {
                val dir = when (hAlign) {
                    HAlign.CENTER -> return null
                    HAlign.END_BEFORE -> -1f
                    HAlign.START_AFTER -> 1f
                }
                // The label moves at most about one width. For example, a width of 40 with a
                // clearance of 8 gives 20 steps of 2.
                val step = av.clearance / CURVE_PUSH_STEP_DIVISOR
                for (i in 1..ceil(req.width / step).toInt()) {
                    val x = pos.left + i * dir * step
                    // Leaving the row stops the search, and no wrap or reverse direction is tried.
                    if (x < 0f || x + req.width > rowMaxX) return null
                    if (!boxNearCurve(boxAt(x, pos.top), av.curve, av.clearance)) {
                        return LabelPosition(x, pos.top)
                    }
                }
                null
            }
        }
    }

    /**
     * When the range is inverted it returns lo, because coerceIn throws when the maximum is below
     * the minimum.
     */
    private fun clamp(v: Float, lo: Float, hi: Float) = if (hi < lo) lo else v.coerceIn(lo, hi)

    private fun fits(
        pos: LabelPosition,
        req: LabelRequest,
        lutealMinTop: Float,
        rowMaxX: Float,
        rowMaxY: Float,
        dots: List<Dot>,
        placed: Collection<LabelBox>,
        avoidance: CurveAvoidance,
    ): Boolean {
        val box = LabelBox(pos.left, pos.top, pos.left + req.width, pos.top + req.height)
        if (box.left < 0f || box.right > rowMaxX) return false       // 出格
        // placeLabels passes lutealMinTop only for LUTEAL and 0 for every other phase.
        if (box.top < lutealMinTop || box.bottom > rowMaxY) return false
        if (dots.any { boxHitsDot(box, it) }) return false
        // The curve test can be switched off through withoutCurve, but the obstacle and overlap
        // tests cannot.
        if (avoidance.active && boxNearCurve(box, avoidance.curve, avoidance.clearance)) return false
        if (avoidance.obstacles.any { boxesOverlap(box, it) }) return false
        // 不与已放好的标签重叠
        return placed.none { boxesOverlap(box, it) }
    }

    /**
     * @param rowMaxX      标签可放的最右坐标（右边缘，不是左起点上限）
     * @param rowMaxY      标签可放的最下坐标（下边缘）
     * @param labelTopInset ABOVE 时标签底边与锚点之间的间距
     * @param lutealMinTop 黄体标签的最小 top；其它相位不受影响
     */
    fun placeLabel(
        phase: HomeV4Phase, anchorX: Float, anchorY: Float,
        width: Float, height: Float, rowMaxX: Float, rowMaxY: Float, hGap: Float, labelTopInset: Float,
        lutealMinTop: Float = 0f,
    ): LabelPosition {
        // Applies the default alignment and then clamps into the row without checking collisions.
        // A label taller than the row ends up at minTop.
        val (halign, valign) = alignOf(phase)
        var x = when (halign) {
            HAlign.CENTER -> anchorX - width / 2f
            HAlign.END_BEFORE -> anchorX - hGap - width
            HAlign.START_AFTER -> anchorX + hGap
        }
        var y = when (valign) {
            VAlign.ABOVE -> anchorY - labelTopInset - height
            VAlign.CENTER -> anchorY - height / 2f
        }
        x = clamp(x, 0f, rowMaxX - width)
        val minTop = if (phase == HomeV4Phase.LUTEAL) lutealMinTop else 0f
        y = clamp(y, minTop, rowMaxY - height)
        return LabelPosition(x, y)
    }

    enum class HAlign { CENTER, END_BEFORE, START_AFTER }
    enum class VAlign { ABOVE, CENTER }
}
