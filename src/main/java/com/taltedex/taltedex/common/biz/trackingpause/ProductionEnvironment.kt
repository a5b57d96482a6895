/*
 * Connects the tracking-pause logic to the app. It reads the user id, partner role and local
 * pregnancy and period data, and it carries out side effects: cancelling test-plan notifications,
 * refreshing the test-strip red dot, posting a Flutter event, tracking analytics and syncing with
 * the server. The object keeps no state of its own. Server sync results arrive on an IO thread.
 */
package com.taltedex.taltedex.common.biz.trackingpause

import android.os.Handler
import android.os.Looper

import com.taltedex.taltedex.common.biz.api.ServerApi
import com.taltedex.taltedex.common.biz.api.entity.TrackingPauseDTO
import com.taltedex.taltedex.common.biz.testplan.TestPlanNotificationScheduler
import com.taltedex.taltedex.common.biz.utils.PartnerModelUtils
import com.taltedex.taltedex.common.biz.utils.TestStripRedDotDataSource
import com.taltedex.taltedex.common.biz.utils.TrackerUtilsV2

import io.reactivex.schedulers.Schedulers

import org.simple.eventbus.EventBus

import taltedex.eh.com.datalibrary.App
import taltedex.eh.com.datalibrary.configure.UserInfoSp
import taltedex.eh.com.datalibrary.eventBusMsg.FlutterSinglePut

/** 生产环境的 [TrackingPauseEnvironment] 实现。 */
object ProductionEnvironment : TrackingPauseEnvironment {
    override fun currentUserId(): String? = UserInfoSp.getInstance().taltedexUserId

    override fun latestPregnancy(): LatestPregnancy? = TrackingPauseLocalData.latestPregnancy()

    override fun latestPregnancyExcluding(clientUniqueId: String?): LatestPregnancy? =
        TrackingPauseLocalData.latestPregnancyExcluding(clientUniqueId)

    /**
     * Any user who is not the owner counts as a partner.
     */
    override fun isPartner(): Boolean = !PartnerModelUtils.getInstance().isOwner

    override fun hasPeriodAfter(timeSec: Long): Boolean = TrackingPauseLocalData.hasPeriodAfter(timeSec)

    override fun cancelTestPlanNotifications() {
        // When no App instance exists, cancellation is skipped without error.
        val app = App.getInstance() ?: return
        TestPlanNotificationScheduler.cancelAll(app)
    }

    /**
     * Posting through a main-looper Handler runs the refresh on the main thread, even when this is
     * called from postSync's IO-thread callback.
     */
    override fun refreshTestStripRedDot() {
        // 在主线程通知周期数据已变更
        Handler(Looper.getMainLooper()).post { TestStripRedDotDataSource.onCycleDataChanged() }
    }

    override fun notifyFlutterResumed() {
        EventBus.getDefault().post(FlutterSinglePut("trackingPauseResumed"))
    }

    override fun track(eventName: String, properties: Map<String, Any?>) {
        TrackerUtilsV2.trackEventByBusiness(eventName, null, properties)
    }

    override fun postSync(
        action: String,
        timeSec: Long,
        resumeEntry: String?,
        onResult: (TrackingPauseDTO?) -> Unit,
    ) {
        // Every error reaches onResult as null, so callers must treat null as a failed sync.
        ServerApi.apiService().syncTrackingPause(TrackingPauseDTO.SyncReq(action, timeSec, resumeEntry))
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe({ dto -> onResult(dto) }, { onResult(null) })
    }

    /**
     * Wall-clock milliseconds, unlike the second-based timeSec values elsewhere.
     */
    override fun nowMillis(): Long = System.currentTimeMillis()
}
