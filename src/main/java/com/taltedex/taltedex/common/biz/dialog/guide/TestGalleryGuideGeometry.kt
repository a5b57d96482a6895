/*
 * Computes pixel positions for the two-step test gallery guide from dp constants, a scale factor
 * and the target's bounds. layout() picks a placement for each step. For TAB, the rounded hole
 * sits inside the target, the bubble sits below it and the arrow points up. For ADD_RESULT there
 * is no hole, the bubble sits above the target and the arrow points down. arrowCenterInsetDp and
 * clampArrowX keep the arrow inside the bubble's straight edge. The caller supplies bubbleHeight
 * in pixels, and bubbleMinHeightDp gives a lower bound for it.
 */
package com.taltedex.taltedex.common.biz.dialog.guide

import kotlin.math.sqrt

object TestGalleryGuideGeometry {

    const val HOLE_INSET_H_DP = 4f
    const val HOLE_INSET_TOP_DP = 3f
    const val HOLE_INSET_BOTTOM_DP = 1f
    const val HOLE_RADIUS_DP = 12f
    
    const val BUBBLE_MARGIN_H_DP = 20f
    const val BUBBLE_RADIUS_DP = 16f
    const val ARROW_SIDE_DP = 28.3f
    const val ARROW_CORNER_DP = 2f
    const val ARROW_TIP_OUTSIDE_DP = 8.2f
    
    const val ILLUSTRATION_WIDTH_DP = 79f
    const val ILLUSTRATION_HEIGHT_DP = 93f
    const val ILLUSTRATION_EDGE_DP = 16f
    const val GOT_IT_EDGE_DP = 24f
    const val GOT_IT_TEXT_HEIGHT_DP = 20f
    
    const val TAB_ILLUSTRATION_TOP_DP = 8f
    const val ADD_RESULT_ILLUSTRATION_TOP_DP = 22f
    const val ILLUSTRATION_BOTTOM_GAP_DP = 8f
    
    const val TAB_BUBBLE_GAP_DP = 23f
    const val ADD_RESULT_BUBBLE_GAP_DP = 20f
    const val TAB_GOT_IT_GAP_DP = 8f
    const val ADD_RESULT_GOT_IT_GAP_DP = 4f

    // Half diagonal of the rounded square arrow once rotated by 45 degrees.
    fun arrowHalfDiagonalDp(): Float {
        // With side 28.3 and corner 2 this gives 1.414 × 12.15 + 2 ≈ 19.18 dp from the centre to
        // the tip.
        return sqrt(2.0).toFloat() * (ARROW_SIDE_DP / 2f - ARROW_CORNER_DP) + ARROW_CORNER_DP
    }

    /**
     * This is 19.18 − 8.2 ≈ 10.98 dp: the arrow centre sits this far inside the bubble edge, so
     * 8.2 dp of the tip shows outside.
     */
    fun arrowCenterInsetDp(): Float {
        return arrowHalfDiagonalDp() - ARROW_TIP_OUTSIDE_DP
    }

    /**
     * The result is in pixels. target, width and bubbleHeight must already be in pixels, and scale
     * converts dp to pixels.
     */
    fun layout(step: TestGalleryGuideStep, target: GuideRect, width: Float, bubbleHeight: Float, scale: Float): TestGalleryGuideLayout {
        val arrowCenterInset = arrowCenterInsetDp() * scale
        return when (step) {
            TestGalleryGuideStep.TAB -> {
                // The bubble hangs 23 dp below the target, and the arrow centre is moved down from
                // the bubble top by the inset so that the tip points up at the target.
                val bubbleTop = target.bottom + TAB_BUBBLE_GAP_DP * scale
                TestGalleryGuideLayout(
                    hole = GuideRect(
                        left = target.left + HOLE_INSET_H_DP * scale,
                        top = target.top + HOLE_INSET_TOP_DP * scale,
                        right = target.right - HOLE_INSET_H_DP * scale,
                        bottom = target.bottom - HOLE_INSET_BOTTOM_DP * scale
                    ),
                    bubbleTop = bubbleTop,
                    arrowCenterX = clampArrowX(width / 2f, width, scale),
                    arrowCenterY = bubbleTop + arrowCenterInset,
                    arrowUp = true,
                    gotItTextTop = bubbleTop + bubbleHeight + TAB_GOT_IT_GAP_DP * scale
                )
            }
            TestGalleryGuideStep.ADD_RESULT -> {
                // The bubble is placed above the target, clamped at 0. If the target is near the
                // top, the bubble may overlap it.
                val bubbleTop = maxOf(
                    0f,
                    target.top - ADD_RESULT_BUBBLE_GAP_DP * scale - bubbleHeight
                )
                TestGalleryGuideLayout(
                    hole = null,
                    bubbleTop = bubbleTop,
                    arrowCenterX = clampArrowX(target.centerX, width, scale),
                    arrowCenterY = bubbleTop + bubbleHeight - arrowCenterInset,
                    arrowUp = false,
                    gotItTextTop = bubbleTop - ADD_RESULT_GOT_IT_GAP_DP * scale - GOT_IT_TEXT_HEIGHT_DP * scale
                )
            }
        }
    }

    /**
     * This gives 8 + 93 + 8 = 109 dp for TAB and 22 + 93 + 8 = 123 dp for ADD_RESULT.
     */
    fun bubbleMinHeightDp(step: TestGalleryGuideStep): Float {
        val frameH = ILLUSTRATION_HEIGHT_DP
        return illustrationTopDp(step) + frameH + ILLUSTRATION_BOTTOM_GAP_DP
    }

    fun illustrationTopDp(step: TestGalleryGuideStep): Float {
        return when (step) {
            TestGalleryGuideStep.TAB -> TAB_ILLUSTRATION_TOP_DP
            TestGalleryGuideStep.ADD_RESULT -> ADD_RESULT_ILLUSTRATION_TOP_DP
        }
    }

    /**
     * The allowed range stays (20 + 16 + 19.18) ≈ 55.18 dp clear of each side. At scale 3 and
     * width 1080, x is clamped to roughly 165.5–914.5. If the screen is too narrow for that range,
     * the arrow is centred.
     */
    fun clampArrowX(x: Float, width: Float, scale: Float): Float {
        val marginPx = (BUBBLE_MARGIN_H_DP + BUBBLE_RADIUS_DP) * scale
        val edgePx = arrowHalfDiagonalDp() * scale
        val minX = marginPx + edgePx
        val maxX = width - minX
        if (minX > maxX) return width / 2f
        return x.coerceIn(minX, maxX)
    }
}
