/*
 * Opens the standalone chart as one of two pages, chosen by FourInOneChartRouteGate. It is either
 * a Flutter page, using the gate's path and parameters, or the native chart activity reached
 * through ARouter.
 */
package com.taltedex.common.flutter.a4in1

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.taltedex.common.flutter.FlutterUtils
import taltedex.eh.com.datalibrary.fourinone.FourInOneChartRouteGate

/**
 * Routes the standalone chart to the Flutter chart or the legacy native chart.
 */
object FourInOneChartRoutes {

    const val NATIVE_CHART_ROUTE = "/chart/ChartActivity"

    @JvmStatic
    fun openStandaloneChart(context: Context) {
        if (shouldOpenFlutterChart()) {
            FlutterUtils.startFlutter(
                context,
                FourInOneChartRouteGate.flutterChartPath(),
                FourInOneChartRouteGate.buildFlutterChartParams(),
            )
        } else {
            ARouter.getInstance().build(NATIVE_CHART_ROUTE).navigation(context)
        }
    }

    /**
     * Lets callers check which chart would open without opening it.
     */
    @JvmStatic
    fun shouldOpenFlutterChart(): Boolean = FourInOneChartRouteGate.useNewFlutterChart()
}
