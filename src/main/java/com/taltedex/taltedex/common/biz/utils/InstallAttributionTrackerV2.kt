/*
 * Holds the in-process state for reporting install_attribution_resolved at most once per install.
 * arm chooses to skip, replay a saved report or wait. While waiting, the first of onCallback or
 * onTimeout saves and reports a snapshot, and confirm later marks the install tracked and drops
 * the snapshot. armed and awaitingConfirm are guarded by the object's monitor, so these calls may
 * come from different threads.
 */
package com.taltedex.taltedex.common.biz.utils

/**
 * install_attribution_resolved 触发与定性逻辑的状态持有者。全部副作用（上报、持久化、安装状态判定、
 * 等待时长）经构造参数注入，真实接线由 [InstallAttributionTrackManagerV2] 提供。
 */
class InstallAttributionTrackerV2(
    private val hasTracked: () -> Boolean,
    private val isExistingInstall: () -> Boolean,
    private val markTracked: () -> Unit,
    private val loadPending: () -> PendingReport?,
    private val savePending: (PendingReport) -> Unit,
    private val clearPending: () -> Unit,
    private val waitMs: () -> Long?,
    private val report: (PendingReport) -> Unit,
) {
    private var armed = false
    // 已上报、等待确认落定
    private var awaitingConfirm = false

    @Synchronized
    fun arm(): ArmResult {
        // Blocks a second arm in the same process while waiting or while awaiting confirmation.
        if (armed || awaitingConfirm) return ArmResult.SKIP
        if (hasTracked()) return ArmResult.SKIP
        // 上次上报未确认：重放并等待确认
        loadPending()?.let { replayed ->
            report(replayed)
            awaitingConfirm = true
            return ArmResult.REPLAYED
        }
        // 老用户不上报，直接标记已追踪
        if (isExistingInstall()) {
            markTracked()
            return ArmResult.SKIP
        }
        armed = true
        return ArmResult.WAIT
    }

    /**
     * 确认上报已落定：标记已追踪并清除待确认数据。
     */
    @Synchronized
    fun confirm(): Boolean {
        if (!awaitingConfirm) return false
        markTracked()
        clearPending()
        awaitingConfirm = false
        return true
    }

    @Synchronized
    fun onCallback(attribution: InstallAttributionProperties.Attribution?, isDeferred: Boolean): Boolean =
        reportOnce(InstallAttributionProperties.callbackStatus(attribution), attribution, isDeferred)

    /** 等待超时，以 timeout 上报。 */
    @Synchronized
    fun onTimeout(): Boolean = reportOnce("timeout", null, null)

    enum class ArmResult { SKIP, WAIT, REPLAYED }

    // 待确认/重放的上报快照，经 Gson 持久化
    data class PendingReport(
        val status: String,
        val attribution: InstallAttributionProperties.Attribution? = null,
        val isDeferred: Boolean? = null,
        val waitMs: Long? = null,
    )

    // 仅在 arm 后且尚未追踪时上报一次，上报前先持久化
    private fun reportOnce(
        status: String,
        attribution: InstallAttributionProperties.Attribution?,
        isDeferred: Boolean?,
    ): Boolean = if (!(armed && !hasTracked())) {
        false
    } else {
        // Saving before reporting means a crash right after the report still leaves a snapshot for
        // arm to replay.
        val pending = PendingReport(status, attribution, isDeferred, waitMs()).also(savePending)
        report(pending)
        // Disarming makes whichever of callback or timeout comes second return false.
        armed = false
        awaitingConfirm = true
        true
    }
}
