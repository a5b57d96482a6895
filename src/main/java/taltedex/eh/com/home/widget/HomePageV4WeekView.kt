/*
 * Draws each day cell of a calendar week row as layered circles chosen from the day's state. All
 * drawing happens in onDrawText. It looks up the day state, maps it to a HomeV4WeekDayStyle, then
 * paints an optional gap ring, a solid or striped fill, an optional solid or dashed outline and a
 * centered label, each layer over the last. Sizes, colors and paints are built once and mutated
 * per cell, so each draw step sets the paint state it uses.
 */
package taltedex.eh.com.home.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Typeface
import androidx.core.content.ContextCompat
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.WeekView
import com.taltedex.taltedex.common.biz.utils.calendar.YearCalendarDataUtils
import taltedex.eh.com.home.R
import java.util.Locale

class HomePageV4WeekView(context: Context) : WeekView(context) {

  /**
   * These helpers feed the property initializers, so every color and size below is read once, at
   * construction.
   */
  private fun color(id: Int) = ContextCompat.getColor(context, id)
  private fun dimen(id: Int) = resources.getDimension(id)

  // 尺寸常量
  private val circleRadius = dimen(R.dimen.home_v4_calendar_circle) / 2f
  private val strokeWidth = dimen(R.dimen.home_v4_calendar_select_stroke)
  private val ringGap = dimen(R.dimen.home_v4_calendar_ring_gap)
  private val outsideRingGap = dimen(R.dimen.home_v4_calendar_outside_ring_gap)
  private val labelPadding = dimen(R.dimen.home_v4_calendar_label_padding)
  private val stripeWidth = dimen(R.dimen.home_v4_stripe_width)
  /**
   * Center-to-center distance between neighboring stripes: the stripe width plus the gap.
   */
  private val stripeCenterSpacing = stripeWidth + dimen(R.dimen.home_v4_stripe_gap)
  private val dateTextSize = dimen(R.dimen.home_v4_calendar_date_text)

  // 颜色常量
  private val colorTextPrimary = color(R.color.home_v4_text_primary)
  private val colorBrand = color(R.color.home_v4_brand)
  private val colorPeriod = color(R.color.home_v4_period_red)
  private val colorOnBrand = color(R.color.home_v4_calendar_on_brand)
  private val colorPregnancy = color(R.color.color_7375cd)
  private val colorSelectedBg = color(R.color.home_v4_calendar_selected_bg)
  private val colorGapRing = color(R.color.home_v4_calendar_gap_ring)
  private val colorStripeBg = color(R.color.home_v4_stripe_bg)        // ovu 条纹圆底
  private val colorStripeOvu = color(R.color.home_v4_stripe_ovu)    // ovu 条纹色
  private val colorStripeLate = color(R.color.home_v4_stripe_late)    // late 条纹色
  private val colorStripeLateBg = color(R.color.home_v4_stripe_late_bg) // late 条纹圆底
  private val colorLateOutline = color(R.color.home_v4_calendar_late_outline)

  private val ovuText = context.getString(com.taltedex.taltedex.common.biz.R.string.common_ovu).lowercase(Locale.getDefault())

