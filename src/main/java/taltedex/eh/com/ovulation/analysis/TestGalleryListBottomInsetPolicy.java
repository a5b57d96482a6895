package taltedex.eh.com.ovulation.analysis;

import org.jetbrains.annotations.NotNull;

public final class TestGalleryListBottomInsetPolicy {
    @NotNull
    public static final TestGalleryListBottomInsetPolicy INSTANCE = new TestGalleryListBottomInsetPolicy();

    private TestGalleryListBottomInsetPolicy() {
    }

    /**
     * Example: a list ending at 1000 under a bar whose top is at 880, with an inset of 16.5, gives
     * 120 + ceil(16.5) = 137. A list ending above the bar gets the inset alone.
     */
    public static final int bottomPaddingPx(boolean shown, int listBottomPx, int barTopPx, float insetPx) {
        if (!shown) {
            return 0;
        }
        return Math.max(0, listBottomPx - barTopPx) + (int) Math.ceil(insetPx);
    }
}
