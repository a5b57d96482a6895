/*
 * Singleton holding a fixed list of four Activity simple names, built once in the static
 * initializer through Kotlin's listOf. Entries are simple class names, so checks must compare
 * against simple names rather than fully qualified ones.
 */
package com.taltedex.taltedex.common.biz.dialog.manamger;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import kotlin.collections.CollectionsKt;

public final class StripCaptureNoPopupPages {

    @NotNull
    public static final StripCaptureNoPopupPages INSTANCE = new StripCaptureNoPopupPages();

    @NotNull
    public static final List<String> PAGES;

    private StripCaptureNoPopupPages() {
    }

    static {
        PAGES = CollectionsKt.listOf(new String[]{"OvulationAnalyzeActivity", "OvulationAnalyzeFallbackActivity", "OvulationAnalyzeFallback2Activity", "OvulationAnalyzeResultActivity"});
    }
}
