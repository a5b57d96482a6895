package com.taltedex.common.flutter.a4in1;

/** 图表 Tab 宿主方向。 */
public enum ChartTabOrientation {
    /**
     * These are the only two orientations a chart tab host can take.
     */
    SENSOR,
    PORTRAIT
}
