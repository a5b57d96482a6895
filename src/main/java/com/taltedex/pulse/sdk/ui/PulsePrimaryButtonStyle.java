package com.taltedex.pulse.sdk.ui;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The look of the full-window primary button. Sizes are in dp/sp, colours are ARGB ints.
 */
public final class PulsePrimaryButtonStyle {
    @NotNull
    public static final PulsePrimaryButtonStyle INSTANCE = new PulsePrimaryButtonStyle();

    private PulsePrimaryButtonStyle() {}

    /** Corner radius (dp). */
    public static final int CORNER_RADIUS_DP = 22;

    /**
     * Button height (dp) without a sub-label.
     */
    public static final int HEIGHT_DP = 44;

    /**
     * Button height (dp) when a sub-label is drawn.
     */
    public static final int HEIGHT_WITH_SUBLABEL_DP = 59;

    /**
     * Sub-label font sizes (sp): the reduced size and the regular size.
     */
    public static final int SUBLABEL_MIN_SP = 10;
    /**
     * HEIGHT_WITH_SUBLABEL_DP is 15 dp taller than HEIGHT_DP to fit the sub-label.
     */
    public static final int SUBLABEL_SP     = 12;

    /**
     * Default fill colour and label colour.
     */
    public final int getFILL_ARGB() { return FILL_ARGB; }
    /**
     * Private colours are read through the instance getters on INSTANCE.
     */
    private static final int FILL_ARGB = 0xFF9E3CF8;
    public final int getLABEL_ARGB() { return LABEL_ARGB; }
    private static final int LABEL_ARGB = 0xFFFFFFFF;

    /**
     * The fill colour: the parsed override when it parses, else [FILL_ARGB].
     */
    public int fillArgb(@Nullable String override) {
        // Any override for which parse returns null falls back to FILL_ARGB.
        Integer parsed = PulseColorHex.INSTANCE.parse(override);
        return parsed != null ? parsed : FILL_ARGB;
    }

    /**
     * Sub-label size: [SUBLABEL_MIN_SP] when the label is wider than a known content width,
     * else [SUBLABEL_SP].
     */
    public int sublabelSizeDp(float intrinsicPx, float contentWidthPx) {
        // A width of 0 or less counts as unknown and keeps 12; a 130 px label in a 120 px width
        // gives 10.
        return (contentWidthPx > 0 && intrinsicPx > contentWidthPx) ? SUBLABEL_MIN_SP : SUBLABEL_SP;
    }
}
