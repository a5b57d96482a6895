package com.taltedex.pulse.sdk.ui;

import org.jetbrains.annotations.NotNull;

/**
 * Image-box sizing for fullscreen image messages.
 */
public final class PulseFullscreenImageBox {
    /**
     * Aspects are width over height: IMAGE_ONLY 5/3 ≈ 1.67 is landscape, and WITH_TEXT 5/6 ≈ 0.83
     * makes a 300 dp wide box 360 dp tall.
     */
    @NotNull
    public static final PulseFullscreenImageBox INSTANCE = new PulseFullscreenImageBox();

    private PulseFullscreenImageBox() {}

    /** Largest fraction of the screen the image box may take. */
    public static final double MAX_SCREEN_FRACTION = 0.6;

    /** Width-to-height aspect of the image box on the image-only card. */
    public static final double IMAGE_ONLY = 5.0 / 3.0;

    /** Width-to-height aspect of the image box on the card with text. */
    public static final double WITH_TEXT = 5.0 / 6.0;
}
