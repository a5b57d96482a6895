/*
 * Draws a multi-line chart in a custom View: a dashed horizontal grid, then for each ChartLineData
 * a 3dp polyline and its points, each line scaled to its own yMin..yMax. X values are slot
 * positions on a grid of xAxisDivisions slots, so 0 lands at the left edge and values at or beyond
 * xAxisDivisions are pinned to the right edge. Before any line is painted, the first point of
 * every line is handed to a HomeChartWaveView that draws onto the same canvas earlier, so its
 * output lies beneath the lines. setChartData and setXAxisDivisions only store their value and
 * invalidate, and all positions are recomputed from the view's current size in onDraw.
 */
package taltedex.eh.com.home.view.home.adapter1.chart

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View
import com.taltedex.taltedex.common.biz.view.dp
import taltedex.eh.com.utillibrary.log.AppLog

class FertilityChartView : View {


    /**
     * One plotted series; yMin and yMax set its vertical scale independently of the other series.
     */
    data class ChartLineData(
        val data: List<PointBean>,
        val color: Int,
        val label: String,
        val yMin: Float,
        val yMax: Float
    )

    /**
     * x is a slot index on the xAxisDivisions grid; a positive imageResource draws that drawable
     * in place of the plain dot.
     */
    data class PointBean(
        val x: Float,
        val y: Float,
        val imageResource: Int? = null
    )

    // 图表数据
    private var chartLines: List<ChartLineData> = emptyList()
    /**
     * Slot i sits at i / (xAxisDivisions - 1) of the plot width; with 5 slots and a 400px plot, x
     * = 2 maps to leftMargin + 200 and x = 4 to the right edge.
     */
    private var xAxisDivisions = 5

