/*
 * Applies one tab's pixel geometry, text styling and dot placement to an item view, using spans
 * and sizes computed beforehand. `bind` sets the slot width, content margin, dot size, text-box
 * margins, text style and width, then places the status dot and the red dot. Both dot placements
 * read the text's live layout metrics, so a layout-change listener reapplies them after each
 * relayout. Each layout-params write is skipped when the value already matches, so an unchanged
 * item does not trigger a relayout.
 */
package taltedex.eh.com.ovulation.analysis

import androidx.core.content.ContextCompat
import android.graphics.Rect
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import android.widget.TextView
import taltedex.eh.com.ovulation.R

/**
 * View skeleton for [TestGalleryTabBar]: apply geometry to an item view. Business math lives in
 * [TestGalleryTabPolicy].
 */
internal object TestGalleryTabStyle {

    @JvmStatic
    fun typeface(selected: Boolean): Typeface =
        if (selected) Typeface.create("sans-serif-medium", Typeface.NORMAL) else Typeface.DEFAULT

    /**
     * Uses index to pick this tab's entries from the layout's width lists; a missing entry falls
     * back to 0.
     */
    fun bind(
        item: View,
        title: CharSequence,
        selected: Boolean,
        span: TestGalleryTabPolicy.ItemSpan,
        layout: TestGalleryTabBar.TabLayout,
        index: Int,
    ) {
        setWidth(item, span.widthPx)
        val contentHost = item.findViewById<View>(R.id.test_gallery_tab_label)
        val contentParams = contentHost.layoutParams as MarginLayoutParams
        // The content margin is relative to the slot. For example, a startPx of 100 and a
        // contentStartPx of 112 give a marginStart of 12.
        val contentStartPx = span.contentStartPx - span.startPx
        if (contentParams.marginStart != contentStartPx) {
            contentParams.marginStart = contentStartPx
            contentHost.layoutParams = contentParams
        }
        val dot = item.findViewById<View>(R.id.test_gallery_tab_dot)
        val dotParams = dot.layoutParams
        if (dotParams.width != layout.dotPx || dotParams.height != layout.dotPx) {
            dotParams.width = layout.dotPx
            dotParams.height = layout.dotPx
            dot.layoutParams = dotParams
        }
        val textBox = item.findViewById<View>(R.id.test_gallery_tab_text_box)
        val textBoxParams = textBox.layoutParams as MarginLayoutParams
        if (
            textBoxParams.marginStart != layout.dotTextGapPx ||
            textBoxParams.marginEnd != layout.textEndPadPx
        ) {
            textBoxParams.marginStart = layout.dotTextGapPx
            textBoxParams.marginEnd = layout.textEndPadPx
            textBox.layoutParams = textBoxParams
        }
        val text = item.findViewById<TextView>(R.id.test_gallery_tab_text)
        text.text = title
        text.typeface = typeface(selected)
        text.setTextColor(
            ContextCompat.getColor(
                item.context,
                if (selected) R.color.test_gallery_tab_text_selected else R.color.test_gallery_tab_text,
            ),
        )
        text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, layout.textSizeDp)
        setWidth(text, layout.textWidthsPx.getOrElse(index) { 0 })
        val redDot = item.findViewById<View>(R.id.v_test_strip_red_dot)
        // Prefers the visible text width, then the full text width, then 0.
        placeRedDot(redDot, layout.visibleTextWidthsPx.getOrElse(index) { layout.textWidthsPx.getOrElse(index) { 0 } })
        applyDotOffset(text, dot)
        applyRedDotTop(item, text, redDot)
        // The tag records that the listener is already attached, so repeated bind calls on the
        // same item do not stack more listeners.
        if (text.getTag(R.id.test_gallery_tab_text) == null) {
            text.setTag(R.id.test_gallery_tab_text, true)
            text.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                applyDotOffset(text, dot)
                applyRedDotTop(item, text, redDot)
            }
        }
        item.isSelected = selected
    }

    /**
     * Places the status dot by the text's actual first-line cap bounds.
     */
    private fun applyDotOffset(text: TextView, dot: View) {
        // Before the text has a layout, the baseline is approximated by the negated font ascent,
        // which is the baseline's distance from the text top.
        val firstBaseline = if (text.layout != null) {
            text.baseline.toFloat()
        } else {
            -text.paint.fontMetrics.ascent
        }
        val firstLineBounds = Rect()
        // The bounds of "H" give the cap height that the dot is centred on.
        text.paint.getTextBounds("H", 0, 1, firstLineBounds)
        val dotParams = dot.layoutParams as MarginLayoutParams
        val targetTop = TestGalleryTabPolicy.dotTopOffsetPx(
            textBaselinePx = firstBaseline,
            capHeightPx = firstLineBounds.height().toFloat(),
            dotSizePx = dotParams.height,
        )
        if (dotParams.topMargin != targetTop) {
            dotParams.topMargin = targetTop
            dot.layoutParams = dotParams
        }
    }

    /** Places the red dot relative to the text's top inside the tab item. */
    private fun applyRedDotTop(labelView: View, textView: TextView, redDot: View) {
        val dotParams = redDot.layoutParams as MarginLayoutParams
        val target = TestGalleryTabPolicy.redDotTopFromTextTopPx(
            textTopOnAncestorPx = topInAncestor(textView, labelView),
            topFromTextTopPx = redDot.resources.getDimensionPixelOffset(
                R.dimen.test_gallery_tab_red_dot_top_from_text_top,
            ),
        )
        if (dotParams.topMargin != target) {
            dotParams.topMargin = target
            redDot.layoutParams = dotParams
        }
    }

    /** Anchors the red dot after the visible text: start gap plus a negative end margin of start and its own width. */
    private fun placeRedDot(redDot: View, visibleTextWidthPx: Int) {
        val resources = redDot.resources
        val dotParams = redDot.layoutParams as MarginLayoutParams
        val startPx = visibleTextWidthPx +
            resources.getDimensionPixelSize(R.dimen.test_gallery_tab_red_dot_gap_from_text_end)
        // The end margin cancels the start margin plus the dot's own width. For example, text 80,
        // gap 4 and width 6 give a start of 84 and an end of -90, so the dot adds no net width to
        // its row.
        val endPx = -(dotParams.width + startPx)
        if (dotParams.marginStart == startPx && dotParams.marginEnd == endPx) return
        dotParams.marginStart = startPx
        dotParams.marginEnd = endPx
        redDot.layoutParams = dotParams
    }

    /**
     * Sums each view's top up the parent chain until it reaches ancestor. If a parent is not a
     * View, the loop stops and returns the partial sum.
     */
    private fun topInAncestor(view: View, ancestor: View): Int {
        var top = 0
        var current: View = view
        while (current !== ancestor) {
            top += current.top
            current = current.parent as? View ?: break
        }
        return top
    }

    private fun setWidth(view: View, widthPx: Int) {
        val params = view.layoutParams
        if (params.width != widthPx) {
            params.width = widthPx
            view.layoutParams = params
        }
    }
}
