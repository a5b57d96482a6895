/*
 * Holds the pure decision rules for the logo. These are a page-name blacklist matched by
 * substring, a visibility check that combines state flags with size and cutout tests, and the
 * centered placement the controller also uses to draw. State keeps only the last decision, and
 * reset sets it back to hidden.
 */
package taltedex.eh.com.ehpremomapp;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

final class TaltedexLogoOverlayPolicy {
    /**
     * Matched case-insensitively as substrings anywhere in a name, so "LoginActivity" or
     * "VideoPlayerPage" are both excluded.
     */
    private static final String[] EXCLUDED_PAGE_TOKENS = {
            "loading",
            "splash",
            "privacy",
            "login",
            "signin",
            "signup",
            "camera",
            "capture",
            "takephoto",
            "video",
            "player",
            "ovulationfragment",
            "ovulationactivity",
            "ovulationmainactivity"
    };

    private TaltedexLogoOverlayPolicy() {
    }

    static final class State {
        /**
         * Last result of updateVisibility; reset clears it to hidden.
         */
        private boolean visible;

        boolean updateVisibility(
                boolean eligible,
                boolean portrait,
                boolean excludedPage,
                boolean immersive,
                int screenWidth,
                int safeTop,
                int logoWidth,
                int logoHeight,
                int minimumVerticalPadding,
                List<Bounds> cutoutBounds
        ) {
            visible = shouldShowLogo(
                    eligible,
                    portrait,
                    excludedPage,
                    immersive,
                    screenWidth,
                    safeTop,
                    logoWidth,
                    logoHeight,
                    minimumVerticalPadding,
                    cutoutBounds
            );
            return visible;
        }

        void reset() {
            visible = false;
        }
    }

    static final class Bounds {
        final int left;
        final int top;
        final int right;
        final int bottom;

        Bounds(int left, int top, int right, int bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }

        /**
         * Edges that only touch do not count: a logo ending at right 100 does not intersect a
         * cutout starting at left 100.
         */
        boolean intersects(Bounds other) {
            return left < other.right
                    && other.left < right
                    && top < other.bottom
                    && other.top < bottom;
        }
    }

    static boolean isExcludedPage(String pageName) {
        if (pageName == null) {
            return false;
        }

        // Locale.US keeps lowercasing independent of the device language, so token matching
        // behaves the same everywhere.
        String value = pageName.toLowerCase(Locale.US);
        for (String token : EXCLUDED_PAGE_TOKENS) {
            if (value.contains(token)) {
                return true;
            }
        }

        return false;
    }

    static boolean shouldShowLogo(
            boolean eligible,
            boolean portrait,
            boolean excludedPage,
            boolean immersive,
            int screenWidth,
            int safeTop,
            int logoWidth,
            int logoHeight,
            int minimumVerticalPadding,
            List<Bounds> cutoutBounds
    ) {
        // Cheap flag checks come first; any one of them hides the logo.
        if (!eligible || !portrait || excludedPage || immersive) {
            return false;
        }
        if (screenWidth < logoWidth) {
            return false;
        }
        // The logo plus padding on both sides must fit; a 44 px logo with 5 px padding needs
        // safeTop of at least 54.
        if (safeTop < logoHeight + minimumVerticalPadding * 2) {
            return false;
        }

        Bounds logoBounds = createCenteredBounds(screenWidth, safeTop, logoWidth, logoHeight);
        // A null cutout list is treated as no cutouts.
        for (Bounds cutoutBound : cutoutBounds == null ? Collections.<Bounds>emptyList() : cutoutBounds) {
            if (logoBounds.intersects(cutoutBound)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Integer division rounds down. Width 1080 with a 204 px logo gives left 438, and safeTop 63
     * with a 44 px logo gives top 9.
     */
    static Bounds createCenteredBounds(int screenWidth, int safeTop, int logoWidth, int logoHeight) {
        int left = (screenWidth - logoWidth) / 2;
        int top = (safeTop - logoHeight) / 2;
        return new Bounds(left, top, left + logoWidth, top + logoHeight);
    }
}
