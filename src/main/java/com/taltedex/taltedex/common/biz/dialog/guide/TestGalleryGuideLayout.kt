package com.taltedex.taltedex.common.biz.dialog.guide

/**
 * Pixel placement from TestGalleryGuideGeometry.layout; a null hole means no cut-out is drawn.
 */
data class TestGalleryGuideLayout(
    val hole: GuideRect?,
    val bubbleTop: Float,
    val arrowCenterX: Float,
    val arrowCenterY: Float,
    val arrowUp: Boolean,
    val gotItTextTop: Float
)
