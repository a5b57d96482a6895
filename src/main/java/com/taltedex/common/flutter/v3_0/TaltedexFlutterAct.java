/*
 * FlutterBoost activity that forces the app's explicit night or day mode, reports display metrics
 * to Flutter during its lifecycle, and sets the screen orientation per page.
 * A4in1ChartTabOrientationPolicy decides the orientation from three inputs: whether the route is
 * "a4in1/chart", the landscape flag and the URL parameters. A SENSOR result lets the screen
 * rotate, and any other result locks portrait. The chart page can change the flag at runtime
 * through setA4in1ChartLandscapeEnabled, which then applies the orientation again.
 */
package com.taltedex.common.flutter.v3_0;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.idlefish.flutterboost.FlutterBoostUtils;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;
import com.taltedex.common.flutter.a4in1.A4in1ChartLandscapeHost;
import com.taltedex.common.flutter.a4in1.A4in1ChartTabOrientationPolicy;
import com.taltedex.common.flutter.a4in1.ChartTabOrientation;

import java.util.Map;

import taltedex.eh.com.utillibrary.log.AppLog;

/**
 * 自定义实现的{@link FlutterBoostActivity}
 */
@Route(path = "/flutter/FlutterBoostActivity")
public class TaltedexFlutterAct extends FlutterBoostActivity implements A4in1ChartLandscapeHost {

    private static final String A4IN1_CHART_ROUTE = "a4in1/chart";

    /**
     * Starts true and changes only through setA4in1ChartLandscapeEnabled on the chart route.
     */
    private boolean a4in1ChartLandscapeEnabled = true;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        int mode = AppCompatDelegate.getDefaultNightMode();
        // Only an explicit app-wide night or day mode is written into the configuration; any other
        // mode keeps the system's uiMode.
        if (mode == AppCompatDelegate.MODE_NIGHT_YES || mode == AppCompatDelegate.MODE_NIGHT_NO) {
            Configuration config = new Configuration();
            config.uiMode = (mode == AppCompatDelegate.MODE_NIGHT_YES
                    ? Configuration.UI_MODE_NIGHT_YES
                    : Configuration.UI_MODE_NIGHT_NO);
            // applyOverrideConfiguration has to be called before the activity's resources are
            // used, which is why it runs in attachBaseContext.
            applyOverrideConfiguration(config);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        FlutterDisplayMetricsReporter.report(this, getFlutterEngine(), "activity.onConfigurationChanged");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FlutterDisplayMetricsReporter.report(this, getFlutterEngine(), "activity.onCreate");
        applyPageOrientation();
        RenderSurfaceHandler.inject(FlutterBoostUtils.findFlutterView(getWindow().getDecorView()));
    }

    @Override
    public void onResume() {
        // Applied before super.onResume, so the requested orientation is set ahead of the base
        // class's resume work.
        applyPageOrientation();
        super.onResume();
        FlutterDisplayMetricsReporter.report(this, getFlutterEngine(), "activity.onResume");
    }

    @Override
    public boolean setA4in1ChartLandscapeEnabled(boolean enabled) {
        // On any other route the flag stays unchanged and false tells the caller the request was
        // ignored.
        if (!isA4in1ChartRoute()) {
            return false;
        }
        a4in1ChartLandscapeEnabled = enabled;
        // runOnUiThread runs the update at once when already on the UI thread and posts it
        // otherwise.
        runOnUiThread(this::applyPageOrientation);
        return true;
    }

    private void applyPageOrientation() {
        try {
            Map<String, Object> argMap = getUrlParams();
            ChartTabOrientation standaloneOrientation =
                    A4in1ChartTabOrientationPolicy.standalonePageOrientation(
                            isA4in1ChartRoute(), a4in1ChartLandscapeEnabled, argMap);
            int orientation = standaloneOrientation == ChartTabOrientation.SENSOR
                    ? ActivityInfo.SCREEN_ORIENTATION_SENSOR
                    : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            setRequestedOrientation(orientation);
        } catch (Exception e) {
            // On any exception, the error is logged and the previously requested orientation stays
            // in effect.
            AppLog.e("TaltedexFlutterAct applyPageOrientation error: " + e.getMessage());
        }
    }

    private boolean isA4in1ChartRoute() {
        String routeUrl = getUrl();
        if (routeUrl == null) {
            return false;
        }
        String normalizedRoute = routeUrl.trim();
        // For example, " /a4in1/chart?x=1" is trimmed, loses its query and its leading slash, and
        // matches; "a4in1/chart/" does not match.
        int queryIndex = normalizedRoute.indexOf('?');
        if (queryIndex >= 0) {
            normalizedRoute = normalizedRoute.substring(0, queryIndex);
        }
        while (normalizedRoute.startsWith("/")) {
            normalizedRoute = normalizedRoute.substring(1);
        }
        return A4IN1_CHART_ROUTE.equals(normalizedRoute);
    }
}
