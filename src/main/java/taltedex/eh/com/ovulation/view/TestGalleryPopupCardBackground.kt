/*
 * Draws a translucent card shape: a rounded rectangle, optionally merged with a diamond on its top
 * edge, with a blurred drop shadow outside it and blurred highlights inside it. Each draw first
 * calls ensureOutline. It compares a key made of bounds, pointer x and layout direction with the
 * last key, and only on a change rebuilds the outline path, the gradient shader and two ALPHA_8
 * offscreen masks. draw then paints the shadow mask clipped to the area outside the outline, then
 * the gradient-filled path, then the highlight mask. Alpha and color filter are pushed into the
 * paints.
 */
package taltedex.eh.com.ovulation.view

import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Region
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.TypedValue
import android.view.View

import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor

import taltedex.eh.com.ovulation.AppResourceIds
import taltedex.eh.com.ovulation.analysis.TestGalleryLockPolicy
import taltedex.eh.com.ovulation.analysis.TestGalleryPopupPolicy

/**
 * 複數量測快速選單的玻璃卡片背景：圓角卡片加上緣菱形尖角，內部半透垂直漸層、
 * 外側柔和陰影與內側高光。
 *
 * 形狀隨 bounds 變動；尖角中心由 [pointerCenterX]（卡片內 x，px）設定，null 時不畫尖角。
 * 設定後由呼叫端自行重繪。
 *
 * 離屏 bitmap（陰影/高光）在 `ensureOutline` 內依 [OutlineKey] 變更時重建，不在
 * `draw` 路徑上每次重算。
 */
internal class TestGalleryPopupCardBackground(context: Context) : Drawable() {

    /**
     * Diamond center x measured from bounds.left, so 40 with bounds.left 8 puts it at canvas x 48;
     * null means no diamond. Setting it does not invalidate; the next draw notices the change
     * through the key comparison in ensureOutline.
     */
    var pointerCenterX: Float? = null

    private val resources: Resources = context.resources
    private val cornerPx = dp(16f)
    /**
     * Half the diamond's diagonal: the tip sits this far above the top edge, and the side corners
     * sit this far left and right of the center.
     */
    private val pointerHalfPx = dp(TestGalleryPopupPolicy.pointerHalfDiagonalDp())

    /** 陰影下移量。 */
    private val offsetYPx = dp(10f)

    /**
     * 陰影高斯 σ。離屏以 [downsample] 倍降解析模糊，再放大繪回。
     */
    private val sigmaPx = dp(TestGalleryPopupPolicy.shadowSigmaDp())
    /**
     * Room added on every side of the outline bounds in the shadow mask so the blur can spread
     * without being cut off.
     */
    private val marginPx = TestGalleryPopupPolicy.shadowMarginPx(sigmaPx)
    /**
     * The shadow mask is built at 1/downsample resolution: the bitmap size and the blur sigma are
     * both divided by this factor, and shadowDst scales the result back up.
     */
    private val downsample = TestGalleryLockPolicy.downsampleFactor(sigmaPx)

    /** 玻璃填色的半透明度，露出底層。 */
    private val glassAlpha = TestGalleryPopupPolicy.glassAlpha()
    /**
     * RGB comes from resources, and the alpha is replaced by glassAlpha for both gradient ends.
     */
    private val glassTop = ColorUtils.setAlphaComponent(
        ContextCompat.getColor(context, AppResourceIds.color.test_gallery_popup_glass_top),
        glassAlpha,
    )
    private val glassBottom = ColorUtils.setAlphaComponent(
        ContextCompat.getColor(context, AppResourceIds.color.test_gallery_popup_glass_bottom),
        glassAlpha,
    )

    /**
     * 陰影色（`setColorFilter` 不作用於陰影層，透明度改走 [shadowPaint] alpha）。
     */
    private val shadowColor =
        TestGalleryPopupPolicy.tintedMultiplyShadowColor(
            ContextCompat.getColor(context, AppResourceIds.color.test_gallery_popup_shadow),
        )

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * An ALPHA_8 bitmap drawn with a paint is tinted with the paint's color, so shadowColor and
     * the highlight color give the coverage masks their color; FILTER_BITMAP_FLAG smooths the
     * upscaled shadow.
     */
    private val shadowPaint = Paint(Paint.FILTER_BITMAP_FLAG).apply { color = shadowColor }
    private val highlightPaint =
        Paint(Paint.FILTER_BITMAP_FLAG).apply {
            color = ContextCompat.getColor(context, AppResourceIds.color.test_gallery_popup_highlight)
        }

