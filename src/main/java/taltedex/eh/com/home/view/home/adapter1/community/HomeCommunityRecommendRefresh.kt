/*
 * Receives app-wide events and fans them out to every live recommend card adapter. The singleton
 * registers with EventBus the first time it is accessed and keeps adapters only through weak
 * references, so a collected adapter drops out of the set. Some events arrive by subscription,
 * while others are called directly by the host. Each dispatch iterates over a snapshot of the set.
 */
package taltedex.eh.com.home.view.home.adapter1.community

import java.util.Collections
import java.util.WeakHashMap
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subcriber
import taltedex.eh.com.datalibrary.eventBusMsg.PregnancyRecordUploadedMsg
import taltedex.eh.com.utillibrary.eventBusMsg.ChangeGoalStatus
import taltedex.eh.com.utillibrary.log.AppLog

/**
 * 推荐卡片跨组件通知入口。
 *
 * 经 EventBus 接收事件，分发给 [register] 收下的活跃卡片实例。
 */
object HomeCommunityRecommendRefresh {

    /** 流产状态值。 */
    private const val PREGNANCY_STATE_MISCARRIAGE = 2

    // 弱持有："不取消订阅也不导致泄漏"的前提是 hook 不持强引用。
    private val cards = Collections.newSetFromMap(WeakHashMap<HomeCommunityRecommendAdapter, Boolean>())

    init {
        // A Kotlin object initialises on first access, so EventBus events sent before anything
        // touches this object are not received.
        EventBus.getDefault().register(this)
    }

    /** 登记卡片实例（弱引用持有）。 */
    fun register(card: HomeCommunityRecommendAdapter) {
        cards.add(card)
    }

    /** 目标状态变更时，通知各卡片自行判定模式是否变化。 */
    @Subcriber
    private fun onGoalStatusChanged(msg: ChangeGoalStatus) {
        // The snapshot keeps a callback that registers a card from changing the set while it is
        // being iterated.
        cards.toList().forEach { it.onModeMaybeChanged() }
    }

    /**
     * 切到社区 Tab 时，让各卡片标记返回后刷新（详见 [HomeCommunityRecommendAdapter.markRefreshOnReturn]）。
     */
    @JvmStatic
    fun onSwitchToCommunityTab() {
        cards.toList().forEach { it.markRefreshOnReturn() }
    }

    /** 流产记录上传成功时通知各卡片。 */
    @Subcriber
    private fun onPregnancyRecordUploaded(msg: PregnancyRecordUploadedMsg?) {
        // A null message fails this comparison and is ignored.
        if (msg?.state == PREGNANCY_STATE_MISCARRIAGE) {
            cards.toList().forEach { it.onMiscarriageRecordUploaded() }
        }
    }

    /** 宿主页回到前台时通知各卡片。 */
    @JvmStatic
    fun onHostResume() = cards.toList().forEach { it.onHostResume() }

    /** 宿主页离开时交给埋点收尾，异常只打日志。 */
    @JvmStatic
    fun onHostLeave() {
        try {
            // Throwable is caught, so even errors from the tracker are only logged.
            HomeCommunityRecommendTracker.onHostLeave()
        } catch (e: Throwable) {
            AppLog.e("T-270 推荐卡片 onHostLeave 失败: ${e.message}")
        }
    }
}
