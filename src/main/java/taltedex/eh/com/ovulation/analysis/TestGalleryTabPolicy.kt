package taltedex.eh.com.ovulation.analysis

import taltedex.eh.com.ovulation.R
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.max

/**
 * Policy layer for [TestGalleryTabBar]: only business decisions (layout math, colours, style).
 * Skeleton wiring for the View lives in [TestGalleryTabBar].
 */
object TestGalleryTabPolicy {

    /** Tab title design size in dp at [TEXT_DESIGN_SCREEN_DP] screen width. */
    const val TEXT_DESIGN_SIZE = 14.0f

    /** Screen dp width that maps to 1x tab text size. */
    const val TEXT_DESIGN_SCREEN_DP = 375.0f

    /** Indicator animation duration in milliseconds. */
    const val INDICATOR_ANIMATION_MS = 250L

    /** Horizontal bounds of one tab slot and its content box in the scrolling strip, in pixels. */
    data class ItemSpan(val startPx: Int, val widthPx: Int, val contentStartPx: Int, val contentWidthPx: Int)

    /** Horizontal bounds of the selection indicator, in pixels. */
    data class IndicatorSpan(val startPx: Float, val widthPx: Float)

    /** Overall tab-bar layout family. */
    enum class TabBarKind(val singleRowScrollable: Boolean, val showsDropDown: Boolean) {
        TEMPLATE_A(singleRowScrollable = false, showsDropDown = true),
        TEMPLATE_B1(singleRowScrollable = true, showsDropDown = true),
        TEMPLATE_B2(singleRowScrollable = true, showsDropDown = true),
        GALLERY_ROW(singleRowScrollable = true, showsDropDown = false),
    }

    /** Chooses which tab-bar family to use for this screen and column set. */
    @JvmStatic
    fun tabBarKind(
        isGalleryMode: Boolean,
        hasRespondentColumn: Boolean,
        isCompactTab: Boolean,
    ): TabBarKind = when {
        // Order matters: gallery mode wins over the column flags, and with no respondent column
        // the compact flag is ignored.
        isGalleryMode -> TabBarKind.GALLERY_ROW
        !hasRespondentColumn -> TabBarKind.TEMPLATE_A
        isCompactTab -> TabBarKind.TEMPLATE_B1
        else -> TabBarKind.TEMPLATE_B2
    }

    /** Indices in display order: all types other than 5 first, then type 5. */
    @JvmStatic
    fun displayOrder(types: List<Int>): List<Int> {
        val indices = types.indices
        // Both filters keep the original relative order. For example, types [5, 2, 5, 3] give [1,
        // 3, 0, 2].
        return indices.filter { types[it] != 5 } + indices.filter { types[it] == 5 }
    }

    /**
     * Gallery mode hides the header even when page columns exist.
     */
    @JvmStatic
    fun showsPageColumnHeader(isGalleryMode: Boolean, hasPageColumns: Boolean): Boolean = !isGalleryMode && hasPageColumns

    @JvmStatic
    fun showsBrandIcon(isGalleryMode: Boolean, hasBrandIcon: Boolean): Boolean = !isGalleryMode && hasBrandIcon

    /** Resource color for the small dot before each tab label. */
    @JvmStatic
    fun dotColorRes(pageColumnType: Int): Int = when (pageColumnType) {
        // Any other type, including unknown ones, falls back to the lh dot colour.
        2 -> R.color.test_gallery_tab_dot_pdg
        3 -> R.color.test_gallery_tab_dot_hcg
        6 -> R.color.test_gallery_tab_dot_fsh
        else -> R.color.test_gallery_tab_dot_lh
    }

    /** Converts XML dp to px; all strip layout inputs must already be real pixels. */
    @JvmStatic
    fun scaledPx(baseDp: Float, deviceDensity: Float): Int = Math.round(baseDp * deviceDensity)

    /** Tab-text scale projected from the real device width versus [TEXT_DESIGN_SCREEN_DP]. */
    @JvmStatic
    fun scale(screenWidthDp: Float): Float =
        if (screenWidthDp > 0f) screenWidthDp / TEXT_DESIGN_SCREEN_DP else 1f

    /** Projects [TEXT_DESIGN_SIZE] onto the current device width. */
    @JvmStatic
    fun textSizeDp(screenWidthDp: Float): Float = TEXT_DESIGN_SIZE * scale(screenWidthDp)

    /** Width of one tab's content from its parts. */
    @JvmStatic
    fun contentWidthPx(leadingPaddingPx: Int, dotSizePx: Int, gapPx: Int, measuredTextWidthPx: Int): Int =
        leadingPaddingPx + dotSizePx + gapPx + measuredTextWidthPx

