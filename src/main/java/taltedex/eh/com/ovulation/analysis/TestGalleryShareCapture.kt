package taltedex.eh.com.ovulation.analysis

/**
 * Width and presentation choices used when rows are captured for sharing.
 */
object TestGalleryShareCapture {

    /**
     * Horizontal padding of the legacy container: the difference between the legacy
     * and the gallery-v2 sliding screen widths.
     */
    @JvmField
    val LEGACY_CONTAINER_HORIZONTAL_PADDING_DP =
        OpkAnalysisRowPresentationPolicy.Presentation.LEGACY.slidingScreenWidth -
            OpkAnalysisRowPresentationPolicy.Presentation.GALLERY_V2.slidingScreenWidth

    /**
     * Capture width in px; when padded, the padding is subtracted without going below zero.
     */
    @JvmStatic
    fun captureWidthPx(width: Int, padded: Boolean, paddingPx: Int): Int =
        if (padded) (width - paddingPx).coerceAtLeast(0) else width

    /**
     * Row presentation for one captured row: LH rows resolve it from the width,
     * all others use the legacy presentation.
     */
    @JvmStatic
    fun lhRowPresentation(
            isLh: Boolean,
            widthDp: Int
    ): OpkAnalysisRowPresentationPolicy.Presentation =
        if (isLh) {
            // Captures always resolve as non-wide; !! throws if resolve returns null for this
            // width.
            OpkAnalysisRowPresentationPolicy.resolve(false, widthDp)!!
        } else {
            OpkAnalysisRowPresentationPolicy.Presentation.LEGACY
        }
}
