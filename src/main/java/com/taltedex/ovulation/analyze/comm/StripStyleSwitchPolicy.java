/*
 * Stateless rules that decide whether a strip's style type should change after classification. It
 * checks that the strip can be classified, then maps the current style type and the classifier's
 * category to a new type. A change is proposed only when the score is at least MIN_SCORE;
 * otherwise NO_SWITCH is returned.
 */
package com.taltedex.ovulation.analyze.comm;

import org.jetbrains.annotations.NotNull;

public final class StripStyleSwitchPolicy {

    public static final int NO_SWITCH = -1;
    public static final int CATEGORY_EASY_AT_HOME = 1;
    public static final int CATEGORY_TALTEDEX_QUALITATIVE = 2;
    public static final int CATEGORY_TALTEDEX_QUANTITATIVE = 3;
    /**
     * Threshold the classifier score must reach before any switch is proposed.
     */
    public static final float MIN_SCORE = 0.99f;
    @NotNull
    public static final StripStyleSwitchPolicy INSTANCE = new StripStyleSwitchPolicy();

    private StripStyleSwitchPolicy() {
    }

    public static final boolean isClassifiableStrip(boolean verifyStatus, boolean isCustom) {
        return verifyStatus && !isCustom;
    }

    public static final boolean shouldClassify(boolean verifyStatus, int currentStyleType) {
        // True only for verified strips whose current style type is 1 or 4, the only two types
        // targetType can switch from.
        return verifyStatus && (currentStyleType == 1 || currentStyleType == 4);
    }

    public static final int targetType(int currentStyleType, int aiCategory, float score) {
        // Written as a negated comparison, so a NaN score is also rejected with NO_SWITCH.
        if (!(score >= MIN_SCORE)) {
            return NO_SWITCH;
        }

        // Example: type 4, category 2, score 0.995 returns 1; the same case with score 0.98
        // returns NO_SWITCH.
        if (currentStyleType == 4 && (aiCategory == CATEGORY_EASY_AT_HOME || aiCategory == CATEGORY_TALTEDEX_QUALITATIVE)) {
            return 1;
        }

        if (currentStyleType == 1 && aiCategory == CATEGORY_TALTEDEX_QUANTITATIVE) {
            return 4;
        }

        return NO_SWITCH;
    }
}
