/*
 * Builds one first-install tracker whose flag check, install check, flag write and report are
 * backed by AppSp, the package manager and the tracking utility. trackIfNeeded only delegates; the
 * tracker fixes the order of check, report and mark.
 */
package com.taltedex.taltedex.common.biz.utils

import android.os.Build
import taltedex.eh.com.datalibrary.App
import taltedex.eh.com.datalibrary.configure.AppSp

/**
 * app_first_install V2 的接线实现。
 * 使用 AppSp 存储标志；用 PackageInfo 的 lastUpdateTime vs firstInstallTime 判断「已有安装」，
 * 避免升级安装误记为首装；读取失败时按已有安装处理。
 * 外部归因参数由 [InstallAttributionTrackManagerV2.storedAttribution] 提供。
 * 上报后即标记已处理。
 */
object AppFirstInstallTrackManagerV2 {

    private const val STORAGE_KEY = "v2_app_first_install_tracked"

    /**
     * Only this exact string counts as tracked; any other stored value, or none, reads as
     * untracked.
     */
    private const val TRACKED_VALUE = "1"

    private val tracker = AppFirstInstallTrackerV2(
        hasTracked = {
            AppSp.getInstance().getStringValue(STORAGE_KEY, null) == TRACKED_VALUE
        },
        isExistingInstall = {
            runCatching {
                val app = App.getInstance()
                val pm = app.packageManager
                val info = pm.getPackageInfo(app.packageName, 0)
                // On a fresh install both times are equal, so this is false and the report
                // proceeds. After any update lastUpdateTime exceeds firstInstallTime, and a failed
                // package lookup defaults to true. In either of those cases the flag is marked
                // without reporting.
                info.lastUpdateTime > info.firstInstallTime
            }.getOrDefault(true)
        },
        markTracked = {
            AppSp.getInstance().saveStringKeyValueCommit(STORAGE_KEY, TRACKED_VALUE)
        },
        report = {
            TrackerUtilsV2.trackEventByBusiness(
                eventName = "app_first_install",
                commonEventProperty = CommonEventProperty(
                    "Onboarding",
                    "App Start Page",
                    element_name = "App First Install",
                ),
                params = 
                    // 手机设备信息
                    mapOf("phone_type" to Build.MODEL) +
                    // 外部归因参数
                    InstallAttributionProperties.firstInstallProperties(
                        InstallAttributionTrackManagerV2.storedAttribution()
                    ),
            )
        },
    )

    /**
     * @return 仅当在此调用中实际上报时为 true，已标记或 reinstall 则为 false
     */
    @JvmStatic
    fun trackIfNeeded(): Boolean {
        // Serialized by the tracker's @Synchronized, so concurrent callers cannot both report.
        return tracker.trackIfNeeded()
    }
}
