/*
 * Keeps one process-wide cache that decides whether the pregnancy announcement card entrance is
 * shown. The fetcher passed to the cache calls the server endpoint and reports the response's show
 * flag. check and clear only delegate, so all callers share one cached answer and at most one
 * request in flight.
 */
package taltedex.eh.com.home.view.home_pregnancy.announcement

import com.taltedex.taltedex.common.biz.api.ServerApi
import com.taltedex.taltedex.common.biz.api.entity.home.PregnancyAnnouncementCardEntranceResp
import com.taltedex.taltedex.common.http.client.EmptyObserver
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse
import taltedex.eh.com.utillibrary.log.AppLog

object PregnancyAnnouncementEntranceRepository {
    private val cache = PregnancyAnnouncementVisibilityCache(
        logError = { AppLog.devLog("PregnancyAnnouncement entrance request error: $it") },
    ) { onResult ->
        ServerApi.execute(
            ServerApi.apiService().getPregnancyAnnouncementCardEntrance(),
            object : EmptyObserver<PregnancyAnnouncementCardEntranceResp>() {
                override fun onSuccess(resp: PregnancyAnnouncementCardEntranceResp?) {
                    // A null response or a null flag passes null, which the cache reports to
                    // waiters as false and does not store.
                    onResult.invoke(resp?.getShow())
                }

                override fun onServerError(msg: String?, errorResponse: ApiErrorResponse?) {
                    AppLog.devLog("PregnancyAnnouncement entrance failed: $msg")
                    // Passing null releases the queued callbacks with false and leaves nothing
                    // cached, so the next check asks the server again.
                    onResult.invoke(null)
                }
            },
        )
    }

    fun check(userId: Long, isPregnacy: Boolean, gestationWeek: Int?, onResult: (Boolean) -> Unit) {
        cache.check(userId, isPregnacy, gestationWeek, onResult)
    }

    fun clear() {
        cache.clear()
    }
}
