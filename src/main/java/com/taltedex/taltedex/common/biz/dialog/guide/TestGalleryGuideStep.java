package com.taltedex.taltedex.common.biz.dialog.guide;

import E5.a_2;
import E5.b_2;

import org.jetbrains.annotations.NotNull;

/**
 * ENTRIES follows declaration order, so reordering constants changes it.
 */
public enum TestGalleryGuideStep {
    TAB,
    ADD_RESULT;

    private static final a_2 ENTRIES = b_2.a(values());

    @NotNull
    public static a_2 getEntries() {
        return ENTRIES;
    }

}
