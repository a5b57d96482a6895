package taltedex.eh.com.ovulation.analysis

import kotlin.math.ceil
import kotlin.math.roundToInt
import kotlin.math.sqrt

/**
 * Pure math for the gallery popup card, reminder rows and pointer, plus the
 * glass and shadow styling helpers used by the popup.
 */
internal object TestGalleryPopupPolicy {

    /**
     * CHANNEL_MASK keeps one 8-bit ARGB channel after a shift.
     */
    private const val ALPHA_MAX: Int = 255
    private const val CHANNEL_MASK: Int = 255
    /**
     * Together with the next constant this is the radius-to-sigma relation that blurMaskRadiusPx
     * inverts.
     */
    private const val BLUR_MASK_SIGMA_OFFSET: Float = 0.5f
    private const val BLUR_MASK_SIGMA_PER_RADIUS: Float = 0.57735f

    /** Side length of the pointer square. */
    const val POINTER_SIDE_DP: Float = 12f

    /** Card surface corner radius. */
    const val CARD_CORNER_DP: Float = 16f

    /** Number of `translationZ` steps used to stack the reminder rows. */
    const val CARD_ROW_Z_STEPS: Int = 100_000

    /** Vertical distance between adjacent reminder rows. */
    const val ROW_GAP_DP: Float = 8f

    /** Title/body gap used when [titleBodyGapDp] is asked for the narrow variant. */
    const val TITLE_BODY_ONLY_GAP_DP: Float = 4f

    /** Room reserved for the pointer below the popup. */
    const val POINTER_ROOM_DP: Float = 8f

    /** How far a card overlaps the panel above it. */
    const val PANEL_OVERLAP_DP: Float = 7f

    /** The card-shadow blur (in Figma units) and its vertical offset. */
    const val SHADOW_FIGMA_BLUR: Float = 10f
    const val SHADOW_OFFSET_Y_DP: Float = 10f

    /** Default distance of the pointer from the row end when no explicit target is given. */
    const val POINTER_FALLBACK_FROM_ROW_END_DP: Float = 37f

    /**
     * Number of progress dots in the upper-right of the card. Each dot maps
     * to one check-in day; days beyond [PROGRESS_DOT_COUNT] are summarized as
     * `+N` text. The count of filled dots = `min(checkInDays, count)`.
     */
    const val PROGRESS_DOT_COUNT: Int = 8

    /**
     * Upper bound for the bottom button's font size in sp; the auto-shrink
     * loop trims it down to [BUTTON_MIN_FONT_SP] when the label does not fit.
     */
    const val BUTTON_MAX_FONT_SP: Float = 13f
    const val BUTTON_MIN_FONT_SP: Float = 11f

    /** Auto-shrink step size in sp. */
    const val BUTTON_FONT_STEP_SP: Float = 0.5f

    /** Gaussian sigma of the card shadow, derived from [SHADOW_FIGMA_BLUR]. */
    @JvmStatic
    fun shadowSigmaDp(): Float = TestGalleryLockPolicy.gaussianSigmaDp(SHADOW_FIGMA_BLUR)

    /**
     * Rounds the glass opacity into the integer 0..255 alpha Android's
     * `Paint` expects, centralized here so the int rounding choice is in one place.
     */
    @JvmStatic
    fun glassAlpha(): Int = (GLASS_OPACITY * ALPHA_MAX).roundToInt()

    /**
     * Two inner highlights of the glass surface: one offset horizontally by
     * ±1 dp (sign chosen by [strengthIsLight]) and 0.5 dp down with blur 0.2,
     * and one offset 1 dp up with blur 1.
     */
    @JvmStatic
    fun glassHighlights(strengthIsLight: Boolean): List<InnerHighlight> = listOf(
        InnerHighlight(
            offsetXDp = if (strengthIsLight) -1f else 1f,
            offsetYDp = 0.5f,
            figmaBlur = 0.2f,
        ),
        InnerHighlight(
            offsetXDp = 0f,
            offsetYDp = -1f,
            figmaBlur = 1f,
        ),
    )

