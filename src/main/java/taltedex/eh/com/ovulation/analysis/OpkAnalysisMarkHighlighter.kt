/*
 * Shows text containing mark tags with each marked run painted in a horizontal gradient. bind
 * strips the tags, tags each range with an invisible MarkRangeSpan and adds one shared layout
 * listener per TextView. applyGradients drops the old GradientSpans and splits the mark ranges
 * into per-line segments using the view's Layout. It then spans each segment with a gradient sized
 * to that segment's pixel extent, and it runs again after every relayout.
 */
package taltedex.eh.com.ovulation.analysis

import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import android.view.View
import android.widget.TextView
import java.util.Collections
import java.util.WeakHashMap
import taltedex.eh.com.utillibrary.log.AppLog

object OpkAnalysisMarkHighlighter {
    private const val GRADIENT_START = -0x4FA30A
    private const val GRADIENT_END = -0x88A60D
    /**
     * Weak keys let views be collected while remembering which views already have the listener, so
     * repeated bind calls don't stack listeners.
     */
    private val installed = Collections.newSetFromMap(WeakHashMap<TextView, Boolean>())

    // Gradients depend on line layout, so they are rebuilt after every relayout
    private val relayoutListener = View.OnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
        (v as? TextView)?.let(::applyGradients)
    }

    @JvmStatic
    fun bind(textView: TextView, text: String?) {
        val parsed = OpkAnalysisMarkText.parse(text)
        val spannable = SpannableString(parsed.text)
        for (range in parsed.marks) {
            // Ranges that fall outside the stripped text, or are empty, are skipped.
            if (range.start in 0..spannable.length && range.end in 0..spannable.length && range.start < range.end) {
                spannable.setSpan(MarkRangeSpan(), range.start, range.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        textView.setText(spannable, TextView.BufferType.SPANNABLE)

        if (installed.add(textView)) {
            textView.addOnLayoutChangeListener(relayoutListener)
        }
        // Before the first layout the view's layout is null and this call returns early; the
        // listener applies the gradients once layout happens.
        applyGradients(textView)
    }

    private fun applyGradients(view: TextView) {
        val spannable = view.text as? Spannable ?: return
        // Old gradients are removed first so x positions from a previous layout never remain.
        removeGradients(spannable)

        val layout = view.layout
        // A layout built for different text would give wrong offsets, so gradients are skipped
        // until a matching relayout.
        if (layout == null || layout.text.length != spannable.length) return

        // Mark positions are read back from the MarkRangeSpans, because only the view's text is
        // available here.
        val ranges = spannable.getSpans(0, spannable.length, MarkRangeSpan::class.java)
            .map { OpkAnalysisMarkText.Range(spannable.getSpanStart(it), spannable.getSpanEnd(it)) }
            .filter { it.start in 0..spannable.length && it.end in 0..spannable.length && it.start < it.end }
            .sortedBy { it.start }
        if (ranges.isEmpty()) return

        try {
            for (segment in OpkAnalysisMarkText.lineSegments(spannable, ranges, LayoutLineMetrics(layout))) {
                if (segment.start in 0..spannable.length && segment.end in 0..spannable.length && segment.start < segment.end) {
                    spannable.setSpan(GradientSpan(segment.left, segment.right), segment.start, segment.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        } catch (error: RuntimeException) {
            AppLog.w("OpkAnalysisMarkHighlighter: gradient skipped, $error")
            removeGradients(spannable)
        }
    }

    private fun removeGradients(spannable: Spannable) {
        for (span in spannable.getSpans(0, spannable.length, GradientSpan::class.java)) {
            spannable.removeSpan(span)
        }
    }

    /**
     * This span draws nothing; it only records where the marks lie, so they survive relayouts.
     */
    private class MarkRangeSpan

    private class LayoutLineMetrics(private val layout: android.text.Layout) : OpkAnalysisMarkText.LineMetrics {
        override fun lineForOffset(offset: Int): Int = layout.getLineForOffset(offset)
        override fun lineStart(line: Int): Int = layout.getLineStart(line)
        override fun lineEnd(line: Int): Int = layout.getLineEnd(line)
        override fun horizontal(offset: Int): Float = layout.getPrimaryHorizontal(offset)

        /**
         * The line's end x is its right edge for left-to-right paragraphs and its left edge
         * otherwise.
         */
        override fun lineEndX(line: Int): Float = if (layout.getParagraphDirection(line) == android.text.Layout.DIR_LEFT_TO_RIGHT) {
            layout.getLineRight(line)
        } else {
            layout.getLineLeft(line)
        }
    }

    private class GradientSpan(
        left: Float,
        right: Float
    ) : CharacterStyle(), UpdateAppearance {
        /**
         * The gradient runs along x in the view's pixel coordinates; a segment with zero or
         * negative width gets the solid start color instead.
         */
        private val shader = if (right > left) {
            LinearGradient(left, 0f, right, 0f, GRADIENT_START, GRADIENT_END, Shader.TileMode.CLAMP)
        } else {
            null
        }

        override fun updateDrawState(paint: TextPaint) {
            val gradient = shader
            if (gradient != null) {
                paint.shader = gradient
            } else {
                paint.color = GRADIENT_START
            }
        }
    }
}
