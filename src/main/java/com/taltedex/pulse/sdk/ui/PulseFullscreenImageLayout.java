package com.taltedex.pulse.sdk.ui;

import org.jetbrains.annotations.NotNull;

/**
 * Layout constants for the image-only fullscreen message.
 */
public final class PulseFullscreenImageLayout {
    /**
     * WIDE_CARD_MAX_IMAGE_SCREEN_FRACTION 0.7 is larger than the 0.6 in PulseFullscreenImageBox;
     * 0.7 of 800 px allows 560 px.
     */
    @NotNull
    public static final PulseFullscreenImageLayout INSTANCE = new PulseFullscreenImageLayout();

    private PulseFullscreenImageLayout() {}

    /** Horizontal inset of the bottom button (dp). */
    public static final int BUTTON_SIDE_INSET_DP = 20;

    /** Offset of the bottom button from the bottom edge (dp). */
    public static final int BUTTON_BOTTOM_INSET_DP = 28;

    /**
     * Largest fraction of the screen the image may take on the wide-card layout.
     */
    public static final double WIDE_CARD_MAX_IMAGE_SCREEN_FRACTION = 0.7;
}