    /**
     * Derives a shadow color from [target]: the inverted channels are scaled by
     * their peak and the alpha is scaled by that peak, so that multiplying the
     * shadow approximates the target tint. Returns 0 for a pure white target.
     */
    @JvmStatic
    fun tintedMultiplyShadowColor(target: Int): Int {
        // The alpha byte is the target's own alpha. The RGB channels are inverted, so a white
        // channel becomes 0 and a black one 255.
        val a = (target ushr 24) and CHANNEL_MASK
        val r = 255 - ((target ushr 16) and CHANNEL_MASK)
        val g = 255 - ((target ushr 8) and CHANNEL_MASK)
        val b = 255 - (target and CHANNEL_MASK)
        // The largest inverted channel maps to 0 in the output. The others come out lighter in
        // proportion to how far they fall below it.
        val peak = maxOf(r, g, b)
        // Returns 0 whenever all three RGB channels are 255, whatever the target alpha is. This
        // also avoids dividing by zero.
        if (peak == 0) return 0
        fun channel(c: Int): Int = (255 - (255f * c / peak)).roundToInt()
        // Worked example: opaque 0xFFC0E0FF inverts to (63, 31, 0) with peak 63. That gives alpha
        // 63, red 0, green round(255 - 255*31/63) = 130 and blue 255. Shifting 24 bits puts alpha
        // in the sign bit, so the Int may be negative.
        return (peak.let { p ->
            ((p.toFloat() * a / ALPHA_MAX).roundToInt() shl 24) or
                (channel(r) shl 16) or
                (channel(g) shl 8) or
                channel(b)
        })
    }

    /** Conventional `3 * sigma` halo extent for an outer shadow blur, in pixels. */
    @JvmStatic
    fun shadowMarginPx(blurRadiusPx: Float): Int = kotlin.math.ceil(blurRadiusPx * 3f).toInt()

    /** How far the card shadow reaches below the card, in whole pixels. */
    @JvmStatic
    fun shadowExtentBelowCardPx(blurExtentPx: Float, offsetYPx: Int): Int = ceil(blurExtentPx + offsetYPx).toInt()

    /** Converts a blur sigma back into a blur-mask radius, using `sigma = radius * 0.57735 + 0.5`. */
    @JvmStatic
    fun blurMaskRadiusPx(sigmaPx: Float): Float {
        // A sigma of 0.5 or less would give a zero or negative radius, so it is clamped to 0.
        // Worked example: sigma 2.5 gives (2.5 - 0.5) / 0.57735 ≈ 3.46.
        if (sigmaPx <= BLUR_MASK_SIGMA_OFFSET) return 0f
        return (sigmaPx - BLUR_MASK_SIGMA_OFFSET) / BLUR_MASK_SIGMA_PER_RADIUS
    }

    /**
     * Returns the largest button font (in sp) whose measured label width fits
     * inside [maxWidthPx]. The measure callback receives the candidate sp size;
     * when nothing fits, the minimum size is returned with `truncatesText` set.
     */
    @JvmStatic
    fun buttonFont(
        maxWidthPx: Float,
        textWidth: (Float) -> Float,
    ): ButtonFont {
        // Candidates run 13, 12.5, 12, 11.5, 11. A step of 0.5 is exact in binary, so 11 is
        // reached exactly and tested. textWidth is called at most five times.
        var sp = BUTTON_MAX_FONT_SP
        while (sp >= BUTTON_MIN_FONT_SP) {
            // The first size that fits is returned, so scanning downward yields the largest
            // fitting size.
            if (textWidth(sp) <= maxWidthPx) {
                return ButtonFont(sp, truncatesText = false)
            }
            sp -= BUTTON_FONT_STEP_SP
        }
        // This is reached when even 11 sp is too wide, including when maxWidthPx is zero or
        // negative.
        return ButtonFont(BUTTON_MIN_FONT_SP, truncatesText = true)
    }

    /**
     * Number of progress dots that should be rendered as filled, given the days
     * logged inside the test cycle. Caps at [PROGRESS_DOT_COUNT]; the remainder
     * get summarized by the `+N` text instead.
     */
    @JvmStatic
    fun filledProgressDots(checkInDays: Int): Int =
        checkInDays.coerceIn(0, PROGRESS_DOT_COUNT)

    /** Days beyond [PROGRESS_DOT_COUNT] that surface as the `+N` label. */
    @JvmStatic
    fun extraCheckInDays(checkInDays: Int): Int =
        (checkInDays - PROGRESS_DOT_COUNT).coerceAtLeast(0)

    /** Half the diagonal of the pointer square. */
    @JvmStatic
    fun pointerHalfDiagonalDp(): Float = sqrt(2f) * POINTER_SIDE_DP / 2f

    /** Horizontal inset of the pointer from the card edge: half diagonal plus the card corner radius. */
    @JvmStatic
    fun pointerEdgeInsetDp(): Float = pointerHalfDiagonalDp() + CARD_CORNER_DP

    /**
     * Layout stride used for card-row stacking — UI side assigns
     * `translationZ = baseZ * (1f + (STEPS - rowIndex) / STEPS)`. Higher rows
     * (closer to the popup anchor) get a smaller `rowIndex`, so their computed
     * `translationZ` is larger and they draw on top of the rows below.
     */
    @JvmStatic
    fun cardRowTranslationZ(baseZ: Float, rowIndex: Int): Float =
        baseZ * (1f + (CARD_ROW_Z_STEPS - rowIndex.coerceIn(0, CARD_ROW_Z_STEPS)).toFloat() / CARD_ROW_Z_STEPS)

