/*
 * Places a logo of fixed dp size in the centre of a screenshot image, converting dp to pixels with
 * the given screen density. It returns null when any input is zero or negative, or when the logo
 * would not fit inside the image.
 */
package taltedex.eh.com.ehpremomapp.screenshot;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ScreenshotStatusBarLayout {
    private static final int LOGO_WIDTH_DP = 74;
    private static final int LOGO_HEIGHT_DP = 16;
    @NotNull
    public static final ScreenshotStatusBarLayout INSTANCE = new ScreenshotStatusBarLayout();

    private ScreenshotStatusBarLayout() {}

    @Nullable
    public final ScreenshotPixelBounds logoBounds(int imageWidth, int imageHeight, float density) {
        if (imageWidth <= 0 || imageHeight <= 0 || density <= 0f) {
            return null;
        }
        // The cast truncates: at density 2.75 the width 203.5 becomes 203 px and the height is 44
        // px.
        int logoWidth = (int) (LOGO_WIDTH_DP * density);
        int logoHeight = (int) (LOGO_HEIGHT_DP * density);
        if (logoWidth > imageWidth || logoHeight > imageHeight) {
            return null;
        }
        // Integer division rounds down, so a 1080x66 image with a 203x44 logo gives left 438, top
        // 11, right 641, bottom 55.
        int left = (imageWidth - logoWidth) / 2;
        int top = (imageHeight - logoHeight) / 2;
        return new ScreenshotPixelBounds(
                left,
                top,
                left + logoWidth,
                top + logoHeight
        );
    }
}
