/*
 * Singleton holder of analytics property keys. Two factory methods build one-entry maps through
 * Kotlin standard library helpers: "fm" set to "255" for the locked chart call-to-action, and
 * "chart_version" set to "V1" for page views.
 */
package taltedex.eh.com.chart.view.chart;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

public final class ChartTrackProperties {

    public static final ChartTrackProperties INSTANCE = new ChartTrackProperties();

    private ChartTrackProperties() {
    }

    @NotNull
    public static final String KEY_FM = "fm";

    @NotNull
    public static final String KEY_CHART_VERSION = "chart_version";

    @NotNull
    public static final String VALUE_CHART_VERSION_V1 = "V1";

    @NotNull
    public static final Map<String, Object> lockedChartCtaProperties() {
        // Each call builds a new read-only map holding exactly one pair.
        return MapsKt.mapOf(
                TuplesKt.to(KEY_FM, "255")
        );
    }

    @NotNull
    public static final Map<String, Object> pageViewedV1Properties() {
        return MapsKt.mapOf(
                TuplesKt.to(KEY_CHART_VERSION, VALUE_CHART_VERSION_V1)
        );
    }
}
