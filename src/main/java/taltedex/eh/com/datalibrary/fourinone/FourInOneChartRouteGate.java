/*
 * Holds process-wide feature switches for a chart route and turns two of them into a parameter map
 * for that route. The switches are static volatile fields, so every thread reads the latest write.
 * Two of the setters report whether the value changed, and resetForTesting returns all three
 * switches to false.
 */
package taltedex.eh.com.datalibrary.fourinone;

import java.util.HashMap;
import java.util.Map;

public final class FourInOneChartRouteGate {
    public static final String FLUTTER_CHART_PATH = "a4in1/chart";
    public static final String PARAM_CHART_V3_ENABLED = "chartV3Enabled";
    public static final String PARAM_HISTORY_FOUR_IN_ONE_ENABLED = "historyFourInOneEnabled";
    public static final String PARAM_USE_HEALTH_KIT_BRIDGE = "useHealthKitBridge";

    private static volatile boolean useNewFlutterChart = false;
    private static volatile boolean historyFourInOneEnabled = false;
    private static volatile boolean chartV3Enabled = false;

    private FourInOneChartRouteGate() {
    }

    /**
     * Builds a new map on each call. useHealthKitBridge is always false, and the other two entries
     * are autoboxed copies of the switches at call time. useNewFlutterChart is not included.
     */
    public static Map<String, Object> buildFlutterChartParams() {
        Map<String, Object> params = new HashMap<>();
        params.put(PARAM_USE_HEALTH_KIT_BRIDGE, Boolean.FALSE);
        params.put(PARAM_HISTORY_FOUR_IN_ONE_ENABLED, historyFourInOneEnabled);
        params.put(PARAM_CHART_V3_ENABLED, chartV3Enabled);
        return params;
    }

    public static boolean useNewFlutterChart() {
        return useNewFlutterChart;
    }

    public static boolean historyFourInOneEnabled() {
        return historyFourInOneEnabled;
    }

    public static boolean chartV3Enabled() {
        return chartV3Enabled;
    }

    /**
     * Returns true only when the stored value differs from enabled, as when going from false to
     * true; setting the same value again returns false.
     */
    public static boolean setUseNewFlutterChart(boolean enabled) {
        boolean changed = useNewFlutterChart != enabled;
        useNewFlutterChart = enabled;
        return changed;
    }

    /**
     * Unlike the other two setters, this one does not report whether the value changed.
     */
    public static void setHistoryFourInOneEnabled(boolean enabled) {
        historyFourInOneEnabled = enabled;
    }

    public static boolean setChartV3Enabled(boolean enabled) {
        boolean changed = chartV3Enabled != enabled;
        chartV3Enabled = enabled;
        return changed;
    }

    public static void resetForTesting() {
        useNewFlutterChart = false;
        historyFourInOneEnabled = false;
        chartV3Enabled = false;
    }

    public static String flutterChartPath() {
        return FLUTTER_CHART_PATH;
    }
}
