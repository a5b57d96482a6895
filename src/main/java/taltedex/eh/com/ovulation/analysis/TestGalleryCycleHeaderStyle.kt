/*
 * Fills a cycle divider header in the test strip list. bindTestStripHeader checks whether the row
 * opens a group, finds the group's last strip, and asks rangeSource for that span's range and
 * today's cycle start. It then either hides the container or passes the HeaderDisplay and range to
 * bind, which sizes the bar and sets the texts.
 */
package taltedex.eh.com.ovulation.analysis

import android.text.format.DateFormat
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import taltedex.eh.com.datalibrary.db.entity.TestStrip
import taltedex.eh.com.ovulation.R
import taltedex.eh.com.ovulation.adapter.TestStripCycleDividerPolicy
import taltedex.eh.com.utillibrary.util.LocaleUtil

/** 测试画廊周期分隔条的动态文案与视觉样式。 */
object TestGalleryCycleHeaderStyle {
    private const val CURRENT_HEADER_HEIGHT_DP = 40f
    private const val PREVIOUS_HEADER_HEIGHT_DP = 46f

    @JvmStatic
    fun bind(
        header: View,
        display: TestGalleryCycleHeaderPolicy.HeaderDisplay,
        range: TestGalleryCycleHeaderPolicy.CycleRange?
    ) {
        // If any of the four child views is missing, the method returns and leaves the header as
        // it was inflated.
        val bar = header.findViewById<View>(R.id.test_gallery_cycle_bar) ?: return
        val title = header.findViewById<TextView>(R.id.test_gallery_cycle_title) ?: return
        val rangeText = header.findViewById<TextView>(R.id.test_gallery_cycle_range) ?: return
        val column = header.findViewById<TextView>(R.id.test_gallery_cycle_column) ?: return
        val context = header.context
        val barHeightDp = if (display.isCurrentCycle) {
            CURRENT_HEADER_HEIGHT_DP
        } else {
            PREVIOUS_HEADER_HEIGHT_DP
        }
        // The bar is 40dp for the current cycle and 46dp otherwise, converted with the display
        // density. Without layout params, the height is left unchanged.
        bar.layoutParams?.let { params ->
            params.height = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                barHeightDp,
                context.resources.displayMetrics
            ).toInt()
            bar.layoutParams = params
        }
        title.setText(display.titleRes)
        val locale = LocaleUtil.getAppLanguage()
        // The MMMd skeleton lets the platform choose a month-day pattern for the app language, and
        // the current cycle ends with the localized now string.
        val rangeValue = TestGalleryCycleHeaderPolicy.rangeText(
            range = range,
            isCurrentCycle = display.isCurrentCycle,
            nowText = context.getString(com.taltedex.taltedex.common.biz.R.string.common_now),
            pattern = DateFormat.getBestDateTimePattern(locale, "MMMd"),
            locale = locale
        )
        rangeText.text = rangeValue ?: ""
        if (display.columnRes == 0) {
            column.visibility = View.GONE
        } else {
            column.setText(display.columnRes)
            column.visibility = View.VISIBLE
        }
    }

    @JvmStatic
    fun bindTestStripHeader(
        container: View,
        year: View,
        header: View?,
        strips: List<TestStrip>,
        position: Int,
        valueSet: Int,
        canShowCycleHeader: Boolean,
        dividerPolicy: TestStripCycleDividerPolicy,
        rangeSource: TestGalleryCycleRangeSource
    ) {
        // cycleEnd holds whether this position starts a group. Only then are the range and the
        // current-cycle flag computed; otherwise they keep null and false.
        val cycleEnd = TestGalleryCycleHeaderPolicy.startsCycle(position, canShowCycleHeader)
        var cycleRange: TestGalleryCycleHeaderPolicy.CycleRange? = null
        var isCurrentCycle = false
        if (cycleEnd) {
            // Any strip where the divider policy would show a divider starts the next group, so
            // endIndex is the last strip before it.
            val endIndex = TestGalleryCycleHeaderPolicy.groupEndIndex(position, strips.size) {
                dividerPolicy.shouldShow(strips, it)
            }
            cycleRange = rangeSource.rangeOfGroup(
                strips.getOrNull(position)?.test_date,
                strips.getOrNull(endIndex)?.test_date
            )
            // If the dates are unusable, the group counts as current when it reaches the final
            // strip.
            isCurrentCycle = TestGalleryCycleHeaderPolicy.isCurrentCycle(
                rangeStart = cycleRange.startDate,
                todayCycleDate = rangeSource.todayCycleStart(),
                isLastGroup = endIndex == strips.size - 1
            )
        }
        val display = TestGalleryCycleHeaderPolicy.resolve(
            showCycleOverview = true,
            index = position,
            canShowHeader = canShowCycleHeader,
            isCurrentCycle = isCurrentCycle,
            valueSet = valueSet
        )
        // The header is hidden when no display results or no header view is given. Otherwise the
        // year label gives way to the cycle header.
        if (display == null || header == null) {
            container.visibility = View.GONE
            return
        }
        container.visibility = View.VISIBLE
        year.visibility = View.GONE
        bind(header, display, cycleRange)
    }
}
