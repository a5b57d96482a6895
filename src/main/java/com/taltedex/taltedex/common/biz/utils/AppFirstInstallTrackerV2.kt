package com.taltedex.taltedex.common.biz.utils

/**
 * 编排 app_first_install 的「埋点成功即持久化」流程：
 * 已标记则跳过；已有安装则仅持久化已标记不上报；否则上报后持久化已标记。
 * [trackIfNeeded] 返回本次是否已上报。
 *
 * **依赖**: 全部为逻辑接口，由单例 AppFirstInstallTrackManagerV2 用 AppSp、PackageInfo、
 * InstallAttributionTrackManagerV2.storedAttribution() 等实现。
 *
 * **持久化**：仅调用 [markTracked] 写入（逻辑上为 app_first_install_tracked=1）。
 * 即：首装且已上报，或 reinstall 不上报但标记已处理。
 */
class AppFirstInstallTrackerV2(
    private val hasTracked: () -> Boolean,
    private val isExistingInstall: () -> Boolean,
    private val markTracked: () -> Unit,
    private val report: () -> Unit,
) {
    /**
     * 仅在本次调用实际上报时返回 true。
     */
    @Synchronized
    fun trackIfNeeded(): Boolean {
        if (hasTracked()) return false
        if (isExistingInstall()) {
            // 已有安装/reinstall：标记已处理，不上报
            markTracked()
            return false
        }
        // Report runs before markTracked: if report throws, nothing is stored and the next call
        // tries again; if marking fails after a report, a later call can report again.
        report()
        markTracked()
        return true
    }
}
