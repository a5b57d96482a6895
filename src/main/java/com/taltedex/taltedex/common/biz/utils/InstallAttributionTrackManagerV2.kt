/*
 * Wires InstallAttributionTrackerV2 to app storage, timing and event reporting for the one-time
 * install_attribution_resolved event. armIfNeeded starts the flow. When the tracker waits, it
 * posts a 30-second timeout on the main looper. After that, onSingularLink or the timeout reports
 * once, and each report or replay schedules confirmPersist 10 seconds later. The tracked flag and
 * the pending report both live in AppSp, so an unconfirmed report survives a restart and is resent
 * by the next arm. Every entry point catches exceptions and only logs them.
 */
package com.taltedex.taltedex.common.biz.utils

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.os.SystemClock
import com.google.gson.Gson
import com.taltedex.taltedex.common.biz.api.entity.resource.SingularBean
import taltedex.eh.com.datalibrary.App
import taltedex.eh.com.datalibrary.configure.AppSp
import taltedex.eh.com.datalibrary.configure.UserInfoSp
import taltedex.eh.com.utillibrary.log.AppLog

/**
 * install_attribution_resolved 在 APP 端的接线（V2）：为 [InstallAttributionTrackerV2] 提供持久化、计时与上报。
 */
object InstallAttributionTrackManagerV2 {
    const val DDL_TIMEOUT_SECONDS = 30
    private const val PENDING_KEY = "v2_install_attribution_resolved_pending"

    /** 上报后等待该时长再确认上报已落定 */
    const val PERSIST_CONFIRM_DELAY_MS = 10_000L
    private const val STORAGE_KEY = "v2_install_attribution_resolved_tracked"
    private const val TRACKED_VALUE = "1"
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Set only after arm returns WAIT, and read by waitMs only when the process start time is
     * unusable. Volatile so the write is visible to whichever thread later reads it.
     */
    @Volatile
    private var armedAtElapsed: Long = 0L // armIfNeeded 进入等待时的 elapsed（未 arm 时为 0），供缺进程起点时兜底

    private val gson = Gson()
    private val tracker = InstallAttributionTrackerV2(
        hasTracked = {
            AppSp.getInstance().getStringValue(STORAGE_KEY, null) == TRACKED_VALUE
        },
        isExistingInstall = {
            // 安装后有过更新视为老用户；读取失败时按老用户处理
            runCatching {
                // An app update pushes lastUpdateTime past firstInstallTime, which gives true. Any
                // exception also gives true, so the tracker marks the install tracked and reports
                // nothing.
                val context = App.getInstance()
                val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                packageInfo.lastUpdateTime > packageInfo.firstInstallTime
            }.getOrDefault(true)
        },
        markTracked = {
            AppSp.getInstance().saveStringKeyValue(STORAGE_KEY, TRACKED_VALUE)
        },
        loadPending = ::loadPendingReport,
        savePending = { report ->
            AppSp.getInstance().saveStringKeyValueCommit(PENDING_KEY, gson.toJson(report))
        },
        clearPending = {
            AppSp.getInstance().saveStringKeyValue(PENDING_KEY, null)
        },
        waitMs = ::elapsedSinceProcessStart,
        report = { pending ->
            TrackerUtilsV2.trackEventByBusiness(
                "install_attribution_resolved",
                CommonEventProperty(
                    scenario_name = "Onboarding",
                    page_name = "App Start Page",
                    element_name = "Install Attribution",
                ),
                InstallAttributionProperties.resolvedProperties(
                    pending.status,
                    pending.attribution,
                    pending.isDeferred,
                    pending.waitMs,
                )
            )
        }
    )

    /**
     * arm 追踪器：进入等待时登记 [DDL_TIMEOUT_SECONDS] 秒超时；重放待确认上报时登记确认。
     */
    @JvmStatic
    fun armIfNeeded() {
        try {
            when (tracker.arm()) {
                InstallAttributionTrackerV2.ArmResult.WAIT -> {
                    armedAtElapsed = SystemClock.elapsedRealtime()
                    // Same 30 seconds as DDL_TIMEOUT_SECONDS. If a callback has already reported,
                    // onTimeout finds the tracker disarmed and does nothing.
                    mainHandler.postDelayed({ armTimeout() }, 30 * 1000L)
                }

                // A saved report was sent again, so it is confirmed after the usual delay, just
                // like a fresh report.
                InstallAttributionTrackerV2.ArmResult.REPLAYED -> scheduleConfirm()

                InstallAttributionTrackerV2.ArmResult.SKIP -> Unit
            }
        } catch (e: Exception) {
            AppLog.e("install_attribution_resolved arm 失败: ${e.message}")
        }
    }

