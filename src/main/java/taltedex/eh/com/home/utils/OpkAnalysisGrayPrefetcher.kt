/*
 * Fetches the OPK online-analysis gray status from the server and hands the outcome to
 * OpkAnalysisGrayStateStore. When the store reports a change, it posts
 * OpkAnalysisGrayStateChangedEvent on the default EventBus. prefetch asks the store to prepare
 * before requesting. Each callback passes both the user at request time and the user at callback
 * time, so the store can judge a result that arrives after an account switch.
 */
package taltedex.eh.com.home.utils

import com.taltedex.taltedex.common.biz.api.ServerApi
import com.taltedex.taltedex.common.biz.api.entity.response.opk.OpkGrayStatusResp
import com.taltedex.taltedex.common.biz.utils.OpkAnalysisGrayStateChangedEvent
import com.taltedex.taltedex.common.biz.utils.OpkAnalysisGrayStateStore
import com.taltedex.taltedex.common.http.client.HttpObserver
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse
import org.simple.eventbus.EventBus
import taltedex.eh.com.datalibrary.configure.UserInfoSp

/**
 * 拉取 OPK 在线分析灰度状态，交由 [OpkAnalysisGrayStateStore] 处理，
 * 状态需要刷新时通过 EventBus 发出 [OpkAnalysisGrayStateChangedEvent]。
 */
internal object OpkAnalysisGrayPrefetcher {

    private fun currentUserId() = UserInfoSp.getInstance().taltedexUserId

    /** 通知灰度状态已变更。 */
    private fun notifyStateChanged() {
        EventBus.getDefault().post(OpkAnalysisGrayStateChangedEvent.INSTANCE)
    }

    /**
     * 拉取灰度状态：prepare 未通过时直接通知；否则请求接口，
     * 以发起请求时的用户与回调时的当前用户交给状态存储处理结果。
     */
    @JvmStatic
    fun prefetch() {
        val userId = currentUserId()
        // When the store does not pass prepare, no request is made, but listeners are still
        // notified.
        if (!OpkAnalysisGrayStateStore.prepare(userId)) {
            notifyStateChanged()
            return
        }

        // userId is captured before the request, while currentUserId() is read again inside each
        // callback.
        ServerApi.getOpkGrayStatus(object : HttpObserver<OpkGrayStatusResp>() {
            override fun onServerError(s: String?, response: ApiErrorResponse?) {
                handleError(userId, currentUserId(), ::notifyStateChanged)
            }

            override fun onSuccess(resp: OpkGrayStatusResp?) {
                // A null response passes enabled as null.
                handleSuccess(userId, currentUserId(), resp?.isEnabled, ::notifyStateChanged)
            }
        })
    }

    /**
     * Takes the notifier as a parameter, so the result handling can run with any callback; notify
     * runs only when resolve returns true.
     */
    internal fun handleSuccess(
        userId: String?,
        currentUserId: String?,
        enabled: Boolean?,
        notify: () -> Unit,
    ) {
        if (OpkAnalysisGrayStateStore.resolve(userId, currentUserId, enabled)) {
            notify()
        }
    }

    /**
     * Same pattern for server errors, using fail to decide whether to notify.
     */
    internal fun handleError(
        userId: String?,
        currentUserId: String?,
        notify: () -> Unit,
    ) {
        if (OpkAnalysisGrayStateStore.fail(userId, currentUserId)) {
            notify()
        }
    }
}
