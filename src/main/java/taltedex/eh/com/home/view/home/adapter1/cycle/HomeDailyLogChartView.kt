package taltedex.eh.com.home.view.home.adapter1.cycle

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import taltedex.eh.com.pregnancy_plan.entity.AnalysisProgressInfo
import java.util.Date
import kotlin.math.max
import taltedex.eh.com.utillibrary.util.DateUtil

/**
 * The daily-log grid of one cycle: a column per day from the cycle start, a row per logged type,
 * and the type's icon in each cell where it was logged.
 */
class HomeDailyLogChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** One logged icon: day column [x] from the cycle start, row [y], drawable [iconRes]. */
    class IconBean(val x: Int, val y: Int, val iconRes: Int)

    class Bean(val info: AnalysisProgressInfo, val rowCount: Int, val icons: List<IconBean>)

    /** Width of a day column, and height of a row, in px. */
    val widthSpace: Int = (24 * resources.displayMetrics.density).toInt()

    var data: Bean? = null
        set(value) {
            field = value
            requestLayout()
            invalidate()
        }

    private val gridPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#1F000000")
        strokeWidth = resources.displayMetrics.density
    }
    private val icons = HashMap<Int, Drawable?>()

    private fun dayCount(): Int {
        val info = data?.info ?: return 0
        return DateUtil.getDayInterval(Date(info.startTime), Date(info.endTime)) + 1
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(max(dayCount(), 1) * widthSpace, max(data?.rowCount ?: 0, 1) * widthSpace)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val bean = data ?: return
        val days = dayCount()
        val h = (bean.rowCount * widthSpace).toFloat()
        for (i in 0..days) canvas.drawLine(i * widthSpace.toFloat(), 0f, i * widthSpace.toFloat(), h, gridPaint)
        for (j in 0..bean.rowCount) canvas.drawLine(0f, j * widthSpace.toFloat(), days * widthSpace.toFloat(), j * widthSpace.toFloat(), gridPaint)
        val pad = widthSpace / 6
        for (icon in bean.icons) {
            val d = icons.getOrPut(icon.iconRes) { ContextCompat.getDrawable(context, icon.iconRes) } ?: continue
            val left = icon.x * widthSpace + pad
            val top = icon.y * widthSpace + pad
            d.setBounds(left, top, left + widthSpace - 2 * pad, top + widthSpace - 2 * pad)
            d.draw(canvas)
        }
    }
}
