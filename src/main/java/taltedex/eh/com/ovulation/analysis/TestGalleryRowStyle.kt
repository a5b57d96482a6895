/*
 * Styles one row of the test gallery in place. applyLeftColumn recolours the number, date and time
 * texts, sets their gaps and sets the left-column width from the screen width. It then gives the
 * date and time one shared font size from TestGalleryRowPolicy.pageSecondLineSp, using measured
 * widths of sample dates and times. That size is cached in the object's two fields, shared by all
 * calls, and is reused until the locale, date pattern, clock setting, font scale or widths change.
 * applyNonLhResult shows or hides the result capsule by tone, and applyCapsuleTopMargin sets the
 * capsule's top margin from the reading panel.
 */
package taltedex.eh.com.ovulation.analysis

import androidx.core.content.ContextCompat
import android.graphics.Paint
import android.graphics.Typeface
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.util.Locale
import kotlin.math.ceil
import taltedex.eh.com.datalibrary.main.MemData
import taltedex.eh.com.ovulation.R
import taltedex.eh.com.utillibrary.util.DateUtil
import taltedex.eh.com.utillibrary.util.LocaleUtil

object TestGalleryRowStyle {

    /**
     * A morning and an evening timestamp: in 12-hour mode both are formatted and measured; in
     * 24-hour mode only the evening one is used.
     */
    private const val AM_SAMPLE = "2000-01-28 11:59:00"
    private const val CLOCK24_SAMPLE = "2000-01-28 23:59:00"
    private const val MONTHS_IN_YEAR = 12
    /**
     * substring(11, 16) of "2000-01-28 23:59:00" yields "23:59", the hours and minutes.
     */
    private const val TIME_START = 11
    private const val TIME_END = 16

    /**
     * The 11f start value is never returned before a computation, because cachedSpKey starts null
     * and the built key is never null.
     */
    private var cachedSp = 11f
    private var cachedSpKey: String? = null

    @JvmStatic
    fun applyLeftColumn(itemContent: View) {
        val leftColumn: View? = itemContent.findViewById(R.id.ll_left_cycle)
        val numberText: TextView? = itemContent.findViewById(R.id.tv_ovulation_number)
        val dateText: TextView? = itemContent.findViewById(R.id.tv_ovulation_date)
        val timeText: TextView? = itemContent.findViewById(R.id.tv_ovulation_time)
        // If any of the four views is missing the method does nothing, so layouts without these
        // ids keep their own styling.
        if (leftColumn == null || numberText == null || dateText == null || timeText == null) return

        val context = itemContent.context
        val resources = itemContent.resources

        leftColumn.setBackgroundResource(R.color.test_gallery_row_surface)
        leftColumn.setPaddingRelative(0, 0, 0, 0)

        val primary = ContextCompat.getColor(context, R.color.test_gallery_text_primary)
        val secondary = ContextCompat.getColor(context, R.color.test_gallery_text_secondary)
        numberText.setTextColor(primary)
        numberText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        numberText.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        numberText.includeFontPadding = false

        dateText.setTextColor(secondary)
        dateText.typeface = Typeface.DEFAULT
        dateText.includeFontPadding = false

        timeText.setTextColor(secondary)
        timeText.includeFontPadding = false

        (timeText.layoutParams as? ViewGroup.MarginLayoutParams)?.let { margins ->
            val gap = resources.getDimensionPixelSize(
                R.dimen.test_gallery_left_column_date_time_gap
            )
            // Layout params are reassigned only when the value differs, which avoids a new layout
            // pass on every bind.
            if (margins.marginStart != gap) {
                margins.marginStart = gap
                timeText.layoutParams = margins
            }
        }

        (timeText.parent as? View)?.let { dateLine ->
            (dateLine.layoutParams as? ViewGroup.MarginLayoutParams)?.let { margins ->
                val lineGap = resources.getDimensionPixelSize(
                    R.dimen.test_gallery_left_column_line_gap
                )
                // The time text's parent is taken as the date/time line, and its top margin sets
                // the gap above that line.
                if (margins.topMargin != lineGap) {
                    margins.topMargin = lineGap
                    (dateLine).layoutParams = margins
                }
            }
        }

        // Left-column width derived from the screen width; only patched once layout params exist.
        val dm = resources.displayMetrics
        val density = dm.density
        // The policy receives the screen width in dp and its dp result is scaled back, e.g. 1080
        // px at density 2.75 passes about 392.7 dp.
        val columnWidthPx = Math.round(
                TestGalleryRowPolicy.leftColumnWidthDp(dm.widthPixels / density) * density
        )
        // Without layout params the width is left unset, but fitSecondLine still sizes the text
        // for the computed width.
        itemContent.layoutParams?.let { lp ->
            if (lp.width != columnWidthPx) {
                lp.width = columnWidthPx
                itemContent.layoutParams = lp
            }
        }

        fitSecondLine(itemContent, columnWidthPx, dateText, timeText)
    }

