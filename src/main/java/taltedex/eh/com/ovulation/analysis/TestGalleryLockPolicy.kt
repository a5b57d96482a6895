/*
 * Sizing rules for the gallery's locked state. They convert blur radii to Gaussian sigma and
 * margins, choose a downsampling factor, and fit the button's width and font size.
 */
package taltedex.eh.com.ovulation.analysis

import kotlin.math.abs
import kotlin.math.max

/** 画廊锁定态的视觉、降采样及按钮文案规则；无 Android 平台依赖，可直接单测。 */
object TestGalleryLockPolicy {
    const val MAIN_TEXT_FIGMA_BLUR = 16f
    const val CARD_FIGMA_BLUR = 16f
    const val CARD_ARROW_FIGMA_BLUR = 6f
    const val DISCLAIMER_FIGMA_BLUR = 12f
    const val MIN_DOWNSAMPLED_SIGMA_PX = 4f
    const val BUTTON_MIN_WIDTH_DP = 200f
    const val BUTTON_MIN_FONT_SP = 11f
    const val BUTTON_MAX_FONT_SP = 15f
    const val BUTTON_FONT_STEP_SP = 0.5f
    const val BUTTON_HORIZONTAL_PADDING_DP = 16f
    const val BUTTON_DIVIDER_CLEARANCE_DP = 8f

    @JvmStatic
    fun gaussianSigmaDp(figmaBlurRadiusDp: Float): Float = figmaBlurRadiusDp / 2f

    /**
     * The margin is three times the given radius, not three times its sigma, so 16 gives 48dp.
     */
    @JvmStatic
    fun blurMarginDp(figmaBlurRadiusDp: Float): Float =
        kotlin.math.ceil(figmaBlurRadiusDp * 3f)

    /** 大半径模糊先按 sigma 近似缩小，降低模糊的输入尺寸。 */
    @JvmStatic
    fun downsampleFactor(sigmaPx: Float): Int =
        max(1, (sigmaPx / MIN_DOWNSAMPLED_SIGMA_PX).toInt())

    /**
     * Twice the distance from the screen centre, less the clearance, with a floor of 200dp. A
     * 360dp screen with a centre at 270 gives 164, so the result is 200.
     */
    @JvmStatic
    fun buttonMaxWidthDp(screenWidthDp: Float, buttonCenterXDp: Float): Float =
        max(
            BUTTON_MIN_WIDTH_DP,
            2f * (abs(buttonCenterXDp - screenWidthDp / 2f) - BUTTON_DIVIDER_CLEARANCE_DP)
        )

    /**
     * Tries 15sp down to 11sp in 0.5sp steps and keeps the first size whose text plus 32dp of
     * padding fits. If none fits, it uses 11sp at maxWidthDp and marks the text as truncated.
     */
    @JvmStatic
    fun buttonLayout(
        maxWidthDp: Float,
        textWidthDp: (Float) -> Float
    ): ButtonLayout {
        var fontSp = BUTTON_MAX_FONT_SP
        while (fontSp >= BUTTON_MIN_FONT_SP) {
            val widthDp = textWidthDp(fontSp) + 2f * BUTTON_HORIZONTAL_PADDING_DP
            if (widthDp <= maxWidthDp) {
                return ButtonLayout(max(BUTTON_MIN_WIDTH_DP, widthDp), fontSp, truncatesText = false)
            }
            fontSp -= BUTTON_FONT_STEP_SP
        }
        return ButtonLayout(maxWidthDp, BUTTON_MIN_FONT_SP, truncatesText = true)
    }

    data class ButtonLayout(
        val widthDp: Float,
        val fontSp: Float,
        val truncatesText: Boolean
    )
}