    // 画笔
    private val gridPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#F2F2F2")
        strokeWidth = 1.dp.toFloat()
        // Dashes of 5dp separated by 2dp gaps.
        pathEffect = DashPathEffect(
            floatArrayOf(5.dp.toFloat(), 2.dp.toFloat()),
            0f
        )
    }


    private val dataPointFRadius = 4.dp.toFloat()
    private val margin = 20f
    private val topMargin = 2.dp.toFloat()
    /**
     * Left, right and bottom margins are half the dot radius; only the top uses its own 2dp.
     */
    private val leftMargin = dataPointFRadius / 2
    private val rightMargin = leftMargin
    private val bottomMargin = leftMargin
    private val dataPointFGlowRadius = 25f

    /**
     * Receives this view so it can draw into its canvas; stopped when the view is detached.
     */
    private val waveView = HomeChartWaveView(this)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Shared fill paint whose colour is switched between white and the current line's colour while
     * points are drawn.
     */
    val pointPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }


    /**
     * 绘制数据点（白色圆圈 + 彩色描边）
     */
    private fun drawDataPointFs(
        canvas: Canvas,
        data: ChartLineData,
        plotWidth: Float,
        plotHeight: Float
    ) {
        val chartData = data.data
        val color = data.color
        if (chartData.isEmpty()) return

        // 每条曲线只有第一个数据点执行 绘制白色 圆圈 + 彩色描边
        val firstPointF: PointBean? = chartData.firstOrNull()

        pointPaint.setColor(color)
        chartData.forEach { bean ->
            val pointF = getPoint(bean, data, plotWidth, plotHeight)
            val x = pointF.x
            val y = pointF.y
            // Data-class equality is used, so any later point with the same x, y and image as the
            // first also gets the white ring; the white circle, 1dp larger, is drawn before the
            // coloured dot and leaves a white rim around it.
            if (firstPointF == bean) {
                // 绘制白色 圆圈 + 彩色描边
                pointPaint.setColor(Color.WHITE)
                canvas.drawCircle(x, y, dataPointFRadius + 1.dp, pointPaint)
                pointPaint.setColor(color)
            }
            if (bean.imageResource != null && bean.imageResource > 0) {
                // 大头针
                val bitmap = BitmapFactory.decodeResource(context.resources, bean.imageResource)
                // The square side is the dot diameter plus 2px; at a density where the radius is
                // 12px the bitmap is scaled to 26px.
                val imageWidth: Int = (dataPointFRadius * 2).toInt() + 2
                AppLog.devLog("imageWidth: $imageWidth  bitmap: ${bitmap.width} ")
                //         缩放大小与当前点的宽度一致
                val scaledBitmap = Bitmap.createScaledBitmap(bitmap, imageWidth, imageWidth, true)


                val left = x - dataPointFRadius  // 减去半径，使图像中心对齐点的中心
                val top = y - dataPointFRadius
                canvas.drawBitmap(scaledBitmap, left, top, pointPaint)
            } else {
                canvas.drawCircle(x, y, dataPointFRadius, pointPaint)
            }
        }
    }


    /**
     * 绘制折线
     */
    private fun drawLine(
        canvas: Canvas,
        data: ChartLineData,
        plotWidth: Float,
        plotHeight: Float
    ) {
        val path = Path()
        val chartData = data.data
        val color = data.color
        val yMin = data.yMin
        val yMax = data.yMax
        if (chartData.isEmpty()) return

        // A flat range is widened to 1 to avoid dividing by zero; points equal to yMin then sit on
        // the plot's bottom edge.
        var range = yMax - yMin
        if (range == 0f) {
            range = 1f // 避免除以 0
        }

        chartData.forEachIndexed { index, point ->
            val x = if (point.x < xAxisDivisions) {
                // Same slot mapping as getPoint, but here only y is clamped, so vertices are not
                // pulled in from the side edges.
                leftMargin + point.x * plotWidth / (xAxisDivisions - 1)
            } else {
                leftMargin + plotWidth
            }
            // yMin maps to the bottom margin and yMax to topMargin; for example yMin 0, yMax 10
            // and y 5 land half the plot height above the bottom margin.
            var y = height - bottomMargin - (point.y - yMin) * plotHeight / range
            // Clamped by the dot radius so the line stays inside the view vertically.
            y = y.coerceIn(
                dataPointFRadius,
                height - dataPointFRadius
            )

            if (index == 0) {
                path.moveTo(x, y)
            } else {
                path.lineTo(x, y)
            }
        }

        // A fresh paint on each call, stroked 3dp wide in the line's colour.
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = color
            strokeWidth = 3.dp.toFloat()
            style = Paint.Style.STROKE
        }
        canvas.drawPath(path, paint)

    }

    /**
     * Maps a data point to view pixels with the same formulas as drawLine, then clamps both
     * coordinates to a dot radius inside the view so a full dot fits.
     */
    private fun getPoint(
        bean: PointBean,
        data: ChartLineData,
        plotWidth: Float,
        plotHeight: Float
    ): PointF {
        // 每条曲线单独的 Y 范围
        val chartData = data.data
        val color = data.color
        val yMin = data.yMin
        val yMax = data.yMax
        var range = yMax - yMin
        if (range == 0f) {
            range = 1f // 避免除以 0
        }

        // X 位置：使用 xAxisDivisions
        val x = if (bean.x < xAxisDivisions) {
            leftMargin + bean.x * plotWidth / (xAxisDivisions - 1)
        } else {
            leftMargin + plotWidth
        }

        // Y 位置：使用 Y 轴范围计算
        val yCoordinate = height - bottomMargin - (bean.y - yMin) * plotHeight / range
        // 保持点在可视范围内
        val calculatedX = x.coerceIn(
            dataPointFRadius,
            width - dataPointFRadius
        )
        val calculatedY = yCoordinate.coerceIn(
            dataPointFRadius,
            height - dataPointFRadius
        )
        return PointF(calculatedX, calculatedY)
    }


    /**
     * Returns the very list last passed to setChartData.
     */
    fun getCurrentChartData(): List<ChartLineData> {
        return chartLines
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the wave helper once the view leaves the window.
        waveView.stop()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val width = width.toFloat()
        val height = height.toFloat()

        // 计算实际绘图区域边界（考虑内边距）
        val contentWidth = width - leftMargin - rightMargin
        val contentHeight = height - topMargin - bottomMargin

        // 绘制水平网格线
        val ySteps = 4
        // Four lines at 0, 1/4, 1/2 and 3/4 of the plot height below topMargin; none is drawn at
        // the bottom edge.
        for (i in 0..ySteps - 1) {
            val y = topMargin + i * contentHeight / ySteps
            canvas.drawLine(0f, y, width, y, gridPaint)
        }

        // onDrawBefore comes before the setPoint calls and onDrawStart after them; running
        // onDrawStart before the lines places its drawing under them.
        waveView.onDrawBefore()

        chartLines.forEach { line ->
            val firstPoint = line.data.firstOrNull()
            // A line with no data gives the wave helper no point.
            if (firstPoint != null) {
                val pointF = getPoint(
                    firstPoint,
                    line,
                    contentWidth,
                    contentHeight
                )
                // 设置每条曲线第一个数据点的动画位置
                waveView.setPoint(
                    pointF.x,
                    pointF.y,
                    dataPointFRadius,
                    line.color
                )
            }
        }

        waveView.onDrawStart(canvas)

        // 绘制所有数据曲线
        chartLines.forEach { line ->
            // 绘制折线
            drawLine(canvas, line, contentWidth, contentHeight)

            // 绘制数据点（每条曲线只有第一个数据点显示圆点底+彩色描边）
            drawDataPointFs(canvas, line, contentWidth, contentHeight)
        }
    }

    /**
     * 设置图表数据
     */
    fun setChartData(lines: List<ChartLineData>) {
        // Stores the list itself and schedules a redraw.
        chartLines = lines
        invalidate()
    }

    /**
     * 设置 X 轴刻度数量
     */
    fun setXAxisDivisions(divisions: Int) {
        // The new count takes effect on the redraw that invalidate schedules.
        xAxisDivisions = divisions
        invalidate()
    }

}