    /**
     * Date and time share one font size chosen by [TestGalleryRowPolicy.pageSecondLineSp]
     * for the left-column width, the active locale's date order and the 12/24h setting.
     * Both lines are kept to a single line.
     */
    private fun fitSecondLine(
            itemContent: View,
            columnWidthPx: Int,
            dateText: TextView,
            timeText: TextView
    ) {
        val sizeSp = pageSecondLineSp(itemContent, columnWidthPx, dateText, timeText)
        dateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp)
        timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp)
        dateText.maxLines = 1
        timeText.maxLines = 1
        // Ellipsize is cleared, so a time that still doesn't fit is cut off rather than shortened
        // with an ellipsis.
        timeText.ellipsize = null
    }

    private fun pageSecondLineSp(
            itemContent: View,
            columnWidthPx: Int,
            dateText: TextView,
            timeText: TextView
    ): Float {
        val resources = itemContent.resources
        val metrics = resources.displayMetrics
        val gapPx = resources.getDimensionPixelSize(
            R.dimen.test_gallery_left_column_date_time_gap
        )
        val datePattern = LocaleUtil.getSystemDateTimePattern("Md")
        val locale = LocaleUtil.getSystemLanguage()
        // startPx (11 sp in px) serves only in the cache key, so a change of font scale or density
        // forces a new measurement.
        val startPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, 11f, metrics
        )
        // A change of locale, date order, clock setting, scale or widths invalidates the cached size.
        val key = locale.toLanguageTag() + "|" + datePattern + "|" + MemData.clock24 + "|" +
                startPx + "|" + columnWidthPx + "|" + gapPx
        // A cache hit skips all measuring, so rows after the first reuse the result.
        if (key == cachedSpKey) return cachedSp

        // Copies of the views' paints are measured, so changing textSize here never alters the
        // real text views; the date copy uses the default typeface, matching the date text.
        val datePaint = Paint(dateText.paint).apply { typeface = Typeface.DEFAULT }
        val timePaint = Paint(timeText.paint)

        // Day 28 exists in every month, so formatting the 28th of months 1 to 12 covers each
        // month's width, e.g. "2000-03-28"; a null result is measured as an empty string.
        val dateSamples = (1..MONTHS_IN_YEAR).map { month ->
            String.format(Locale.US, "2000-%02d-28", month)
                .let { DateUtil.getFormatDateMdd(it) ?: "" }
        }
        // clock24 == 1 selects the single "23:59" sample; any other value measures both formatted
        // 12-hour samples.
        val timeSamples = if (MemData.clock24 == 1) {
            listOf(CLOCK24_SAMPLE.substring(TIME_START, TIME_END))
        } else {
            listOf(
                DateUtil.getBBTTableTime(AM_SAMPLE) ?: "",
                DateUtil.getBBTTableTime(CLOCK24_SAMPLE) ?: ""
            )
        }

        // The policy calls each lambda with candidate sizes in sp; the key and size are stored
        // only once a result is returned.
        return TestGalleryRowPolicy.pageSecondLineSp(
            rowWidthPx = columnWidthPx.toFloat(),
            leadingPx = gapPx.toFloat(),
            widestDatePx = { sizeSp -> widest(datePaint, dateSamples, sizeSp, metrics) },
            widestTimePx = { sizeSp -> widest(timePaint, timeSamples, sizeSp, metrics) }
        ).also {
            cachedSpKey = key
            cachedSp = it
        }
    }

    private fun widest(paint: Paint, texts: List<String>, sizeSp: Float, metrics: DisplayMetrics): Float {
        paint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sizeSp, metrics)
        // The sample lists here always hold one to twelve items, so maxOf never sees an empty
        // list.
        return texts.maxOf { ceil(paint.measureText(it)) }
    }

    @JvmStatic
    fun applyNonLhResult(
            column: View,
            capsule: View,
            label: TextView,
            ratio: TextView,
            display: TestGalleryRowPolicy.NonLhRowDisplay,
            bottomText: String?
    ) {
        // A NONE tone or a zero label resource hides the whole column and leaves the other views
        // untouched.
        if (display.tone == TestGalleryRowPolicy.Tone.NONE || display.labelRes == 0) {
            column.visibility = View.GONE
            return
        }

        val context = column.context
        column.visibility = View.VISIBLE
        // HIGH selects the high capsule; any other tone that reaches this point gets the low one.
        capsule.setBackgroundResource(
            if (display.tone == TestGalleryRowPolicy.Tone.HIGH) {
                R.drawable.test_gallery_capsule_high
            } else {
                R.drawable.test_gallery_capsule_low
            }
        )

        // The label's own background is cleared so only the capsule drawable shows behind it.
        label.setBackgroundResource(0)
        label.setTextColor(
            ContextCompat.getColor(context, TestGalleryRowPolicy.capsuleTextColorRes(display.tone))
        )
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
        label.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        label.setText(display.labelRes)
        label.visibility = View.VISIBLE

        if (display.showsRatio) {
            // bottomText may be null; it is set as given.
            ratio.text = bottomText
            ratio.visibility = View.VISIBLE
        } else {
            ratio.visibility = View.GONE
        }
    }

    @JvmStatic
    fun applyCapsuleTopMargin(
            reading: TextView,
            capsule: View
    ) {
        // Without margin layout params the capsule is left as is.
        val margins = capsule.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        val dp = TestGalleryRowPolicy.capsuleTopMarginDp(
            showsPanel = reading.visibility == View.VISIBLE,
            panelBody = reading.text
        )
        // The policy's dp value is scaled by density and rounded to whole pixels before comparing,
        // so equal values skip the relayout.
        val px = Math.round(dp * capsule.resources.displayMetrics.density)
        if (margins.topMargin != px) {
            margins.topMargin = px
            capsule.layoutParams = margins
        }
    }
}
