package taltedex.eh.com.ovulation.analysis;

import org.jetbrains.annotations.NotNull;

public final class TestGalleryListBottomInsetPolicy {
    @NotNull
    public static final TestGalleryListBottomInsetPolicy INSTANCE = new TestGalleryListBottomInsetPolicy();

    private TestGalleryListBottomInsetPolicy() {
    }

    /**
     * Example: container 1000, max width 600, content 450.5 gives ceil(549.5) = 550. NaN content
     * uses the max width, and a negative result becomes 0.
     */
    public static final int bottomPaddingPx(boolean shown, int containerHeightPx, int maxWidthPx, float contentHeightPx) {
        if (!shown) {
            return 0;
        }
        return Math.max(0, (int) Math.ceil(containerHeightPx - (Float.isNaN(contentHeightPx) ? maxWidthPx : Math.min(maxWidthPx, contentHeightPx))));
    }
}
