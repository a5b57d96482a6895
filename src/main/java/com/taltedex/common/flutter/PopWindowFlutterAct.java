/*
 * Hosts a Flutter page in a popup-style container and carries its close results back to Flutter
 * after the container is gone. On finishContainer it records the chart popup payload (only for the
 * four a4in1 chart routes) and the paywall result. Each result is then polled on the main thread
 * until FlutterBoost reports a current activity other than this one, and only then delivered.
 * onDestroy stops both polls and posts any chart result still pending for delivery after teardown.
 * Unless the activity is being recreated for a configuration change, onDestroy also tells the
 * paywall helper the container was destroyed.
 */
package com.taltedex.common.flutter;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.Messages;
import com.taltedex.common.flutter.v3_0.TaltedexFlutterAct;

import java.util.HashMap;
import java.util.Map;

import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.AnimationUtils;

public class PopWindowFlutterAct extends TaltedexFlutterAct {
    private static final String OPEN_NATIVE_FLUTTER_PAGE = "openNativeFlutterPage";
    /**
     * Delay between checks for the host activity, about one frame at 60 Hz.
     */
    private static final long HOST_ACTIVITY_POLL_INTERVAL_MS = 16L;
    private static final String A4IN1_CHART_MORE_MENU = "a4in1/chart_more_menu";
    private static final String A4IN1_CHART_CYCLE_SELECTOR = "a4in1/chart_cycle_selector";
    private static final String A4IN1_CHART_SOURCE_DETAIL_SHEET = "a4in1/chart_source_detail_sheet";
    private static final String A4IN1_CHART_FILTER = "a4in1/chart_filter";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PendingFlutterResultDelivery pendingFlutterResult = new PendingFlutterResultDelivery();
    private final BlogVideoPaywallResultDelivery paywallResult = new BlogVideoPaywallResultDelivery();
    /**
     * Stops when nothing is pending and delivers once the current activity is non-null and not
     * this container; otherwise it re-posts itself. The loop ends only by delivery, an empty slot,
     * or removeCallbacks in onDestroy.
     */
    private final Runnable deliverWhenHostActivityResumed = new Runnable() {
        @Override
        public void run() {
            if (!pendingFlutterResult.hasPendingResult()) {
                return;
            }

            if (FlutterBoost.instance().currentActivity() != null
                    && FlutterBoost.instance().currentActivity() != PopWindowFlutterAct.this) {
                Map<String, Object> result = pendingFlutterResult.takePendingResult();
                if (result != null) {
                    deliverFlutterResult(result);
                }
                return;
            }

            mainHandler.postDelayed(this, HOST_ACTIVITY_POLL_INTERVAL_MS);
        }
    };
    private final Runnable deliverPaywallResultWhenHostActivityResumed = new Runnable() {
        @Override
        public void run() {
            if (!paywallResult.hasPending()) {
                return;
            }
            if (FlutterBoost.instance().currentActivity() != null
                    && FlutterBoost.instance().currentActivity() != PopWindowFlutterAct.this) {
                paywallResult.deliverPending();
                return;
            }
            mainHandler.postDelayed(this, HOST_ACTIVITY_POLL_INTERVAL_MS);
        }
    };

    /**
     * Sends the map to Dart as a native result under the page name openNativeFlutterPage, over the
     * FlutterBoost engine's messenger; the reply is only logged.
     */
    private void deliverFlutterResult(Map<String, Object> result) {
        Messages.CommonParams commonParams = new Messages.CommonParams();
        commonParams.setPageName(OPEN_NATIVE_FLUTTER_PAGE);
        commonParams.setArguments(result);
        new Messages.FlutterRouterApi(FlutterBoost.instance().getEngine().getDartExecutor().getBinaryMessenger())
                .onNativeResult(commonParams, reply -> AppLog.devLog("A4in1 chart popup result delivered after PopWindow cleanup"));
    }

    private static boolean isA4in1ChartResultRoute(String url) {
        return A4IN1_CHART_MORE_MENU.equals(url)
                || A4IN1_CHART_CYCLE_SELECTOR.equals(url)
                || A4IN1_CHART_SOURCE_DETAIL_SHEET.equals(url)
                || A4IN1_CHART_FILTER.equals(url);
    }

    /**
     * Example: url a4in1/chart_filter with result {modalCloseMap: {1: a, null: b}} gives {"1": a},
     * since keys are stringified and null keys dropped. Any other url, or a null result, gives
     * null; a missing or non-map modalCloseMap gives an empty map rather than null.
     */
    public static Map<String, Object> resultPayloadForRoute(String url, Map<String, Object> result) {
        if (!isA4in1ChartResultRoute(url) || result == null) {
            return null;
        }
        Object modalCloseMap = result.get("modalCloseMap");
        if (!(modalCloseMap instanceof Map<?, ?>)) {
            return new HashMap<>();
        }
        Map<String, Object> normalized = new HashMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) modalCloseMap).entrySet()) {
            if (entry.getKey() != null) {
                normalized.put(entry.getKey().toString(), entry.getValue());
            }
        }
        return normalized;
    }

    @Override
    public void finish() {
        super.finish();
        isNoAnim();
        AppLog.devLog("PopWindowFlutterAct finish");
    }

    @Override
    protected void onDestroy() {
        // Polling ends here; a chart result still pending is taken now and delivered once below,
        // without waiting for another host activity.
        mainHandler.removeCallbacks(deliverWhenHostActivityResumed);
        mainHandler.removeCallbacks(deliverPaywallResultWhenHostActivityResumed);
        Map<String, Object> pendingResult = pendingFlutterResult.takePendingResult();
        // URL and params are read before super.onDestroy() tears the container down; during a
        // configuration change they stay null and the paywall helper is not notified.
        boolean changingConfigurations = isChangingConfigurations();
        String paywallDismissUrl = changingConfigurations ? null : getUrl();
        Map<String, Object> paywallDismissParams = changingConfigurations ? null : getUrlParams();
        super.onDestroy();
        if (pendingResult != null) {
            mainHandler.post(() -> deliverFlutterResult(pendingResult));
        }
        if (!changingConfigurations) {
            mainHandler.post(() -> paywallResult.onContainerDestroyed(paywallDismissUrl, paywallDismissParams));
        }
    }

    /**
     * 启动参数带 noAnimStart 时取消动画
     */
    private void isNoAnim() {
        Intent intentNoAnim = getIntent();
        if (intentNoAnim != null) {
            // The extra defaults to false when absent, so the animation is only cancelled on an
            // explicit true.
            if (Boolean.valueOf(intentNoAnim.getBooleanExtra("noAnimStart", false)).equals(true)) {
                AnimationUtils.noAnim(getActivity());
            }
        }
    }

    @Override
    public void finishContainer(Map<String, Object> result) {
        // Results are recorded before super.finishContainer(result), and polls are posted only
        // after it, so the first check runs on a later main-loop turn; non-chart routes store null
        // here.
        pendingFlutterResult.setPendingResult(resultPayloadForRoute(getUrl(), result));
        paywallResult.onContainerFinished(getUrl(), getUrlParams(), result);
        super.finishContainer(result);
        if (pendingFlutterResult.hasPendingResult()) {
            mainHandler.post(deliverWhenHostActivityResumed);
        }
        if (paywallResult.hasPending()) {
            mainHandler.post(deliverPaywallResultWhenHostActivityResumed);
        }
    }
}