    /**
     * Last value passed to setAlpha, kept for getAlpha because the shadow paint holds a scaled
     * value.
     */
    private var drawableAlpha = ALPHA_OPAQUE
    private val outline = Path()
    private val outlineBounds = RectF()
    private val shadowDst = RectF()
    /**
     * Recycled and replaced together in ensureOutline; null when the outline has no area.
     */
    private var shadow: Bitmap? = null
    private var highlights: Bitmap? = null
    private var highlightLeft = 0f
    private var highlightTop = 0f
    /**
     * Null until the first draw, so the first draw always builds the outline.
     */
    private var outlineKey: OutlineKey? = null

    /** 離屏 bitmap 重建觸發鍵：bounds / 尖角 / RTL 任一變動即失效。 */
    private data class OutlineKey(
        val bounds: Rect,
        val pointerCenterX: Float?,
        val rtl: Boolean,
    )

    /**
     * Returning true requests a redraw; the new direction changes the key's rtl flag, which forces
     * the highlights to be rebuilt mirrored.
     */
    override fun onLayoutDirectionChanged(layoutDirection: Int): Boolean = true

    /**
     * 在輪廓大小的 `ALPHA_8` bitmap 內繪出輪廓內側的玻璃高光；[rtl] 決定高光鏡像。
     * 輪廓為空時回傳 null。
     */
    private fun buildHighlights(rtl: Boolean): Bitmap? {
        // Flooring left/top and ceiling right/bottom makes the bitmap cover the fractional
        // outline, e.g. 10.4..110.6 gives left 10 and width 101.
        highlightLeft = floor(outlineBounds.left)
        highlightTop = floor(outlineBounds.top)
        val width = (ceil(outlineBounds.right) - highlightLeft).toInt()
        val height = (ceil(outlineBounds.bottom) - highlightTop).toInt()
        if (width <= 0 || height <= 0) {
            return null
        }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8)
        // 輪廓平移到 bitmap 座標
        val clip = Path().also { outline.offset(-highlightLeft, -highlightTop, it) }
        val canvas = Canvas(bitmap)
        for (layer in TestGalleryPopupPolicy.glassHighlights(rtl)) {
            val blur = dp(TestGalleryLockPolicy.gaussianSigmaDp(layer.figmaBlur))
            val dx = dp(layer.offsetXDp)
            val dy = dp(layer.offsetYDp)
            // The outer rectangle extends past the bitmap far enough that its own blurred edge
            // never shows, e.g. blur 4, dx 0, dy 2 gives 3*4+0+2+1 = 15 px.
            val inset = BLUR_REACH_SIGMAS * blur + abs(dx) + abs(dy) + 1f
            // A huge rectangle minus the outline shifted by (dx, dy); inside the real outline this
            // leaves a band along the edges on the side opposite the shift, which the blur softens
            // into a highlight.
            val ring =
                Path().apply {
                    addRect(
                        -inset,
                        -inset,
                        width + inset,
                        height + inset,
                        Path.Direction.CW,
                    )
                    val shifted = Path()
                    clip.offset(dx, dy, shifted)
                    op(shifted, Path.Op.DIFFERENCE)
                }
            val radius = TestGalleryPopupPolicy.blurMaskRadiusPx(blur)
            canvas.drawPath(
                ring,
                Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    // A radius of zero or less leaves the layer unblurred and hard-edged.
                    if (radius > 0f) maskFilter = BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL)
                },
            )
        }
        // 清掉輪廓外的溢出
        clip.fillType = Path.FillType.INVERSE_WINDING
        canvas.drawPath(clip, Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) })
        return bitmap
    }

    private fun buildOutline(key: OutlineKey) {
        outline.rewind()
        // Built in canvas coordinates from the key's bounds, not from local coordinates.
        outline.addRoundRect(RectF(key.bounds), cornerPx, cornerPx, Path.Direction.CW)
        key.pointerCenterX?.let { localX ->
            val cx = key.bounds.left + localX
            val top = key.bounds.top.toFloat()
            val pointer =
                Path().apply {
                    moveTo(cx, top - pointerHalfPx)
                    lineTo(cx + pointerHalfPx, top)
                    lineTo(cx, top + pointerHalfPx)
                    lineTo(cx - pointerHalfPx, top)
                    close()
                }
            // The diamond is centered on the top edge, so its lower half overlaps the card body
            // and only the upper half adds area.
            outline.op(pointer, Path.Op.UNION)
        }
    }

    /**
     * 建外陰影離屏 bitmap（`ALPHA_8`）：輪廓經矩陣平移並降解析後以 σ 高斯模糊，
     * 並算出繪回時的目標區 [shadowDst]。輪廓為空時回傳 null。
     */
    private fun buildShadow(): Bitmap? {
        // The area is the outline bounds grown by marginPx and then shrunk by downsample, e.g. an
        // outline 200 wide with margin 20 and factor 4 gives left -20 and width ceil(240/4) = 60.
        val left = floor(outlineBounds.left) - marginPx
        val top = floor(outlineBounds.top) - marginPx
        val inverse = 1f / downsample
        val width = ceil((ceil(outlineBounds.right) + marginPx - left) * inverse).toInt()
        val height = ceil((ceil(outlineBounds.bottom) + marginPx - top) * inverse).toInt()
        if (width <= 0 || height <= 0) {
            return null
        }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8)
        val radius = TestGalleryPopupPolicy.blurMaskRadiusPx(sigmaPx * inverse)
        val blurPaint =
            Paint(Paint.ANTI_ALIAS_FLAG).apply {
                if (radius > 0f) maskFilter = BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL)
            }
        val down =
            Matrix().apply {
                // The translate comes first so that (left, top) maps to the bitmap origin before
                // shrinking, which matches the size calculation above.
                setTranslate(-left, -top)
                postScale(inverse, inverse)
            }
        val scaled = Path().also { outline.transform(down, it) }
        Canvas(bitmap).drawPath(scaled, blurPaint)
        // Maps the small mask back to full size, shifted down by offsetYPx; width*downsample can
        // exceed the padded area by a few pixels because of the ceil, e.g. 60*4 = 240.
        shadowDst.set(
            left,
            top + offsetYPx,
            left + width * downsample,
            top + offsetYPx + height * downsample,
        )
        return bitmap
    }

    @Suppress("DEPRECATION")
    private fun clipOutPath(canvas: Canvas, path: Path) {
        // clipOutPath exists from API 26; older versions get the same effect from the deprecated
        // clipPath with DIFFERENCE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            canvas.clipOutPath(path)
            return
        }
        canvas.clipPath(path, Region.Op.DIFFERENCE)
    }

    private fun ensureOutline() {
        // Copying bounds keeps the stored key from changing when the drawable's own Rect changes;
        // Rect equality compares values.
        val key = OutlineKey(Rect(bounds), pointerCenterX, layoutDirection == View.LAYOUT_DIRECTION_RTL)
        if (key == outlineKey) return
        outlineKey = key
        buildOutline(key)
        // With exact set to true, the bounds include the diamond tip, which the mask sizes depend
        // on.
        outline.computeBounds(outlineBounds, true)
        val gradientHeight = outlineBounds.height()
        // The gradient runs vertically between two y values derived from the outline's top and
        // height; CLAMP holds the end colors beyond them.
        fillPaint.shader =
            LinearGradient(
                0f,
                TestGalleryPopupPolicy.glassGradientY(
                    top = outlineBounds.top,
                    height = gradientHeight,
                    fraction = -0.06f,
                ),
                0f,
                TestGalleryPopupPolicy.glassGradientY(
                    top = outlineBounds.top,
                    height = gradientHeight,
                    fraction = 0.77f,
                ),
                glassTop,
                glassBottom,
                Shader.TileMode.CLAMP,
            )
        // The masks read outline and outlineBounds, so they must be rebuilt after buildOutline and
        // computeBounds.
        shadow?.recycle()
        shadow = buildShadow()
        highlights?.recycle()
        highlights = buildHighlights(key.rtl)
    }

    override fun draw(canvas: Canvas) {
        // Empty bounds skip the rebuild too, so no zero-size bitmap is ever requested.
        if (bounds.isEmpty) return
        ensureOutline()
        shadow?.let { bitmap ->
            // 裁掉卡片輪廓，只畫外側陰影
            canvas.save()
            clipOutPath(canvas, outline)
            canvas.drawBitmap(bitmap, null, shadowDst, shadowPaint)
            canvas.restore()
        }
        canvas.drawPath(outline, fillPaint)
        highlights?.let { canvas.drawBitmap(it, highlightLeft, highlightTop, highlightPaint) }
    }

    override fun getAlpha(): Int = drawableAlpha

    override fun setAlpha(alpha: Int) {
        drawableAlpha = alpha
        fillPaint.alpha = alpha
        // Scales the shadow color's own alpha, e.g. a shadow alpha of 128 and setAlpha(128) gives
        // 128*128/255 = 64.
        shadowPaint.alpha = Color.alpha(shadowColor) * alpha / ALPHA_OPAQUE
        highlightPaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        fillPaint.colorFilter = colorFilter
        highlightPaint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Suppress("DEPRECATION")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    private fun dp(dp: Float): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)

    private companion object {
        const val ALPHA_OPAQUE = 255

        /** 模糊影響範圍以 σ 倍數估算。 */
        const val BLUR_REACH_SIGMAS = 3f
    }
}
