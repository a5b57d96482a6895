package taltedex.eh.com.ovulation.view

import android.content.Context
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import taltedex.eh.com.ovulation.analysis.TestGalleryPopupPolicy

/**
 * Text button that, at measure time, takes its font size from
 * TestGalleryPopupPolicy so the label fits the width it is given.
 */
internal class TestGalleryPopupButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    // Last applied font size; setTextSize is only called when it changes.
    private var appliedSp = 0f
    private var measurePaint: TextPaint? = null

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // An UNSPECIFIED width gives nothing to fit against, so the current font size is kept.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            // Compound padding covers both the padding and any compound drawables.
            val available = (
                MeasureSpec.getSize(widthMeasureSpec) -
                    compoundPaddingLeft -
                    compoundPaddingRight
                )
                .toFloat()
            // The cached copy keeps trial sizes off the drawing paint; the typeface is refreshed
            // because it may have changed.
            val paint = measurePaint ?: TextPaint(this.paint).also { measurePaint = it }
            paint.typeface = typeface
            val text = this.text?.toString().orEmpty()
            val displayMetrics = resources.displayMetrics
            val fit = TestGalleryPopupPolicy.buttonFont(available) { sp ->
                paint.textSize = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP,
                    sp,
                    displayMetrics,
                )
                paint.measureText(text)
            }
            // setTextSize triggers a relayout, so it is skipped when the size is unchanged to
            // avoid a measure loop.
            if (fit.sp != appliedSp) {
                appliedSp = fit.sp
                setTextSize(TypedValue.COMPLEX_UNIT_SP, fit.sp)
            }
        }
        // Runs after the font is fitted, so the measured size uses the new font.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, after: Int) {
        super.onTextChanged(text, start, before, after)
        // New text may need a different fitted size.
        requestLayout()
    }
}