    // 超时仍未收到回调时以 timeout 上报
    private fun armTimeout() {
        try {
            // Only a report that actually went out gets a confirmation scheduled.
            if (tracker.onTimeout()) scheduleConfirm()
        } catch (e: Exception) {
            AppLog.e("install_attribution_resolved 超时上报失败: ${e.message}")
        }
    }

    /** 自进程启动以来的时长；拿不到进程起点时退回自 arm 起的时长。 */
    private fun elapsedSinceProcessStart(): Long? {
        val now = SystemClock.elapsedRealtime()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val startElapsedRealtime = Process.getStartElapsedRealtime()
            // The start time is accepted only if it is positive and not later than now; e.g. start
            // 48,000 and now 50,000 gives 2,000 ms.
            if (startElapsedRealtime in 1..now) return now - startElapsedRealtime
        }
        // API<24 或起点无效：退化为自 arm 起的时长
        return if (armedAtElapsed > 0L) now - armedAtElapsed else null
    }

    /**
     * Singular link 回调入口：解析归因数据后交给 tracker 上报。
     */
    @JvmStatic
    fun onSingularLink(data: String?, isDeferred: Boolean) {
        try {
            // Blank or malformed data still reports, with a null attribution. A false result means
            // the tracker is not armed or the install is already tracked, so there is nothing to
            // confirm.
            if (tracker.onCallback(parseAttribution(data), isDeferred)) {
                scheduleConfirm()
            }
        } catch (e: Exception) {
            AppLog.e("install_attribution_resolved 回调上报失败: ${e.message}")
        }
    }

    private fun parseAttribution(data: String?): InstallAttributionProperties.Attribution? =
        if (data.isNullOrBlank()) {
            null
        } else {
            // 坏数据/畸形 JSON 时视为无归因
            runCatching { gson.fromJson(data, SingularBean::class.java) }.getOrNull()?.let { bean ->
                InstallAttributionProperties.Attribution(
                    bean.af_status,
                    bean.media_source,
                    bean.af_channel,
                    bean.activityType,
                    bean.qrCodeChannel,
                    bean.userSource
                )
            }
        }

    /**
     * 延迟 [PERSIST_CONFIRM_DELAY_MS] 后确认上报已落定。
     */
    private fun scheduleConfirm() {
        // Until this runs, the pending copy stays stored, so a crash within these 10 seconds makes
        // the next arm replay the report.
        mainHandler.postDelayed({ confirmPersist() }, PERSIST_CONFIRM_DELAY_MS)
    }

    private fun confirmPersist() {
        try {
            // Does nothing and returns false when no report is awaiting confirmation.
            tracker.confirm()
        } catch (e: Exception) {
            AppLog.e("install_attribution_resolved 确认失败: ${e.message}")
        }
    }

    /**
     * 从 [UserInfoSp] 中保存的安装绑定数据解析出的归因（无数据时为 null）。
     */
    @JvmStatic
    fun storedAttribution(): InstallAttributionProperties.Attribution? =
        parseAttribution(UserInfoSp.getInstance().installBindData)


    private fun loadPendingReport(): InstallAttributionTrackerV2.PendingReport? {
        val json = AppSp.getInstance().getStringValue(PENDING_KEY, null)
        // Gson can fill status with null despite its non-null type, which is why the result is
        // checked for a blank status.
        if (json.isNullOrBlank()) return null
        // 解析失败或 status 为空的数据视为无待确认上报
        return runCatching { gson.fromJson(json, InstallAttributionTrackerV2.PendingReport::class.java) }
            .getOrNull()
            ?.takeIf { !it.status.isNullOrBlank() }
    }
}
