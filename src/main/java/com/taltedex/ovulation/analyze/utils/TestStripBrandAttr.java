/*
 * Maps integer strip codes to display strings: brandOf gives a brand name and testTypeOf a test
 * kind (LH, HCG, PDG or FSH). Both are pure lookups over codes 1 to 29, and null, -2, -1, 0 or any
 * code outside 1..29 yields "Unknown". The class exposes a single INSTANCE, but every lookup is
 * static, so callers need no instance.
 */
package com.taltedex.ovulation.analyze.utils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 由试纸 brand (Int) 映射到品牌名和测试类型，未知编码返回 "Unknown"。
 */
public final class TestStripBrandAttr {

    /**
     * Shared fallback that both lookups return for null, non-positive and unmapped codes.
     */
    private static final String UNKNOWN = "Unknown";

    /**
     * Single instance; the class has no fields besides constants.
     */
    @NotNull
    public static final TestStripBrandAttr INSTANCE = new TestStripBrandAttr();

    /**
     * Private, so no instance other than INSTANCE can be created.
     */
    private TestStripBrandAttr() {
    }

    /**
     * Several codes share one name, e.g. 1, 3, 28 and 29 give the same brand string, so a name
     * cannot be turned back into a unique code.
     */
    @NotNull
    public static final String brandOf(@Nullable Integer brand) {
        // Branches are tried top to bottom and the first equality wins; a null code stops at the
        // first branch through the short-circuit ||, so the later unboxing comparisons never see
        // null. Example: brandOf(30) falls through every branch to UNKNOWN.
        return (brand == null || brand == -2) ? UNKNOWN
                : (brand == null || brand == -1) ? UNKNOWN
                : (brand == null || brand == 0) ? UNKNOWN
                : (brand == null || brand == 1) ? "Easy@Home"
                : (brand == null || brand == 2) ? "Taltedex"
                : (brand == null || brand == 3) ? "Easy@Home"
                : (brand == null || brand == 4) ? "ClearBlue"
                : (brand == null || brand == 5) ? "Femometer"
                : (brand == null || brand == 6) ? "MomMed"
                : (brand == null || brand == 7) ? "PregMate"
                : (brand == null || brand == 8) ? "Wondfo"
                : (brand == null || brand == 9) ? "Taltedex"
                : (brand == null || brand == 10) ? "Wondfo"
                : (brand == null || brand == 11) ? "Taltedex"
                : (brand == null || brand == 12) ? "BlueWhite"
                : (brand == null || brand == 13) ? "PregMate"
                : (brand == null || brand == 14) ? "MomMed"
                : (brand == null || brand == 15) ? "Healcheck"
                : (brand == null || brand == 16) ? "Femometer"
                : (brand == null || brand == 17) ? "Precable"
                : (brand == null || brand == 18) ? "MomMed"
                : (brand == null || brand == 19) ? "Natalist"
                : (brand == null || brand == 20) ? "Other"
                : (brand == null || brand == 21) ? "Proov"
                : (brand == null || brand == 22) ? "Ovy"
                : (brand == null || brand == 23) ? "AccuClear"
                : (brand == null || brand == 24) ? "Taltedex"
                : (brand == null || brand == 25) ? "Wondfo"
                : (brand == null || brand == 26) ? "Wondfo"
                : (brand == null || brand == 27) ? "Proov"
                : (brand == null || brand == 28) ? "Easy@Home"
                : (brand == null || brand == 29) ? "Easy@Home"
                : UNKNOWN;
    }

    /**
     * Takes the same code range as brandOf; the result is one of LH, HCG, PDG or FSH, or
     * "Unknown".
     */
    @NotNull
    public static final String testTypeOf(@Nullable Integer type) {
        // Same first-match chain as brandOf: testTypeOf(27) returns "PDG", testTypeOf(3) returns
        // "HCG", and testTypeOf(null) returns "Unknown" from the first branch.
        return (type == null || type == -2) ? UNKNOWN
                : (type == null || type == -1) ? UNKNOWN
                : (type == null || type == 0) ? UNKNOWN
                : (type == null || type == 1) ? "LH"
                : (type == null || type == 2) ? "LH"
                : (type == null || type == 3) ? "HCG"
                : (type == null || type == 4) ? "LH"
                : (type == null || type == 5) ? "LH"
                : (type == null || type == 6) ? "LH"
                : (type == null || type == 7) ? "LH"
                : (type == null || type == 8) ? "LH"
                : (type == null || type == 9) ? "HCG"
                : (type == null || type == 10) ? "LH"
                : (type == null || type == 11) ? "LH"
                : (type == null || type == 12) ? "LH"
                : (type == null || type == 13) ? "HCG"
                : (type == null || type == 14) ? "LH"
                : (type == null || type == 15) ? "LH"
                : (type == null || type == 16) ? "HCG"
                : (type == null || type == 17) ? "LH"
                : (type == null || type == 18) ? "HCG"
                : (type == null || type == 19) ? "LH"
                : (type == null || type == 20) ? "HCG"
                : (type == null || type == 21) ? "LH"
                : (type == null || type == 22) ? "LH"
                : (type == null || type == 23) ? "LH"
                : (type == null || type == 24) ? "HCG"
                : (type == null || type == 25) ? "HCG"
                : (type == null || type == 26) ? "HCG"
                : (type == null || type == 27) ? "PDG"
                : (type == null || type == 28) ? "PDG"
                : (type == null || type == 29) ? "FSH"
                : UNKNOWN;
    }
}
