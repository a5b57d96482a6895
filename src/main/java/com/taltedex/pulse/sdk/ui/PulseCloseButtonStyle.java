package com.taltedex.pulse.sdk.ui;

import org.jetbrains.annotations.NotNull;

/**
 * The look of the SDK's corner close button. Sizes are in dp, colours are ARGB ints.
 */
public final class PulseCloseButtonStyle {
    /**
     * Sizes are static fields; INSTANCE is needed only for the colour and spacing getters.
     */
    @NotNull
    public static final PulseCloseButtonStyle INSTANCE = new PulseCloseButtonStyle();

    private PulseCloseButtonStyle() {}

    /** Alpha of the dark scrim behind the glyph. */
    public static final float SCRIM_ALPHA = 0.55f;
    /**
     * The private colours and spacings are reachable only through these instance getters.
     */
    public final int getSCRIM_ARGB() { return SCRIM_ARGB; }
    /**
     * 0x8c is 140, and 140/255 ≈ 0.549, which matches SCRIM_ALPHA; change both together.
     */
    private static final int SCRIM_ARGB = 0x8c000000; // black at ~0.55 alpha

    /** Tap target edge (dp). */
    public static final int SIZE_DP = 44;
    /** Drawn circle diameter (dp). */
    public static final int VISUAL_DP = 20;
    /** Stroke width of the × (dp). */
    public static final float GLYPH_STROKE_DP = 1.2f;
    /** Half-span of each × arm (dp). */
    public static final float GLYPH_LINE_EXTENT_DP = 5.8f;
    /**
     * Exceeds GLYPH_LINE_EXTENT_DP (5.8) by 1.2 dp, the same as GLYPH_STROKE_DP.
     */
    public static final float GLYPH_EXTENT_DP = 7.0f;

    public final int getGLYPH_ARGB() { return GLYPH_ARGB; }
    private static final int GLYPH_ARGB = 0xFFFFFFFF; // opaque white
    public static final int RING_DP = 1;
    public final int getRING_ARGB() { return RING_ARGB; }
    private static final int RING_ARGB = 0xFFFFFFFF; // opaque white
    public static final int MARGIN_DP = 10;
    /** Top space the × needs on a card without an image. */
    public final int getNO_IMAGE_TOP_SPACE_DP() { return NO_IMAGE_TOP_SPACE_DP; }
    private static final int NO_IMAGE_TOP_SPACE_DP = 40;
    /** Inset of the drawn glyph from the far edge (dp). */
    public final int getVISUAL_FAR_INSET_DP() { return VISUAL_FAR_INSET_DP; }
    private static final int VISUAL_FAR_INSET_DP = 14;
}
