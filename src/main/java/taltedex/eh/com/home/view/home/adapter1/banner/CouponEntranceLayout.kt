/*
 * Computes the pixel width for an image shown at a fixed 56dp height. The width follows the
 * image's aspect ratio and is clamped between a 32dp floor and the larger of 52dp or a quarter of
 * the screen width. dp2px converts every dp constant to pixels on the way.
 */
package taltedex.eh.com.home.view.home.adapter1.banner

import android.content.Context
import android.util.TypedValue

internal object CouponEntranceLayout {
    const val HEIGHT_DP = 56f
    const val MIN_WIDTH_DP = 32f

    const val DEFAULT_WIDTH_DP = 52f
    const val MAX_WIDTH_RATIO = 0.25f

    fun adaptiveWidthPx(
        context: Context,
        imageWidth: Int,
        imageHeight: Int,
    ): Int {
        val defaultWidth = dp2px(context, DEFAULT_WIDTH_DP)
        // Missing or non-positive dimensions return the default width and never reach the division
        // below.
        if (imageWidth <= 0 || imageHeight <= 0) return defaultWidth

        val targetHeight = dp2px(context, HEIGHT_DP)
        // Keeps the aspect ratio. For example, at density 2 the height is 112px, so a 300x200
        // image gives 168px before clamping.
        val calculatedWidth = targetHeight.toFloat() * imageWidth / imageHeight
        // The cap never falls below the default width, so the 32dp floor stays under it and
        // coerceIn gets a valid range.
        val maxWidth = kotlin.math.max(
            defaultWidth.toFloat(),
            context.resources.displayMetrics.widthPixels * MAX_WIDTH_RATIO
        )

        return calculatedWidth.coerceIn(
            dp2px(context, MIN_WIDTH_DP).toFloat(),
            maxWidth
        ).toInt()
    }

    fun dp2px(context: Context, dp: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            context.resources.displayMetrics
        ).toInt()
    }
}
