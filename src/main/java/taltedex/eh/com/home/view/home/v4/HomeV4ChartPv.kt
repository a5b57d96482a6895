package taltedex.eh.com.home.view.home.v4

import java.util.concurrent.atomic.AtomicBoolean
import taltedex.eh.com.datalibrary.http.respModel.HomepageMatchPage
import taltedex.eh.com.datalibrary.util.TrackerUtils

/**
 * V4 首页图表曝光上报：`Homepage/Top/Chart/PV`，每个进程只上报一次。
 */
class HomeV4ChartPv(
    private val send: (String, Map<String, Any?>) -> Unit = { name, params -> TrackerUtils.trackEvent(name, params) },
    private val launchReported: AtomicBoolean = LAUNCH_REPORTED,
) {

    /**
     * 上报首页图表曝光事件。
     *
     * 返回是否【本次】上报了。
     *
     * @param displayFailed 为 true 时不上报。
     * @param pages         首页配置数据，用于解析 CONFIG_ID；允许 null。
     */
    fun onChartShown(displayFailed: Boolean, pages: List<HomepageMatchPage>?): Boolean {
        // Checked before the gate, so a failed render does not use up the one report allowed per
        // process.
        if (displayFailed) return false
        // compareAndSet checks and flips the flag in one step, so concurrent callers send at most
        // once and every later call returns false.
        if (!launchReported.compareAndSet(false, true)) return false
        send.invoke(EVENT_NAME, params(fullPageV4ConfigId(pages)))
        return true
    }

    companion object {
        /** 事件名。 */
        private const val EVENT_NAME = "Homepage/Top/Chart/PV"

        /** 进程级门锁：每个进程只报一次，App 重启后恢复。 */
        private val LAUNCH_REPORTED = AtomicBoolean(false)

        /**
         * 从首页配置里找第一个 V4 全页配置的 id；没有或 id 为空白时返回 null。
         */
        fun fullPageV4ConfigId(pages: List<HomepageMatchPage?>?): String? =
            pages?.firstOrNull { it != null && it.isFullPage && it.isHomePageV4Type }?.id?.takeIf { it.isNotBlank() }

        /** 有 config id → Module_ID 与 CONFIG_ID 两个维度；无 → 空参数。 */
        fun params(configId: String?): Map<String, Any?> =
            if (configId.isNullOrBlank()) emptyMap()
            else mapOf("Module_ID" to configId, TrackerUtils.CONFIG_ID to configId)

        /**
         * Clears only the shared process-wide flag; instances given their own AtomicBoolean are
         * unaffected.
         */
        internal fun resetLaunchForTesting() { LAUNCH_REPORTED.set(false) }
    }
}
