/*
 * Replaces a panel's content with blurred bitmaps while it is locked, and sizes and centers an
 * unlock button. showLocked hides the source views and requests layout. onLayout then, once the
 * panel has a size, fits the button's font and width through TestGalleryLockPolicy. It rebuilds
 * the blur only when a key built from the signature, the arrow flag, the size, the density and the
 * source rects changes. Each source is drawn into a downscaled bitmap, blurred with
 * TestGalleryGaussianBlur, and given to the blur layer with its destination rect. showUnlocked
 * restores the views and clears the layer and the cached key, so the next lock renders again.
 */
package taltedex.eh.com.ovulation.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import kotlin.math.roundToInt
import taltedex.eh.com.ovulation.AppResourceIds
import taltedex.eh.com.ovulation.analysis.TestGalleryGaussianBlur
import taltedex.eh.com.ovulation.analysis.TestGalleryLockPolicy

/**
 * Lock panel: while locked, hides the source groups, shows blurred copies of
 * them on the blur layer, and centers the unlock button horizontally.
 */
internal class TestGalleryLockPanelLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /**
     * These views are bound in onFinishInflate, so any use before inflation finishes throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var blurLayer: TestGalleryLockBlurLayer
    private lateinit var mainGroup: View
    private lateinit var divider: View
    private lateinit var card: View
    private lateinit var cardArrow: View
    private lateinit var disclaimer: View
    private lateinit var lockIcon: ImageView
    private lateinit var unlockButton: TextView

    /**
     * Gates all layout-time work; onLayout does nothing extra while this is false.
     */
    private var locked = false
    /**
     * Captured in showLocked, before the arrow is hidden, and reused by every later blur render.
     */
    private var hasCardArrow = false
    private var contentSignature = ""
    /**
     * Key of the last rendered blur; null means no bitmaps are in the layer.
     */
    private var renderedKey: String? = null
    /**
     * Bitmap filtering smooths the downscaled arrow bitmap when it is stretched into its
     * destination rect.
     */
    private val filterPaint = Paint(Paint.FILTER_BITMAP_FLAG)
    // Last font size set on the unlock button; setTextSize is only called when it changes.
    private var appliedButtonFontSp = 15f

    /**
     * Builds a new list on each access; the divider and the card arrow are not in it.
     */
    private val blurSources: List<View>
        get() = listOf(mainGroup, card, disclaimer)

    override fun onFinishInflate() {
        super.onFinishInflate()
        blurLayer = findViewById(AppResourceIds.id.gallery_lock_blur)
        mainGroup = findViewById(AppResourceIds.id.gallery_panel_main)
        divider = findViewById(AppResourceIds.id.gallery_panel_divider)
        card = findViewById(AppResourceIds.id.gallery_card)
        cardArrow = findViewById(AppResourceIds.id.gallery_card_arrow)
        disclaimer = findViewById(AppResourceIds.id.gallery_panel_disclaimer)
        lockIcon = findViewById(AppResourceIds.id.gallery_lock_icon)
        unlockButton = findViewById(AppResourceIds.id.gallery_unlock_premium)
    }

    /**
     * super.onLayout runs first so children have final positions before the button is moved and
     * their rects are read.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (!locked || width <= 0 || height <= 0) return
        layoutUnlockButton()
        refreshBlurIfNeeded()
    }

    /**
     * Only records state and requests layout; the blur and button work happen in the onLayout that
     * follows.
     */
    fun showLocked(signature: String) {
        locked = true
        contentSignature = signature
        blurSources.forEach {
            it.visibility = View.INVISIBLE
            it.importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
        }
        // A visible card arrow is hidden too; its blurred copy is drawn into the card's blur.
        hasCardArrow = cardArrow.visibility != View.GONE
        if (hasCardArrow) cardArrow.visibility = View.INVISIBLE
        blurLayer.visibility = View.VISIBLE
        lockIcon.visibility = View.VISIBLE
        unlockButton.visibility = View.VISIBLE
        requestLayout()
    }

    fun showUnlocked() {
        // Returns early when already unlocked with nothing rendered, so repeated calls are cheap.
        if (!locked && renderedKey == null) return
        locked = false
        renderedKey = null
        blurSources.forEach {
            it.visibility = View.VISIBLE
            it.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
        }
        // An empty list drops the layer's references to the old bitmaps.
        blurLayer.setItems(emptyList())
        blurLayer.visibility = View.GONE
        lockIcon.visibility = View.GONE
        unlockButton.visibility = View.GONE
    }

    private fun layoutUnlockButton() {
        val density = resources.displayMetrics.density
        val dividerRect = rectInSelf(divider)
        // The maximum width depends on the panel width and the divider's horizontal center, both
        // converted to dp.
        val maxWidthDp = TestGalleryLockPolicy.buttonMaxWidthDp(
            width / density,
            dividerRect.exactCenterX() / density,
        )
        val text = unlockButton.text
        val paint = TextPaint(unlockButton.paint)

        // Label width in dp at a trial font size.
        val layout = TestGalleryLockPolicy.buttonLayout(maxWidthDp) { sp ->
            paint.textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                sp,
                resources.displayMetrics,
            )
            // measureText returns pixels; dividing by density gives the dp width the policy works
            // in.
            paint.measureText(text, 0, text.length) / density
        }
        // Exact float comparison; a repeat of the same size skips setTextSize.
        if (layout.fontSp != appliedButtonFontSp) {
            unlockButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, layout.fontSp)
            appliedButtonFontSp = layout.fontSp
        }

        val widthPx = (layout.widthDp * density).roundToInt()
        // A positive layoutParams height is used as it is; otherwise the height from the last
        // measure pass is kept.
        val heightPx = unlockButton.layoutParams.height
            .takeIf { it > 0 } ?: unlockButton.measuredHeight
        // Storing the width in layoutParams keeps later measure passes of the frame at the same
        // width.
        unlockButton.layoutParams.width = widthPx
        unlockButton.measure(
            MeasureSpec.makeMeasureSpec(widthPx, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(heightPx, MeasureSpec.EXACTLY),
        )
        // Centers horizontally; for example, width 1080 and button 600 give left 240. The top
        // stays where super.onLayout put it.
        val left = (width - widthPx) / 2
        val top = unlockButton.top
        unlockButton.layout(left, top, left + widthPx, top + heightPx)
    }

    private fun rectInSelf(view: View): Rect {
        val rect = Rect(0, 0, view.width, view.height)
        // Maps the view's own bounds into this layout's coordinates, so the view must be a
        // descendant.
        offsetDescendantRectToMyCoords(view, rect)
        return rect
    }

    private fun refreshBlurIfNeeded() {
        val density = resources.displayMetrics.density
        val key = buildString {
            append(contentSignature)
            append('|')
            append(hasCardArrow)
            append('|')
            append(width)
            append('x')
            append(height)
            append('@')
            append(density)
            (blurSources + cardArrow).forEach {
                append('|')
                append(rectInSelf(it).toShortString())
            }
        }
        // An unchanged key means the same content and geometry, so the existing bitmaps are kept;
        // any moved source changes the key.
        if (key == renderedKey) return
        renderedKey = key

        // The blurred arrow is drawn into the card before the card itself is blurred.
        val arrowItem = if (hasCardArrow) render(listOf(cardArrow), 6f, null) else null
        // listOfNotNull drops any group whose sources all have empty rects.
        val items = listOfNotNull(
            render(listOf(mainGroup), 16f, null),
            render(listOf(card), 16f) { canvas ->
                arrowItem?.let { canvas.drawBitmap(it.bitmap, null, it.dest, filterPaint) }
            },
            render(listOf(disclaimer), 12f, null),
        )
        blurLayer.setItems(items)
    }

    private fun render(
        sources: List<View>,
        specSigmaDp: Float,
        drawAbove: ((Canvas) -> Unit)?,
    ): TestGalleryLockBlurLayer.Item? {
        val density = resources.displayMetrics.density
        val sigma = TestGalleryLockPolicy.gaussianSigmaDp(specSigmaDp)
        val sigmaPx = sigma * density
        // Extra room around the sources so the blur can spread past their bounds.
        val marginDp = TestGalleryLockPolicy.blurMarginDp(sigma)
        // Rounding up keeps the margin from ever being smaller than the policy asks.
        val marginPx = kotlin.math.ceil(marginDp * density).toInt()

        val expanded = Rect()
        for (source in sources) {
            val rect = rectInSelf(source)
            if (!rect.isEmpty) expanded.union(rect)
        }
        // No item when every source rect is empty.
        if (expanded.isEmpty) return null
        expanded.inset(-marginPx, -marginPx)

        val sampleStep = TestGalleryLockPolicy.downsampleFactor(sigmaPx)
        // Rounds up; an expanded width of 301 px with a step of 4 gives a bitmap 76 px wide.
        val bitmapWidth = kotlin.math.ceil(expanded.width().toFloat() / sampleStep).toInt()
            .coerceAtLeast(1)
        val bitmapHeight = kotlin.math.ceil(expanded.height().toFloat() / sampleStep).toInt()
            .coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Scaling and then translating maps panel coordinates so that expanded.left/top lands at
        // bitmap pixel 0.
        canvas.scale(1f / sampleStep, 1f / sampleStep)
        canvas.translate(-expanded.left.toFloat(), -expanded.top.toFloat())
        for (source in sources) {
            val rect = rectInSelf(source)
            canvas.save()
            // View.draw works in the view's local coordinates, so the canvas is moved to the
            // source's position in the panel.
            canvas.translate(rect.left.toFloat(), rect.top.toFloat())
            source.draw(canvas)
            canvas.restore()
        }
        // Runs under the same transform, so a destination rect in panel coordinates lines up with
        // the sources.
        drawAbove?.invoke(canvas)

        val pixels = IntArray(bitmapWidth * bitmapHeight)
        bitmap.getPixels(pixels, 0, bitmapWidth, 0, 0, bitmapWidth, bitmapHeight)
        // The sigma is divided by the step because the blur runs on downsampled pixels.
        val blurred = TestGalleryGaussianBlur.blur(
            pixels,
            bitmapWidth,
            bitmapHeight,
            sigmaPx / sampleStep,
        )
        bitmap.setPixels(blurred, 0, bitmapWidth, 0, 0, bitmapWidth, bitmapHeight)
        // The destination size is the bitmap size times the step, so it can reach slightly past
        // expanded (76 × 4 = 304 over 301). This keeps the scale exact.
        val dest = RectF(
            expanded.left.toFloat(),
            expanded.top.toFloat(),
            (expanded.left + bitmapWidth * sampleStep).toFloat(),
            (expanded.top + bitmapHeight * sampleStep).toFloat(),
        )
        return TestGalleryLockBlurLayer.Item(bitmap, dest)
    }
}
