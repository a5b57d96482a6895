/*
 * Fills a FlexBoxLayoutMaxLines with chip views and keeps a trailing view-more view within
 * maxLines by dropping the chips that no longer fit before it. Each render call rebuilds every
 * view from its builder. It picks a prefix of chips by simulating greedy line wrapping over
 * measured widths. While the container still has no width, it posts one re-render for after
 * layout.
 */
package taltedex.eh.com.home.view.v2.util

import android.view.View
import android.view.ViewGroup
import com.taltedex.taltedex.common.biz.view.FlexBoxLayoutMaxLines
import taltedex.eh.com.home.R

internal class FlexChipReflowController(
    private val flex: FlexBoxLayoutMaxLines,
    private val maxLines: Int,
) {
    /**
     * True while a reflow post is pending, so repeated renders queue at most one.
     */
    private var reflowPosted = false

    fun render(chipBuilders: List<() -> View>, viewMore: (() -> View)?, replaceLast: Boolean = false) {
        flex.removeAllViews()
        flex.flexMaxLine = maxLines
        val availableWidthPx = availableWidth()
        if (availableWidthPx <= 0) {
            val chips = chipBuilders.map { it() }
            val visibleChips = if (viewMore != null && replaceLast && chips.isNotEmpty()) chips.dropLast(1) else chips
            visibleChips.forEach(flex::addView)
            viewMore?.let { flex.addView(it()) }
            scheduleReflow { render(chipBuilders, viewMore, replaceLast) }
            return
        }

        val viewMoreView = viewMore?.invoke()
        val allChips = chipBuilders.map { it() }
        val visibleChips = viewMoreView?.let { takeThatFitBeforeViewMore(allChips, it, availableWidthPx) } ?: allChips
        // With replaceLast, view-more takes the last chip's place only when every chip fits; for
        // example, 5 chips that all fit alongside it become 4 chips plus view-more.
        val chipsToAdd = if (viewMoreView != null && replaceLast && visibleChips.size >= allChips.size && visibleChips.isNotEmpty()) {
            visibleChips.dropLast(1)
        } else {
            visibleChips
        }
        chipsToAdd.forEach(flex::addView)
        viewMoreView?.let(flex::addView)
        // The width came from the screen estimate, so render again once the container has been
        // laid out.
        if (flex.width <= 0) {
            scheduleReflow { render(chipBuilders, viewMore, replaceLast) }
        }
    }

    private fun availableWidth(): Int {
        val width = flex.width - flex.paddingLeft - flex.paddingRight
        if (width > 0) {
            return width
        }
        // Estimate used before layout: screen width minus two card margins and two row paddings,
        // e.g. 1080 - 2*48 - 2*32 = 920, clamped at 0.
        val resources = flex.resources
        return (resources.displayMetrics.widthPixels -
            resources.getDimensionPixelSize(R.dimen.home_dl_v2_card_margin_h) * 2 -
            resources.getDimensionPixelSize(R.dimen.home_dl_v2_row_padding_h) * 2)
            .coerceAtLeast(0)
    }

    private fun takeThatFitBeforeViewMore(
        chips: List<View>,
        viewMore: View,
        availableWidthPx: Int,
    ): List<View> {
        val visibleChips = mutableListOf<View>()
        // Stops at the first chip that breaks the limit, so later narrower chips are not tried;
        // each step re-checks the whole list with view-more appended.
        for (chip in chips) {
            val candidate = visibleChips + chip + viewMore
            if (!fitsWithinFlexLines(candidate, availableWidthPx)) break
            visibleChips += chip
        }
        return visibleChips
    }

    private fun fitsWithinFlexLines(
        views: List<View>,
        availableWidthPx: Int,
    ): Boolean {
        var lineCount = 1
        var lineWidthPx = 0
        views.forEach { view ->
            val viewWidthPx = measuredWidthWithHorizontalMargins(view, availableWidthPx)
            if (lineWidthPx != 0 && lineWidthPx + viewWidthPx > availableWidthPx) {
                lineCount += 1
                if (lineCount > maxLines) return false
                lineWidthPx = viewWidthPx
            } else {
                lineWidthPx += viewWidthPx
            }
        }
        return true
    }

    /**
     * Measures at no more than the available width, caps the result there, and adds margins only
     * from MarginLayoutParams.
     */
    private fun measuredWidthWithHorizontalMargins(view: View, availableWidthPx: Int): Int =
        view.measure(
            View.MeasureSpec.makeMeasureSpec(availableWidthPx, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        )
            .let { view.measuredWidth.coerceAtMost(availableWidthPx) }
            .plus((view.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0)
            .plus((view.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0)

    private fun scheduleReflow(action: () -> Unit) {
        if (reflowPosted) return
        reflowPosted = true
        // The flag is cleared before running so the action can post again; if the width is still
        // 0, the action is skipped.
        flex.post {
            reflowPosted = false
            if (flex.width > 0) action()
        }
    }
}
