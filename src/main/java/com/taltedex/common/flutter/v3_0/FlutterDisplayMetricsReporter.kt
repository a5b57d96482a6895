/*
 * Measures an activity's maximum display metrics through Flutter's ViewUtils and hands them to
 * FlutterDisplayMetricsReport.run, which decides about pushing them to the engine. It then logs
 * one line describing the result. Every call shares the same publishLog.
 */
package com.taltedex.common.flutter.v3_0

import android.app.Activity
import android.util.Log
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.util.ViewUtils

/**
 * 把 [FlutterDisplayMetricsReport] 的決策與真實的 android.app.Activity /
 * io.flutter.embedding.engine.FlutterEngine 呼叫接線起來，並把結果寫進 log。
 */
object FlutterDisplayMetricsReporter {

    private const val TAG = "FlutterDisplayMetrics"

    // 各次 report 共用的推送紀錄，交給 [FlutterDisplayMetricsReport] 使用。
    private val publishLog = FlutterDisplayMetricsReport.PublishLog()

    /**
     * 以 calculateMaximumDisplayMetrics 取 metrics 並推給 [engine]，產生一筆
     * 診斷；[source] 標出呼叫來源，供日誌區分。
     */
    @JvmStatic
    fun report(activity: Activity?, engine: FlutterEngine?, source: String) {
        // The first lambda adapts ViewUtils' width/height/density callback into run's sink. The
        // second forwards accepted metrics to engine.updateDisplayMetrics.
        val result =
            FlutterDisplayMetricsReport.run(activity, engine, publishLog, { act, sink ->
                @Suppress("DEPRECATION")
                ViewUtils.calculateMaximumDisplayMetrics(act) { w, h, d -> sink.invoke(w, h, d) }
            }) { eng, m ->
                eng.updateDisplayMetrics(m.width, m.height, m.density)
            }
        val m = result.metrics
        // A missing metrics object or error contributes an empty string. For example, width 1080,
        // height 2340 and density 2.75 add " width=1080 height=2340 density=2.75".
        val metricsPart = m?.let { " width=${it.width} height=${it.height} density=${it.density}" }
            ?: ""
        val errorPart = result.error?.let { " error=${it.javaClass.simpleName}" } ?: ""
        val message =
            "source=$source outcome=${result.outcome}$metricsPart$errorPart"
        // log 輸出為次要能力：Log 的例外都吞掉。
        try {
            // Only the FAILED outcome logs at warning level; every other outcome logs at info.
            if (result.outcome == FlutterDisplayMetricsReport.Outcome.FAILED) {
                Log.w(TAG, message)
            } else {
                Log.i(TAG, message)
            }
        } catch (e: RuntimeException) {
            // 吞掉：日誌失敗不中斷呼叫端
        }
    }
}
