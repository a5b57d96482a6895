/*
 * Computes the pixel size of an output image made of a source screenshot plus a promo band. The
 * band height scales with the source width at a fixed 78:247 ratio, and the output keeps the
 * source width.
 */
package taltedex.eh.com.ehpremomapp.screenshot

import kotlin.math.roundToInt

internal data class ScreenshotPromoLayout(
    val outputWidth: Int,
    val outputHeight: Int,
    val promoHeight: Int,
    val sourceLeft: Int = 0,
    val sourceTop: Int = 0,
    val contentHeight: Int
) {
    companion object {
        private const val FIGMA_CONTENT_WIDTH = 247f
        private const val FIGMA_PROMO_HEIGHT = 78f

        fun calculate(sourceWidth: Int, sourceHeight: Int, decorationLeft: Int = 0): ScreenshotPromoLayout {
            require(sourceWidth > 0) { "sourceWidth must be positive" }
            require(sourceHeight > 0) { "sourceHeight must be positive" }
            // Clamped to 0..sourceHeight-1, so contentHeight is always at least 1, e.g. height
            // 2400 with decorationLeft 100 gives contentHeight 2300.
            val left = decorationLeft.coerceAtLeast(0).coerceAtMost(sourceHeight - 1)
            val contentHeight = sourceHeight - left
            // For width 1080: 1080 * 78 / 247 ≈ 341.05, which rounds to 341, so outputHeight
            // becomes 2300 + 341 = 2641.
            val promoHeight = (sourceWidth * FIGMA_PROMO_HEIGHT / FIGMA_CONTENT_WIDTH).roundToInt()
            return ScreenshotPromoLayout(
                outputWidth = sourceWidth,
                outputHeight = contentHeight + promoHeight,
                promoHeight = promoHeight,
                sourceTop = 0,
                contentHeight = contentHeight
            )
        }
    }
}
