/*
 * Turns one test strip into a ratio clamped to 0..1.8, or null when the strip is null, marked
 * deleted, of an unhandled type or without usable readings. Types EASY_HOME and 1001 use the T/C
 * image ratio directly. TALTEDEX prefers the stored LH level and maps it through a linear formula,
 * falling back to a level derived from the image ratio and finally to the clamped ratio itself.
 */
package taltedex.eh.com.datalibrary.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import taltedex.eh.com.datalibrary.db.entity.TestStrip;
import taltedex.eh.com.utillibrary.util.OvulationUtil;

/**
 * Normalizes test strip results into one ratio-like value.
 */
public final class LhEquivalentRatioResolver {
    private static final double MAX_RATIO = 1.8d;
    private static final int EASY_HOME = 1;
    private static final int TALTEDEX = 4;

    private LhEquivalentRatioResolver() {
    }

    @Nullable
    public static Double resolve(@Nullable TestStrip testStrip) {
        if (testStrip == null || testStrip.getDeleted() == 1) {
            return null;
        }
        switch (testStrip.getType()) {
            case EASY_HOME:
                return clampRatio(selectedImageRatio(testStrip));
            case TALTEDEX:
                return resolveTaltedex(testStrip);
            case 1001:
                return clampRatio(autoImageRatio(testStrip));
            default:
                return null;
        }
    }

    @Nullable
    private static Double resolveTaltedex(@NonNull TestStrip testStrip) {
        double lhLevel = testStrip.getLhLevel();
        // A NaN, infinite or negative stored level skips to the image-based fallback.
        if (isFinite(lhLevel) && lhLevel >= 0d) {
            return taltedexLevelToRatio(lhLevel);
        }

        Double imageRatio = selectedImageRatio(testStrip);
        if (imageRatio == null) {
            return null;
        }
        double level = OvulationUtil.getLevel(imageRatio);
        if (isFinite(level) && level >= 0d) {
            return taltedexLevelToRatio(level);
        }
        return clampRatio(imageRatio);
    }

    @Nullable
    private static Double selectedImageRatio(@NonNull TestStrip testStrip) {
        // Manual readings win whenever a positive manual C value exists; otherwise the automatic T
        // and C are used.
        if (testStrip.getManualC() > 0) {
            return rawRatio(testStrip.getManualT(), testStrip.getManualC());
        }
        return rawRatio(testStrip.getAutoT(), testStrip.getAutoC());
    }

    @Nullable
    private static Double autoImageRatio(@NonNull TestStrip testStrip) {
        return rawRatio(testStrip.getAutoT(), testStrip.getAutoC());
    }

    @Nullable
    private static Double rawRatio(double t, double c) {
        // A zero or negative C counts as no reading rather than giving an infinite or negative
        // ratio; for example, t 0.6 and c 1.2 give 0.5.
        if (!isFinite(t) || !isFinite(c) || c <= 0d) {
            return null;
        }
        double ratio = t / c;
        return isFinite(ratio) && ratio >= 0d ? ratio : null;
    }

    @Nullable
    private static Double clampRatio(@Nullable Double ratio) {
        if (ratio == null) {
            return null;
        }
        return Math.min(Math.max(ratio, 0d), MAX_RATIO);
    }

    private static double taltedexLevelToRatio(double level) {
        // Example: level 50 gives 0.930056*50 - 0.856635 = 45.646, then (45.646 + 11.971) / 63.029
        // ≈ 0.914. Since the capped level lies in 0..100, the ratio stays between about 0.19 and
        // 1.78.
        double cappedLevel = Math.min(Math.max(0.930056d * level - 0.856635d, 0d), 100d);
        double ratio = (cappedLevel + 11.970944d) / 63.028805d;
        return Math.min(Math.max(ratio, 0d), MAX_RATIO);
    }

    private static boolean isFinite(double value) {
        return !Double.isNaN(value) && !Double.isInfinite(value);
    }
}
