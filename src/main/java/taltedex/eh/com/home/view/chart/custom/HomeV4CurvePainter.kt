/*
 * Draws a line chart's curve layer onto a Canvas: a shadowed stroke colored by a per-point phase
 * gradient, ring-shaped dots for ovulation entries and the selected entry, and a callout bubble
 * for the selected entry. Colors and sizes are read from resources once in the constructor, and
 * the Paint, Path and RectF fields are rewritten by each draw call. A draw pass runs
 * drawCurveStroke, then drawPoints, which builds a SelectedBubble and hands it to the listeners.
 * drawBubble paints that bubble later from the value the listeners received. The gradient depends
 * on curveDays being set with per-point lists matching the drawn point count.
 */
package taltedex.eh.com.home.view.chart.custom

import androidx.core.content.ContextCompat
import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region
import android.graphics.Shader
import android.os.Build
import android.text.TextUtils
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import java.util.ArrayList
import kotlin.math.max
import kotlin.math.min
import taltedex.eh.com.home.R
import taltedex.eh.com.home.view.home.v4.HomeV4Phase
import taltedex.eh.com.home.view.home.v4.HomeV4TabCapsule

/**
 * Only the application context is kept, and every color and dimension resolves against it.
 */
internal class HomeV4CurvePainter(context: Context) {

    /**
     * Receives the chart start index and a private copy of the interleaved x,y pixel pairs after
     * each drawPoints call.
     */
    fun interface PointsListener {
        fun onPointsLaidOut(startIndex: Int, positions: FloatArray)
    }

    /**
     * Gets null when no drawn entry is selected, so a receiver can clear any bubble it is holding.
     */
    fun interface BubbleListener {
        fun onBubble(bubble: SelectedBubble?)
    }

    /**
     * 本次绘制里被选中点的气泡数据。
     */
    data class SelectedBubble(
        val pointX: Float,
        val box: HomeV4CurveGeometry.Bubble,
        val date: String,
        val status: String,
    )

    /**
     * 每个点的阶段、高峰日标记，以及是否为预测数据。
     */
    class CurveDays(
        val phases: List<HomeV4Phase?>,
        val peakDays: List<Boolean>,
        val predicted: Boolean,
    )

    /**
     * Per-point phase data for the stroke gradient. When it is null, or its lists differ in length
     * from the drawn points, the stroke uses fallbackStrokeColor.
     */
    var curveDays: CurveDays? = null
    var pointsListener: PointsListener? = null
    var bubbleListener: BubbleListener? = null
    var bubbleBoxListener: BubbleListener? = null

    /**
     * Falls back to the given context when it reports no application context.
     */
    private val appContext = context.applicationContext ?: context

    private val palette: HomeV4CurveGeometry.CurvePalette

    private val strokePaint: Paint
    private val fallbackStrokeColor: Int
    private val shadowPaint: Paint
    /**
     * Vertical shift applied to the copy of the curve that is drawn as the shadow.
     */
    private val shadowOffset: Float
    /**
     * Reused on every draw, so each pass only copies the curve into it.
     */
    private val shadowPath = Path()
    /** 按笔画左右边界与逐点 x 缓存渐变 Shader */
    private val strokeGradient =
        HomeV4KeyedCache<StrokeKey, android.graphics.LinearGradient>()

    /**
     * Half the point dimension. For example, a 10px point with a 2px point stroke gives radius 5
     * and inner radius 3, which leaves a 2px ring.
     */
    private val pointRadius: Float
    private val pointInnerRadius: Float
    private val brand: Int
    private val white: Int
    private val pointPaint: Paint

    private val dashPaint: Paint
    /**
     * Passed to placeBubble, which uses it when placing the bubble above the point.
     */
    private val dashLength: Float

