/*
 * Draws a rounded card fill on top of a soft blurred shadow, for use as a view background. The
 * shadow is rendered into a downsampled ALPHA_8 bitmap covering the bounds plus a margin on every
 * side. It is kept until the bounds size changes, then stretched back over the enlarged area and
 * tinted by shadowPaint. Sigma, margin, downsample factor and base alpha come from the policy
 * objects.
 */
package taltedex.eh.com.ovulation.view

import androidx.core.content.ContextCompat

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.TypedValue

import kotlin.math.ceil

import taltedex.eh.com.ovulation.R
import taltedex.eh.com.ovulation.analysis.TestGalleryCardShadowPolicy
import taltedex.eh.com.ovulation.analysis.TestGalleryLockPolicy
import taltedex.eh.com.ovulation.analysis.TestGalleryPopupPolicy

internal class TestGalleryShadowCardBackground(context: Context) : Drawable() {

    private companion object {
        const val CORNER_DP = 16f
        const val FULL_ALPHA = 255
    }

    private val resources = context.resources
    private val cornerPx = dp(CORNER_DP)
    /**
     * Converting 0dp always gives 0, so the shadow spreads evenly above and below the card.
     */
    private val offsetYPx = dp(0f)
    private val sigmaPx = dp(TestGalleryCardShadowPolicy.sigmaDp())
    private val marginPx = TestGalleryPopupPolicy.shadowMarginPx(sigmaPx)
    private val downsample = TestGalleryLockPolicy.downsampleFactor(sigmaPx)
    private val shadowAlpha = TestGalleryCardShadowPolicy.alpha(0.05f)

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.test_gallery_card)
    }

    /**
     * Bitmap filtering smooths the upscaling of the downsampled shadow.
     */
    private val shadowPaint = Paint(Paint.FILTER_BITMAP_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.test_gallery_card_shadow)
        alpha = shadowAlpha
    }

    private val cardRect = RectF()
    private val shadowDst = RectF()

    private var shadow: Bitmap? = null
    private var shadowWidth = 0
    private var shadowHeight = 0

    private fun dp(value: Float): Float = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        value,
        resources.displayMetrics
    )

    private fun shadowFor(width: Int, height: Int): Bitmap? {
        val cached = shadow
        // The cache is keyed by size only, so a move that keeps the same size reuses the bitmap.
        if (cached != null && width == shadowWidth && height == shadowHeight) return cached

        val scale = 1f / downsample
        // For example, width 300px, margin 20px and downsample 2 give ceil(340 × 0.5) = 170.
        val bitmapWidth = ceil((width + marginPx * 2) * scale).toInt()
        val bitmapHeight = ceil((height + marginPx * 2) * scale).toInt()
        // Bounds too small for a pixel yield no shadow, and draw then paints only the card.
        if (bitmapWidth <= 0 || bitmapHeight <= 0) return null

        // ALPHA_8 stores only coverage; shadowPaint's color tints it at draw time.
        val bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ALPHA_8)
        // Sigma and corners are scaled because the shape is drawn at reduced size. A radius of 0
        // skips the blur filter.
        val blurRadius = TestGalleryPopupPolicy.blurMaskRadiusPx(sigmaPx * scale)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            if (blurRadius > 0f) maskFilter = BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL)
        }
        val margin = marginPx * scale
        val rect = RectF(margin, margin, margin + width * scale, margin + height * scale)
        Canvas(bitmap).drawRoundRect(rect, cornerPx * scale, cornerPx * scale, paint)

        shadow = bitmap
        shadowWidth = width
        shadowHeight = height
        return bitmap
    }

    override fun draw(canvas: Canvas) {
        val bounds = bounds
        if (bounds.isEmpty) return

        val shadowBitmap = shadowFor(bounds.width(), bounds.height())
        if (shadowBitmap != null) {
            // The destination is the bounds grown by the margin, which scales the bitmap back up
            // to about full size.
            shadowDst.set(
                (bounds.left - marginPx).toFloat(),
                (bounds.top - marginPx + offsetYPx),
                (bounds.right + marginPx).toFloat(),
                (bounds.bottom + marginPx + offsetYPx)
            )
            canvas.drawBitmap(shadowBitmap, null, shadowDst, shadowPaint)
        }

        // The fill is drawn last, so it covers the shadow under the card.
        cardRect.set(bounds)
        canvas.drawRoundRect(cardRect, cornerPx, cornerPx, fillPaint)
    }

    override fun setAlpha(alpha: Int) {
        fillPaint.alpha = alpha
        // The shadow keeps its relative strength. For example, alpha 128 with shadowAlpha 13 gives
        // 128 × 13 / 255 = 6 by integer division.
        shadowPaint.alpha = alpha * shadowAlpha / FULL_ALPHA
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        // Only the fill is filtered; the shadow keeps its own color.
        fillPaint.colorFilter = colorFilter
        invalidateSelf()
    }

    /**
     * The shadow is partly transparent, so the drawable reports TRANSLUCENT.
     */
    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