  // 复用画笔
  private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
    textAlign = Paint.Align.CENTER
    style = Paint.Style.FILL
  }
  private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
  private val outlinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    style = Paint.Style.STROKE
    // Qualified with this@HomePageV4WeekView because, inside apply, the bare name would refer to
    // the Paint's own strokeWidth.
    strokeWidth = this@HomePageV4WeekView.strokeWidth
  }
  private val dashEffect = DashPathEffect(
    floatArrayOf(
      dimen(R.dimen.home_v4_calendar_dash),
      dimen(R.dimen.home_v4_calendar_dash)
    ), 0f
  )
  private val stripePaint = Paint(Paint.ANTI_ALIAS_FLAG)
  private val stripePath = Path()
  /**
   * Caches stripe segment arrays by radius, so cells of equal size reuse them.
   */
  private val stripeSegments = HomeV4StripeCircle.SegmentCache()

  override fun onDrawScheme(canvas: Canvas, calendar: Calendar, x: Int) {
    // 不单独绘制 scheme 标记
  }

  override fun onDrawSelected(
    canvas: Canvas, calendar: Calendar, x: Int, hasScheme: Boolean,
  ): Boolean {
    // 选中态统一在 onDrawText 中绘制
    return false
  }

  override fun onDrawText(
    canvas: Canvas, calendar: Calendar, x: Int,
    hasScheme: Boolean, isSelected: Boolean,
  ) {
    val day = YearCalendarDataUtils.getInstance().checkDayState(calendar.timeInMillis)
    val style = HomeV4WeekDayStyle.of(day, isSelected)

    val cx = x + mItemWidth / 2f
    val cy = mItemHeight / 2f
    // Half the smaller cell side, i.e. the largest radius that fits. A 150x120 cell gives 60, so a
    // 40 px circleRadius stays 40 and a 70 px one is cut to 60.
    val maxDiameter = minOf(mItemWidth / 2f, mItemHeight / 2f)
    val outerR = minOf(circleRadius, maxDiameter)
    // 实底圆半径
    val fillRadius = style.fillRadius(outerR, strokeWidth, ringGap)

    // 挖空白圈
    if (style.hasGapRing) {
      fillPaint.color = colorGapRing
      // Radius is outerR minus half a stroke; the fill drawn next paints over the part of this
      // disc inside fillRadius.
      canvas.drawCircle(cx, cy, outerR - strokeWidth / 2f, fillPaint)
    }

    // 实底
    drawFill(canvas, style, cx, cy, fillRadius)

    // 描边环
    val outlineRadius = style.outlineRadius(outerR, outsideRingGap, maxDiameter)
    drawOutline(canvas, style, cx, cy, outlineRadius)

    drawLabel(canvas, style, calendar, cx, cy, fillRadius)
  }

  private fun resolve(role: HomeV4WeekDayStyle.ColorRole): Int = when (role) {
    HomeV4WeekDayStyle.ColorRole.TEXT_PRIMARY -> colorTextPrimary
    HomeV4WeekDayStyle.ColorRole.BRAND -> colorBrand
    HomeV4WeekDayStyle.ColorRole.PERIOD -> colorPeriod
    HomeV4WeekDayStyle.ColorRole.ON_BRAND -> colorOnBrand
    HomeV4WeekDayStyle.ColorRole.PREGNANCY -> colorPregnancy
    HomeV4WeekDayStyle.ColorRole.LATE -> colorStripeLate
    HomeV4WeekDayStyle.ColorRole.LATE_OUTLINE -> colorLateOutline
  }

  private fun drawFill(
    canvas: Canvas,
    style: HomeV4WeekDayStyle,
    cx: Float,
    cy: Float,
    radius: Float,
  ) {
    when (style.fill) {
      HomeV4WeekDayStyle.Fill.NONE -> return
      HomeV4WeekDayStyle.Fill.STRIPE -> {
        // A LATE fill role selects the late stripe colors; any other stripe fill uses the ovu
        // colors.
        val critical = style.fillColor == HomeV4WeekDayStyle.ColorRole.LATE
        HomeV4StripeCircle.draw(
          canvas, cx, cy, radius,
          colorFill = if (critical) colorStripeLateBg else colorStripeBg,
          colorLine = if (critical) colorStripeLate else colorStripeOvu,
          lineWidth = stripeWidth,
          segments = stripeSegments.segmentsFor(radius, stripeCenterSpacing),
          paint = stripePaint,
          path = stripePath,
        )
      }

      HomeV4WeekDayStyle.Fill.SOLID -> {
        // A missing fill role falls back to BRAND. The color is set on every draw because
        // fillPaint is shared with the gap ring.
        fillPaint.color = resolve(style.fillColor ?: HomeV4WeekDayStyle.ColorRole.BRAND)
        canvas.drawCircle(cx, cy, radius, fillPaint)
      }

      HomeV4WeekDayStyle.Fill.SELECTED_BG -> {
        fillPaint.color = colorSelectedBg
        canvas.drawCircle(cx, cy, radius, fillPaint)
      }
    }
  }

  private fun drawOutline(
    canvas: Canvas,
    style: HomeV4WeekDayStyle,
    cx: Float,
    cy: Float,
    radius: Float,
  ) {
    if (style.outline == HomeV4WeekDayStyle.Outline.NONE) return
    // Color and pathEffect are reassigned on each call because the shared paint keeps them from
    // the previous cell; without the reset to null, a solid outline would inherit the dashes. A
    // missing role falls back to BRAND.
    outlinePaint.color = resolve(style.outlineColor ?: HomeV4WeekDayStyle.ColorRole.BRAND)
    // 虚线由样式决定，线宽沿用同一常量。
    outlinePaint.pathEffect =
      if (style.outline == HomeV4WeekDayStyle.Outline.DASHED) dashEffect else null
    // A stroke straddles its path, so radius - strokeWidth/2 keeps the stroke's outer edge at
    // radius.
    canvas.drawCircle(cx, cy, radius - strokeWidth / 2f, outlinePaint)
  }

  private fun drawLabel(
    canvas: Canvas,
    style: HomeV4WeekDayStyle,
    calendar: Calendar,
    cx: Float,
    cy: Float,
    fillRadius: Float,
  ) {
    val text = when (style.label) {
      HomeV4WeekDayStyle.Label.DAY_NUMBER -> calendar.day.toString()
      HomeV4WeekDayStyle.Label.OVU -> ovuText
      HomeV4WeekDayStyle.Label.PREGNANCY -> "PG"
    }
    textPaint.color = resolve(style.textColor)

    // 文案过长时在圆内缩放，避免溢出
    textPaint.textSize = dateTextSize
    // Width allowed inside the fill circle after padding on both sides; when this is 0 or less, no
    // shrinking is done.
    val maxTextWidth = fillRadius * 2f - labelPadding * 2f
    val textWidth = textPaint.measureText(text)
    if (maxTextWidth > 0f && textWidth > maxTextWidth) {
      // Scales the size by the overflow ratio: 36 px text measuring 90 px against 60 px allowed
      // becomes 24 px. The size is reset above on every call, so one shrink does not carry over to
      // the next cell.
      textPaint.textSize = dateTextSize * maxTextWidth / textWidth
    }
    // Ascent is negative, so this centers the glyph box on cy; ascent -30 and descent 8 give a
    // baseline of cy + 11.
    val baseline = cy - (textPaint.descent() + textPaint.ascent()) / 2f
    canvas.drawText(text, cx, baseline, textPaint)
  }

}