    private val bubbleShadowColor: Int
    private val bubbleShadowPaint: Paint
    private val bubbleHighlightPaint: Paint
    private val bubbleHighlightOffset: Float
    private val bubblePath = Path()
    private val bubbleShiftedPath = Path()
    private val bubbleHighlightPath = Path()
    private val bubblePaint: Paint
    private val bubbleStrokePaint: Paint
    private val bubbleStrokeRect = RectF()
    /**
     * Minimum bubble width. drawSelected widens the bubble when the text needs more room.
     */
    private val bubbleWidth: Float
    private val bubbleHeight: Float
    private val bubbleRadius: Float
    private val bubblePaddingH: Float
    private val dateLineHeight: Float
    private val statusLineHeight: Float
    private val bubbleRect = RectF()
    private val dateTextPaint: Paint
    private val statusTextPaint: Paint

    init {
        palette = HomeV4CurveGeometry.CurvePalette(
            color(R.color.home_v4_period_red),
            color(R.color.home_v4_curve_light),
            color(R.color.home_v4_curve_mid),
            color(R.color.home_v4_brand),
            color(R.color.home_v4_curve_deep),
            color(R.color.home_v4_curve_light))
        strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = px(R.dimen.home_v4_curve_stroke)
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
        }
        fallbackStrokeColor = color(R.color.home_v4_brand)
        shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = px(R.dimen.home_v4_curve_shadow_stroke)
            color = color(R.color.home_v4_curve_shadow)
            val r = HomeV4CurveGeometry.shadowBlurMaskRadius(
                px(R.dimen.home_v4_curve_shadow_blur))
            // The mask filter is only set for a positive radius, because BlurMaskFilter needs a
            // radius above zero.
            if (r > 0f) maskFilter = BlurMaskFilter(r, BlurMaskFilter.Blur.NORMAL)
        }
        shadowOffset = px(R.dimen.home_v4_curve_shadow_offset)
        pointRadius = px(R.dimen.home_v4_curve_point) / 2f
        pointInnerRadius = pointRadius - px(R.dimen.home_v4_curve_point_stroke)
        brand = color(R.color.home_v4_brand)
        white = color(R.color.home_v4_card_white)
        pointPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
        dashPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = px(R.dimen.home_v4_curve_dash_stroke)
            color = brand
            pathEffect = DashPathEffect(floatArrayOf(
                px(R.dimen.home_v4_curve_dash_on),
                px(R.dimen.home_v4_curve_dash_off)), 0f)
        }
        dashLength = px(R.dimen.home_v4_curve_dash_length)
        bubbleShadowColor = color(R.color.home_v4_curve_bubble_shadow)
        bubbleShadowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            // The opaque fill is never visible. drawBubbleShadowOutside clips the bubble area
            // away, so only the shadow layer outside the outline shows.
            color = opaque(bubbleShadowColor)
            setShadowLayer(
                HomeV4TabCapsule.blurViewRadius(
                px(R.dimen.home_v4_curve_bubble_shadow_blur), 1f),
                0f, 0f, bubbleShadowColor)
        }
        bubbleHighlightPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = color(R.color.home_v4_curve_bubble_highlight)
        }
        bubbleHighlightOffset = px(R.dimen.home_v4_curve_bubble_highlight_offset)
        bubblePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = color(R.color.home_v4_curve_bubble_bg)
        }
        bubbleStrokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = px(R.dimen.home_v4_curve_bubble_stroke)
            color = color(R.color.home_v4_curve_bubble_stroke)
        }
        bubbleWidth = px(R.dimen.home_v4_curve_bubble_width)
        bubbleHeight = px(R.dimen.home_v4_curve_bubble_height)
        bubbleRadius = px(R.dimen.home_v4_curve_bubble_radius)
        bubblePaddingH = px(R.dimen.home_v4_curve_bubble_padding_h)
        dateLineHeight = px(R.dimen.home_v4_curve_bubble_date_line_height)
        statusLineHeight = px(R.dimen.home_v4_curve_bubble_status_line_height)
        dateTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = px(R.dimen.home_v4_curve_bubble_text)
            color = color(R.color.home_v4_phase_deep_gray_purple)
            textAlign = Paint.Align.CENTER
        }
        statusTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = px(R.dimen.home_v4_curve_bubble_text)
            color = color(R.color.home_v4_text_primary)
            textAlign = Paint.Align.CENTER
        }
    }

    /**
     * 画曲线投影和笔画。
     */
    fun drawCurveStroke(
        c: Canvas,
        pixelPath: Path,
        left: Float,
        right: Float,
        pointPixels: FloatArray,
        count: Int,
    ) {
        // 先画曲线投影，笔画再盖在上方。
        shadowPath.set(pixelPath)
        shadowPath.offset(0f, shadowOffset)
        c.drawPath(shadowPath, shadowPaint)

        val shader = strokeShader(left, right, pointPixels, count)
        // Assigning null clears a gradient left from an earlier draw, so the fallback color set
        // below takes effect.
        strokePaint.shader = shader
        // 没有渐变时用回退色画笔画。
        if (shader == null) strokePaint.color = fallbackStrokeColor
        c.drawPath(pixelPath, strokePaint)
    }

    /**
     * 画排卵日标记点和选中点，并把选中气泡与点坐标通知各监听器。
     */
    fun drawPoints(
        c: Canvas,
        dataSet: ILineDataSet,
        startIndex: Int,
        positions: FloatArray,
        offset: Float,
    ) {
        // positions holds interleaved x,y pairs, so count is the number of points. A trailing
        // unpaired value is ignored.
        val count = positions.size / 2
        var selected: SelectedBubble? = null
        var sIdx = -1
        var sCF: DrawData? = null
        // Entries with no DrawData payload are skipped. When several entries are selected, the
        // last one wins because sIdx and sCF are overwritten.
        for (idx in 0 until count) {
            val e = dataSet.getEntryForIndex(startIndex + idx)
            val d = if (e != null) e.getData() else null
            val cf: DrawData? = if (d is DrawData) d else null
            if (cf == null) continue
            if (cf.isSelect) {
                // 选中点留到循环结束后再画
                sIdx = idx
                sCF = cf
            } else if (cf.isOvu) {
                // 排卵日：白色外圈、品牌色内圈的点
                val x = HomeV4CurveGeometry.markerCenterX(
                    positions[idx * 2], pointRadius, offset)
                drawPoint(c, x, positions[idx * 2 + 1], white, brand)
            }
        }
        // The selected point is drawn after the loop, so it paints over any ovulation dot drawn in
        // it.
        if (sCF != null) {
            val x = HomeV4CurveGeometry.markerCenterX(
                positions[sIdx * 2], pointRadius, offset)
            selected = drawSelected(c, x, positions[sIdx * 2 + 1], sCF!!, offset)
        }
        // Both listeners receive the same value, including null when nothing is selected.
        bubbleListener?.onBubble(selected)
        bubbleBoxListener?.onBubble(selected)
        pointsListener?.let {
            // The copy gives the listener its own array, so later writes to positions do not
            // change what it kept.
            val snapshot = positions.copyOf()
            it.onPointsLaidOut(startIndex, snapshot)
        }
    }

    /**
     * 选中点：画实心点，并按文字宽度计算气泡位置。
     */
    private fun drawSelected(
        c: Canvas,
        x: Float,
        y: Float,
        cf: DrawData,
        offset: Float,
    ): SelectedBubble {
        // Null texts become empty strings. They then measure as zero width and drawBubble skips
        // them.
        val date = cf.todayText ?: ""
        val status = cf.text ?: ""
        // Example: a 60px date, an 80px status and 12px padding give 80 + 24 = 104. With a 96px
        // bubbleWidth, w is 104.
        val contentWidth = max(
            dateTextPaint.measureText(date),
            statusTextPaint.measureText(status)) + bubblePaddingH * 2f
        val w = max(bubbleWidth, contentWidth)
        val h = bubbleHeight
        val box = HomeV4CurveGeometry.placeBubble(
            x, y, pointRadius, dashLength, w, h, offset)
        // The colors are the reverse of an ovulation dot: a brand-colored outer disc with a white
        // center.
        drawPoint(c, x, y, brand, white)
        return SelectedBubble(x, box, date, status)
    }

    /**
     * 画气泡：虚线 + 外投影 + 圆角矩形 + 顶部高光 + 描边 + 两行文字。
     */
    fun drawBubble(c: Canvas, selected: SelectedBubble) {
        val box = selected.box
        val pointX = selected.pointX
        val date = selected.date
        val status = selected.status

        // 细虚线：气泡 → 点顶
        if (box.lineToY < box.lineFromY) {
            c.drawLine(pointX, box.lineFromY, pointX, box.lineToY, dashPaint)
        }
        bubbleRect.set(box.left, box.top, box.right, box.bottom)
        // The corner radius is capped at half the height. A 30px radius on a 40px-high bubble
        // becomes 20px, which makes a pill shape.
        val r = min(bubbleRadius, bubbleHeight / 2f)
        // bubblePath must be rebuilt before the shadow clip and the top highlight, because both
        // read it.
        bubblePath.reset()
        bubblePath.addRoundRect(bubbleRect, r, r, Path.Direction.CW)
        // The paint order is shadow, then fill, then highlight, then stroke, so each layer covers
        // the one before it.
        drawBubbleShadowOutside(c, r)
        c.drawRoundRect(bubbleRect, r, r, bubblePaint)
        drawBubbleTopHighlight(c)
        // The stroke outline comes from the geometry helper using the paint's stroke width, and is
        // copied into a reused RectF.
        val strokeIn = HomeV4CurveGeometry.bubbleStrokeRect(box, r, bubbleStrokePaint.strokeWidth)
        bubbleStrokeRect.set(strokeIn.left, strokeIn.top, strokeIn.right, strokeIn.bottom)
        c.drawRoundRect(
            bubbleStrokeRect,
            strokeIn.radius,
            strokeIn.radius,
            bubbleStrokePaint,
        )
        val cx = bubbleRect.centerX()
        // Top of the two text rows, centered vertically. A 60px height with 20px and 18px rows
        // puts it (60 − 38) / 2 = 11px below the bubble top.
        val by = bubbleRect.top +
            (bubbleHeight - dateLineHeight - statusLineHeight) / 2f
        if (!TextUtils.isEmpty(date)) {
            c.drawText(date, cx, baselineIn(
                by, dateLineHeight, dateTextPaint), dateTextPaint)
        }
        if (!TextUtils.isEmpty(status)) {
            c.drawText(status, cx, baselineIn(
                by + dateLineHeight, statusLineHeight, statusTextPaint), statusTextPaint)
        }
    }

    private fun drawPoint(
        c: Canvas, x: Float, y: Float, color: Int, innerColor: Int,
    ) {
        // The outer disc is drawn first. The smaller inner disc then covers its center and leaves
        // a ring.
        pointPaint.color = color
        c.drawCircle(x, y, pointRadius, pointPaint)
        pointPaint.color = innerColor
        c.drawCircle(x, y, pointInnerRadius, pointPaint)
    }

    private fun strokeShader(
        left: Float,
        right: Float,
        pointPixels: FloatArray,
        count: Int,
    ): LinearGradient? {
        // Returns null, which means the solid fallback color, when curveDays is unset, there are
        // no points, the span is empty or reversed, or the point count differs from either
        // curveDays list.
        val days = curveDays ?: return null
        // Clamps count to the number of x,y pairs actually present in pointPixels.
        val shaderCount = min(count, pointPixels.size / 2)
        if (shaderCount == 0 || right <= left) return null
        // 点数必须与 curveDays 的逐点数据一致。
        if (shaderCount != days.phases.size || shaderCount != days.peakDays.size) return null
        val xs = ArrayList<Float>(shaderCount)
        for (i in 0 until shaderCount) xs.add(pointPixels[i * 2])
        // The x values go in a List because List equality compares contents, while FloatArray
        // equality does not. CurveDays is a plain class, so a new CurveDays instance misses the
        // cache even when its contents are equal.
        val key = StrokeKey(left, right, xs, days)
        // On a cache miss the gradient is built once. If phaseStrokeGradient returns null, a
        // single-color gradient is cached instead, so this lambda never yields null.
        return strokeGradient.get(key) { k ->
            HomeV4CurveGeometry.phaseStrokeGradient(
                k.xs.toFloatArray(), k.days.phases, k.days.peakDays, k.days.predicted, k.left, k.right, palette,
            )?.let { model ->
                LinearGradient(
                    k.left,
                    0f,
                    k.right,
                    0f,
                    model.colors,
                    model.positions,
                    Shader.TileMode.CLAMP,
                )
            } ?: LinearGradient(
                k.left,
                0f,
                k.right,
                0f,
                fallbackStrokeColor,
                fallbackStrokeColor,
                Shader.TileMode.CLAMP,
            )
        }
    }

    private fun drawBubbleShadowOutside(
        c: Canvas,
        radius: Float,
    ) {
        // The save and restore confine the clip to the shadow draw.
        val save = c.save()
        // clipOutPath exists only from API 26. Older versions get the same effect from clipPath
        // with DIFFERENCE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            c.clipOutPath(bubblePath)
        } else {
            // 旧版本没有 clipOutPath，改用 clipPath(DIFFERENCE)。
            c.clipPath(bubblePath, Region.Op.DIFFERENCE)
        }
        // With the inside clipped away, only the blurred shadow layer outside the bubble reaches
        // the canvas.
        c.drawRoundRect(bubbleRect, radius, radius, bubbleShadowPaint)
        c.restoreToCount(save)
    }

    private fun drawBubbleTopHighlight(c: Canvas) {
        // The highlight is the bubble minus a copy of itself shifted down by the highlight offset.
        // This leaves a strip of that thickness along the top edge.
        bubbleShiftedPath.set(bubblePath)
        bubbleShiftedPath.offset(0f, bubbleHighlightOffset)
        if (!bubbleHighlightPath.op(
                bubblePath,
                bubbleShiftedPath,
                Path.Op.DIFFERENCE,
            )
        ) {
            // Path.op returns false when the difference cannot be computed, and then no highlight
            // is drawn.
            return
        }
        c.drawPath(bubbleHighlightPath, bubbleHighlightPaint)
    }

    private fun px(resId: Int): Float = appContext.resources.getDimension(resId)

    private fun color(resId: Int): Int = ContextCompat.getColor(appContext, resId)

    /**
     * Forces the alpha to 0xFF and keeps the RGB channels.
     */
    private fun opaque(color: Int): Int = color or OPAQUE_ALPHA

    private fun baselineIn(
        rowTop: Float, rowHeight: Float, p: Paint,
    ): Float {
        val fm = p.fontMetrics
        // Centers the glyph height (descent − ascent) in the row. ascent is negative, so
        // subtracting it moves down to the baseline. For example, top 10, height 20, ascent −15
        // and descent 4 give 10 + 0.5 + 15 = 25.5.
        return rowTop + (rowHeight - (fm.descent - fm.ascent)) / 2f - fm.ascent
    }

    /**
     * Cache key for the stroke gradient. A change in the span, in any point's x value, or in the
     * CurveDays instance builds a new shader.
     */
    private data class StrokeKey(
        val left: Float,
        val right: Float,
        val xs: List<Float>,
        val days: CurveDays,
    )

    companion object {
        /** 曲线数据集的标签 */
        internal const val DATA_SET_LABEL = "home_v4_curve"
        /**
         * OR-ed into a color by opaque() to set its alpha byte to full.
         */
        private const val OPAQUE_ALPHA = 0xFF000000.toInt()
    }
}
