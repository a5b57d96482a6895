/*
 * Places a help icon right after the last visible line of a title and centers the title and icon
 * horizontally as one block. The normal frame layout runs first. The override then moves just
 * these two children, using the title's text layout. If a view is missing, the icon is gone or the
 * title has no lines yet, the normal positions stay.
 */
package taltedex.eh.com.home.view.fourinone

import android.content.Context
import android.text.Layout
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import taltedex.eh.com.home.AppResources

class FourInOneInlineTitleLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // Centers the title together with the help icon placed right after the title's last visible line.
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        val tvTitle = findViewById<TextView>(AppResources.id.tv_four_in_one_period_late_title) ?: return
        val iconHelp = findViewById<ImageView>(AppResources.id.iv_four_in_one_period_late_help) ?: return
        if (iconHelp.visibility == View.GONE) return

        val layout = tvTitle.layout ?: return
        if (layout.lineCount == 0) return

        // Index of the last line actually shown: with 3 lines and maxLines 2 this is 1.
        val lastLineIndex = min(layout.lineCount, tvTitle.maxLines) - 1

        val iconMargins = iconHelp.layoutParams as? ViewGroup.MarginLayoutParams
        val iconMarginStart = iconMargins?.marginStart ?: 0
        // A negative paragraph direction means right-to-left, so the icon goes before the line's
        // left edge; all offsets here are relative to the title's left edge.
        val rawRelativeToTitleLeft = if (layout.getParagraphDirection(lastLineIndex) < 0) {
            layout.getLineLeft(lastLineIndex) - iconMarginStart - iconHelp.measuredWidth
        } else {
            layout.getLineRight(lastLineIndex) + iconMarginStart
        }

        // The block spans both views: title width 200, line right 190, margin 8 and icon 24 give
        // raw 198 and a block from 0 to 222.
        val blockLeft = min(0f, rawRelativeToTitleLeft)
        val blockRight = max(
            tvTitle.measuredWidth.toFloat(),
            rawRelativeToTitleLeft + iconHelp.measuredWidth
        )
        val blockWidth = blockRight - blockLeft
        // Centers the block in the padded width, then shifts by -blockLeft so an icon hanging left
        // of the title still fits; width 300 with block 222 puts the title 39 px in from the
        // padding.
        val titleLeft = paddingLeft + ((measuredWidth - paddingLeft - paddingRight - blockWidth) / 2f - blockLeft)
        val titleTop = paddingTop

        tvTitle.layout(
            titleLeft.roundToInt(),
            titleTop,
            titleLeft.roundToInt() + tvTitle.measuredWidth,
            titleTop + tvTitle.measuredHeight
        )

        val lastLineTop = layout.getLineTop(lastLineIndex)
        val lastLineBottom = layout.getLineBottom(lastLineIndex)
        val helpLeft = titleLeft + rawRelativeToTitleLeft
        // Centers the icon vertically on the last line's top-to-bottom span.
        val helpTop = titleTop + (lastLineTop + lastLineBottom - iconHelp.measuredHeight) / 2

        iconHelp.layout(
            helpLeft.roundToInt(),
            helpTop,
            helpLeft.roundToInt() + iconHelp.measuredWidth,
            helpTop + iconHelp.measuredHeight
        )
    }
}
