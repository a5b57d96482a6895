/*
 * Handles the Flutter a4in1ChartMenuAction channel call by reading an action name and an optional
 * selected time from the argument map. It then opens the overlay screen, starts a chart share or
 * opens a key web page on the current activity. Share actions go through shareChart, which asks
 * for storage permission before initializing the chart share utility. The overlay, share-friends,
 * share-community and key-v3 actions also send tracking events, with an optional chart version
 * taken from the same arguments. Flutter receives true when an action was launched, and false when
 * there is no current activity or the action is unknown.
 */
package taltedex.eh.com.ehpremomapp.main.flutter

import com.taltedex.common.flutter.v3_0.NativeMethodCallHandler
import com.taltedex.taltedex.common.biz.R
import com.taltedex.taltedex.common.biz.utils.EHPermissionUtil
import com.taltedex.taltedex.common.biz.utils.WebViewUtil
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import taltedex.eh.com.chart.view.chart.OverlayActivity
import taltedex.eh.com.chart.view.share.ChartShareUtils
import taltedex.eh.com.datalibrary.util.TrackerUtils
import taltedex.eh.com.datalibrary.util.UrlUtil
import taltedex.eh.com.utillibrary.util.ActivityManagerUtil

/**
 * 处理 4in1 图表菜单的 MethodChannel 事件
 *
 */
internal class A4in1ChartMenuMethodCallHandler : NativeMethodCallHandler {
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            METHOD_A4IN1_CHART_MENU_ACTION -> {
                val currentAct = ActivityManagerUtil.getCurrentAct()
                // Without a foreground activity nothing can be started, so Flutter gets false
                // before the arguments are read.
                if (currentAct == null) {
                    result.success(false)
                    return
                }

                // If the arguments are not a map, args is null, so action is null and ends in the
                // else branch, which replies false.
                val args = call.arguments as? Map<*, *>
                val action = args?.get(ARG_ACTION)?.toString()
                val selectedTimeMillis = parseSelectedTime(args?.get(ARG_SELECTED_TIME_MILLIS))

                when (action) {
                    ACTION_OVERLAY -> {
                        A4in1ChartMenuTracking.track(
                            "Charts/Overlay",
                            A4in1ChartMenuTracking.chartVersionParams(args)
                        )
                        currentAct.startActivity(
                            OverlayActivity.gotoOverlayActivity(
                                currentAct,
                                selectedTimeMillis,
                                "4in1_chart"
                            )
                        )
                        result.success(true)
                    }

                    ACTION_SHARE_FRIENDS -> {
                        // The share types 0, 7 and 4 in these branches are passed unchanged to the
                        // chart share utility together with the community flag. True is sent once
                        // the share request is launched, before storage permission is granted.
                        shareChart(
                            selectedTimeMillis = selectedTimeMillis,
                            isCommunity = false,
                            chartShareType = 0
                        )
                        A4in1ChartMenuTracking.track(
                            "Charts/Share/Friends",
                            A4in1ChartMenuTracking.chartVersionParams(args)
                        )
                        result.success(true)
                    }

                    ACTION_SHARE_COMMUNITY -> {
                        shareChart(
                            selectedTimeMillis = selectedTimeMillis,
                            isCommunity = true,
                            chartShareType = 7
                        )
                        A4in1ChartMenuTracking.track(
                            "Charts/Share/Community",
                            A4in1ChartMenuTracking.chartVersionParams(args)
                        )
                        result.success(true)
                    }

                    ACTION_DOWNLOAD_EMAIL -> {
                        shareChart(
                            selectedTimeMillis = selectedTimeMillis,
                            isCommunity = false,
                            chartShareType = 4
                        )
                        result.success(true)
                    }

                    ACTION_KEY -> {
                        // The key page URL is built from a relative path. ACTION_KEY tracks
                        // without chart-version params, while ACTION_KEY_V3 tracks through the
                        // helper with them.
                        WebViewUtil.gotoWebView(
                            UrlUtil.getUrl("app/webview/chart-key-v2"),
                            currentAct.getString(R.string.common_key)
                        )
                        TrackerUtils.trackEvent("Charts/Key")
                        result.success(true)
                    }

                    ACTION_KEY_V3 -> {
                        WebViewUtil.gotoWebView(
                            UrlUtil.getUrl("app/webview/chart-key-v3"),
                            currentAct.getString(R.string.common_key)
                        )
                        A4in1ChartMenuTracking.track("Charts/Key", A4in1ChartMenuTracking.chartVersionParams(args))
                        result.success(true)
                    }

                    else -> result.success(false)
                }
            }
        }
    }

    private fun shareChart(
        selectedTimeMillis: Long,
        isCommunity: Boolean,
        chartShareType: Int
    ) {
        // The activity is looked up again here. If none is current, the share is skipped without
        // notice, while the caller still replies true.
        val currentAct = ActivityManagerUtil.getCurrentAct() ?: return
        // Chart share setup runs only inside the permission callback, so nothing is initialized
        // unless that callback fires.
        EHPermissionUtil.requestStoragePermission(currentAct) {
            ChartShareUtils.getInstance().init(
                currentAct,
                false,
                selectedTimeMillis,
                isCommunity,
                chartShareType
            )
        }
    }

    private fun parseSelectedTime(value: Any?): Long {
        // Numbers from Flutter may arrive as Int, Long or Double, so each numeric type is widened
        // or truncated toward zero, and strings are parsed.
        val parsed = when (value) {
            is Long -> value
            is Int -> value.toLong()
            is Double -> value.toLong()
            is Float -> value.toLong()
            is String -> value.toLongOrNull()
            else -> null
        }
        // Missing, unparsable, zero or negative values fall back to the current time. For example,
        // "abc" or -5 both yield the current time, while Int 1000 yields 1000L.
        return if (parsed != null && parsed > 0L) parsed else System.currentTimeMillis()
    }

    @Deprecated("Use com.taltedex.taltedex.plugin.common_chart.A4in1ChartMenuAction.*")
    private companion object {
        const val METHOD_A4IN1_CHART_MENU_ACTION = "a4in1ChartMenuAction"
        const val ARG_ACTION = "action"
        const val ARG_SELECTED_TIME_MILLIS = "selectedTimeMillis"

        const val ACTION_OVERLAY = "overlay"
        const val ACTION_SHARE_FRIENDS = "shareFriends"
        const val ACTION_SHARE_COMMUNITY = "shareCommunity"
        const val ACTION_DOWNLOAD_EMAIL = "downloadEmail"
        const val ACTION_KEY = "key"
        const val ACTION_KEY_V3 = "keyV3"
    }
}
