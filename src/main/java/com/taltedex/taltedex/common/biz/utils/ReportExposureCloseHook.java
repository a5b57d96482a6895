/*
 * Checks whether a web URL shows the cycle report page and holds the script run before the native
 * page closes; the script calls window.taltedexReportBeforeNativeClose only if the page defines
 * it.
 */
package com.taltedex.taltedex.common.biz.utils;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ReportExposureCloseHook {
    @NotNull
    public static final ReportExposureCloseHook INSTANCE = new ReportExposureCloseHook();

    @NotNull
    private static final String CYCLE_REPORT_ROUTE_KEY = "cycleReport";

    @NotNull
    public static final String BEFORE_NATIVE_CLOSE_SCRIPT =
            "window.taltedexReportBeforeNativeClose && window.taltedexReportBeforeNativeClose()";

    private ReportExposureCloseHook() {
    }

    public static final boolean isCycleReportPage(@Nullable String url) {
        if (url == null || url.length() == 0) {
            return false;
        }
        // Any '#'-separated segment whose path (before '?') names the cycle report route
        for (String it : StringsKt.split(url, new char[]{'#'}, false, 0)) {
            // For "index.html#/cycleReport?x=1" the second segment's path "/cycleReport" matches;
            // the match is case-sensitive.
            if (StringsKt.contains(StringsKt.substringBefore(it, '?', it), CYCLE_REPORT_ROUTE_KEY, false)) {
                return true;
            }
        }
        return false;
    }
}
