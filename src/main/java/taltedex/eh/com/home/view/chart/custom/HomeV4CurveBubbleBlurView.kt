package taltedex.eh.com.home.view.chart.custom

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View

/**
 * Frosted backdrop under the curve's selected bubble: a blurred snapshot of the source view, over
 * the page background, cut to the bubble's box. Drawn in the same coordinates as the bubble layer.
 */
class HomeV4CurveBubbleBlurView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private var source: View? = null
    private var blurRadius = 0f
    private var base: Drawable? = null
    private var box: HomeV4CurveGeometry.Bubble? = null
    private var snapshot: Bitmap? = null
    private val paint = Paint(Paint.FILTER_BITMAP_FLAG or Paint.ANTI_ALIAS_FLAG)
    private val dst = RectF()

    init {
        isClickable = false
        isFocusable = false
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    fun attach(source: View, blurRadius: Float, background: Drawable) {
        this.source = source
        this.blurRadius = blurRadius
        this.base = background
    }

    /** A null box clears the backdrop. */
    internal fun show(box: HomeV4CurveGeometry.Bubble?) {
        this.box = box
        snapshot = box?.let { capture(it) }
        invalidate()
    }

    /**
     * Draws the box's area of the source into a bitmap scaled down by the blur radius; drawing it
     * back scaled up with filtering smooths it out.
     */
    private fun capture(box: HomeV4CurveGeometry.Bubble): Bitmap? {
        val src = source ?: return null
        val w = box.right - box.left
        val h = box.bottom - box.top
        if (w <= 0f || h <= 0f) return null
        val scale = 1f / blurRadius.coerceAtLeast(1f)
        val bitmap = Bitmap.createBitmap((w * scale).toInt().coerceAtLeast(1), (h * scale).toInt().coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.scale(scale, scale)
        base?.let {
            it.setBounds(0, 0, w.toInt(), h.toInt())
            it.draw(canvas)
        }
        val here = IntArray(2).also { getLocationInWindow(it) }
        val there = IntArray(2).also { src.getLocationInWindow(it) }
        canvas.translate(there[0] - here[0] - box.left, there[1] - here[1] - box.top)
        src.draw(canvas)
        return bitmap
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val b = box ?: return
        val bitmap = snapshot ?: return
        dst.set(b.left, b.top, b.right, b.bottom)
        canvas.drawBitmap(bitmap, null, dst, paint)
    }
}
