/*
 * Holds one shared value, a half-strength dim amount for the screenshot preview overlay, on a
 * class that cannot be instantiated elsewhere.
 */
package taltedex.eh.com.ehpremomapp.screenshot;

import org.jetbrains.annotations.NotNull;

public final class ScreenshotPreviewAppearance {
    public static final float OVERLAY_DIM_AMOUNT = 0.5f;
    @NotNull
    public static final ScreenshotPreviewAppearance INSTANCE = new ScreenshotPreviewAppearance();

    private ScreenshotPreviewAppearance() {}
}