    /**
     * Pointer x coordinate: the explicit target if given, otherwise
     * `rowEnd - pointerCenterInsetDp` when placed below, or
     * `pointerCenterInsetDp` itself when placed above; [halfDiagonal] is then
     * subtracted so the square centers on that x.
     */
    @JvmStatic
    fun pointerTargetX(
        explicitTargetX: Float?,
        rowEnd: Float,
        halfDiagonal: Float,
        pointerCenterInsetDp: Float,
        placeAbove: Boolean,
    ): Float {
        // An explicit target always wins, regardless of placeAbove.
        val x = when {
            explicitTargetX != null -> explicitTargetX
            !placeAbove -> rowEnd - pointerCenterInsetDp
            else -> pointerCenterInsetDp
        }
        // Worked example: an inset of 37 on a 300-wide row below gives 263, and with half diagonal
        // ≈ 8.49 the result is ≈ 254.51.
        return x - halfDiagonal
    }

    /**
     * Pointer center x: [targetX] clamped to
     * `[pointerDiagonal, containerWidth - pointerDiagonal]`.
     */
    @JvmStatic
    fun pointerCenterX(
        containerWidth: Float,
        targetX: Float,
        pointerDiagonal: Float,
    ): Float {
        // A container narrower than 2 * pointerDiagonal makes the clamp range empty. coerceIn
        // throws on an empty range, hence the early return.
        val maxCenter = containerWidth - pointerDiagonal
        if (maxCenter < pointerDiagonal) {
            // Container too narrow to host the pointer; fall back to a center
            // alignment.
            return containerWidth / 2f
        }
        // Worked example: width 100, diagonal 16.97 and target 95 clamp to 83.03.
        return targetX.coerceIn(pointerDiagonal, maxCenter)
    }

    /**
     * Top margin of a card row: [ROW_GAP_DP] without reminders, otherwise an
     * overlap of [PANEL_OVERLAP_DP] when placed above, or no gap.
     */
    @JvmStatic
    fun rowCardTopMarginDp(placeAbove: Boolean, hasReminders: Boolean): Float = when {
        // The no-reminder case is checked first, so placeAbove only matters when reminders exist.
        !hasReminders -> ROW_GAP_DP
        // The negative margin pulls the card 7 dp up over the panel above it.
        placeAbove -> -PANEL_OVERLAP_DP
        else -> 0f
    }

    /**
     * Glass gradient range, as fractions of the card height, and the glass
     * opacity.
     */
    const val GLASS_GRADIENT_START_FRACTION: Float = -0.06f
    const val GLASS_GRADIENT_END_FRACTION: Float = 0.77f
    const val GLASS_OPACITY: Float = 0.80f

    /**
     * Fractions below 0 or above 1 land outside the card. Worked example: top 0 and height 200
     * give -12 for the start fraction and 154 for the end fraction.
     */
    @JvmStatic
    fun glassGradientY(top: Float, height: Float, fraction: Float): Float =
        top + height * fraction

    /** Gap between the popup title and body: [ROW_GAP_DP] or [TITLE_BODY_ONLY_GAP_DP]. */
    @JvmStatic
    fun titleBodyGapDp(reminderOnly: Boolean): Float =
        if (reminderOnly) ROW_GAP_DP else TITLE_BODY_ONLY_GAP_DP

    /** Three-state mom-event bar. */
    enum class MomEventBar { NONE, LEGACY, CARD }

    /**
     * Resolves which variant of the mom-event bar to render. The card bar is
     * used when the new layout is enabled and both new bar cards are wired —
     * otherwise the legacy bar is used.
     */
    @JvmStatic
    fun momEventBar(
        redesignEnabled: Boolean,
        hasNewMomEventCard: Boolean,
        hasNewCycleBarCard: Boolean,
    ): MomEventBar = when {
        // With the redesign off the result is NONE, not LEGACY. LEGACY is chosen only when the
        // redesign is on and either card is missing.
        !redesignEnabled -> MomEventBar.NONE
        hasNewMomEventCard && hasNewCycleBarCard -> MomEventBar.CARD
        else -> MomEventBar.LEGACY
    }

    /** Carries the `(sp, truncatesText)` outcome from [buttonFont]. */
    data class ButtonFont(val sp: Float, val truncatesText: Boolean)

    /** One inner highlight of the glass surface: offset in dp and blur in Figma units. */
    data class InnerHighlight(
        val offsetXDp: Float,
        val offsetYDp: Float,
        val figmaBlur: Float,
    )
}
