/*
 * Holds fixed shadow values for gallery cards and converts an opacity fraction into an 8-bit
 * alpha.
 */
package taltedex.eh.com.ovulation.analysis;

import kotlin.math.MathKt;

import kotlin.ranges.RangesKt;

import org.jetbrains.annotations.NotNull;

public final class TestGalleryCardShadowPolicy {
    public static final float FIGMA_BLUR = 4.0f;
    public static final float OFFSET_Y_DP = 0.0f;
    public static final float OPACITY = 0.05f;
    @NotNull
    public static final TestGalleryCardShadowPolicy INSTANCE = new TestGalleryCardShadowPolicy();

    private TestGalleryCardShadowPolicy() {
    }

    public static final float sigmaDp() {
        return TestGalleryLockPolicy.gaussianSigmaDp(4.0f);
    }

    /**
     * Rounds and then clamps to 0..255: 0.05 times 255 is 12.75, which rounds to 13. Values above
     * 1 give 255 and negative values give 0.
     */
    public static final int alpha(float opacity) {
        return RangesKt.coerceIn(MathKt.roundToInt(opacity * 255.0f), 0, 255);
    }
}
