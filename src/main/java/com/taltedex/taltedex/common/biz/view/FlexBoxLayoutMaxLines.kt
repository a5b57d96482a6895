/*
 * Trims the flex lines that FlexboxLayout computes to at most flexMaxLine, keeping only the first
 * rows.
 */
package com.taltedex.taltedex.common.biz.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.flexbox.FlexLine
import com.google.android.flexbox.FlexboxLayout

class FlexBoxLayoutMaxLines(
    context: Context, attrs: AttributeSet? = null
) : FlexboxLayout(context, attrs) {

    /**
     * Zero or a negative value leaves lines uncapped.
     */
    var flexMaxLine = -1

    override fun getFlexLinesInternal(): MutableList<FlexLine> {
        val flexLines = super.getFlexLinesInternal()
        if (flexMaxLine > 0 && flexLines.size > flexMaxLine) {
            // Clears a subList view in place: 5 lines with a max of 2 removes indices 2 to 4.
            flexLines.apply { subList(flexMaxLine, flexLines.size).clear() }
        }
        return flexLines
    }
}