    /**
     * Pure horizontal layout for equal gaps between tabs and caller-supplied edge padding.
     */
    @JvmStatic
    fun layoutItems(
        contentWidthsPx: List<Int>,
        containerStartPaddingPx: Int,
        tabSpacingPx: Int,
        containerEndPaddingPx: Int,
    ): List<ItemSpan> {
        // Each slot starts where the previous one ends, so slots tile the strip with no gaps or
        // overlaps.
        var cursorPx = 0
        val lastIndex = contentWidthsPx.size - 1
        // Negative spacing or padding is treated as 0, so slot widths are never negative.
        val spacingPx = tabSpacingPx.coerceAtLeast(0)
        return contentWidthsPx.mapIndexed { index, contentWidthPx ->
            val safeWidthPx = contentWidthPx.coerceAtLeast(0)
            // Gaps between tabs are split across the two neighbours. With odd spacing 7, a tab
            // gets 3 before it and the previous tab gets 4 after it, so the sum is exactly 7. The
            // outer edges use container padding instead.
            val leadingPx = if (index == 0) containerStartPaddingPx.coerceAtLeast(0) else spacingPx / 2
            val trailingPx = if (index == lastIndex) containerEndPaddingPx.coerceAtLeast(0) else spacingPx - spacingPx / 2
            val slotWidthPx = leadingPx + safeWidthPx + trailingPx
            ItemSpan(cursorPx, slotWidthPx, cursorPx + leadingPx, safeWidthPx).also {
                // Advanced after building the span, so this span keeps the old cursor as its
                // start.
                cursorPx += slotWidthPx
            }
        }
    }

    /** Total scrollable strip width from the last item placement; empty strips are zero-width. */
    @JvmStatic
    fun totalWidthPx(items: List<ItemSpan>): Int = items.lastOrNull()?.let { it.startPx + it.widthPx } ?: 0

    /** Centers a tab's content box inside a scrollable strip, clamped to both ends. */
    @JvmStatic
    fun scrollOffsetToCenterPx(item: ItemSpan, totalPx: Int, viewportPx: Int): Int =
        Math.round(item.contentStartPx + item.contentWidthPx / 2f - viewportPx / 2f)
            .coerceIn(0, max(0, totalPx - viewportPx))

    /** Item start relative to the scroll offset; in RTL relative to the largest scroll offset. */
    @JvmStatic
    fun currentScrollOffsetPx(ref: ItemSpan, scrollXPx: Int, viewportPx: Int, totalPx: Int, isRtl: Boolean): Int =
        ref.startPx - if (isRtl) totalPx - viewportPx else scrollXPx

    /** The dot is centered on the text's measured 'H' bounds, not on dot-plus-gap. */
    @JvmStatic
    fun dotTopOffsetPx(textBaselinePx: Float, capHeightPx: Float, dotSizePx: Int): Int =
        Math.round(textBaselinePx - capHeightPx / 2f - dotSizePx / 2f).coerceAtLeast(0)

    /** The indicator covers the tab's content box, not the whole slot. */
    @JvmStatic
    fun indicatorSpan(item: ItemSpan): IndicatorSpan = IndicatorSpan(item.contentStartPx.toFloat(), item.contentWidthPx.toFloat())

    /** Screen left of the indicator from its offset to the reference item; mirrored in RTL. */
    @JvmStatic
    fun indicatorLeftOnScreenPx(
        span: IndicatorSpan,
        ref: ItemSpan,
        absoluteStartPx: Float,
        viewportStartPx: Float,
        isRtl: Boolean,
    ): Float {
        val offsetPx = span.startPx - ref.startPx
        // In RTL the offset is measured leftward from the viewport start, and the width is
        // subtracted so the right edge lands there.
        return if (isRtl) viewportStartPx - offsetPx - span.widthPx else absoluteStartPx + offsetPx
    }

    /** Scroll delta between two offsets; the direction flips in RTL. */
    @JvmStatic
    fun scrollByPx(fromPx: Int, toPx: Int, isRtl: Boolean): Int =
        if (isRtl) {
            // RTL scroll positions grow in the opposite direction, so the delta is negated.
            fromPx - toPx
        } else {
            toPx - fromPx
        }

    /** Red dot top margin, kept from rising above the top edge of the tab item. */
    @JvmStatic
    fun redDotTopFromTextTopPx(textTopOnAncestorPx: Int, topFromTextTopPx: Int): Int =
        max(topFromTextTopPx, -textTopOnAncestorPx.coerceAtLeast(0))

    /** Symmetric cosine ease for indicator motion. */
    @JvmStatic
    fun easeInOut(progress: Float): Float {
        // Out-of-range progress is clamped. 0 maps to 0, 0.5 to 0.5 and 1 to 1, with zero slope at
        // both ends.
        val t = progress.coerceIn(0f, 1f)
        return ((1.0 - cos(PI * t)) / 2.0).toFloat()
    }

    /** Interpolates indicator start and width together for a coherent translate + resize tween. */
    @JvmStatic
    fun lerp(from: IndicatorSpan, to: IndicatorSpan, progress: Float): IndicatorSpan =
        IndicatorSpan(
            startPx = from.startPx + (to.startPx - from.startPx) * progress,
            widthPx = from.widthPx + (to.widthPx - from.widthPx) * progress,
        )
}
