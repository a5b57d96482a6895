package taltedex.eh.com.home.view.home.v2

import android.os.SystemClock
import com.taltedex.taltedex.common.biz.api.ServerApi
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils
import com.taltedex.taltedex.common.biz.utils.data.HomeTopTitleUtils
import com.taltedex.taltedex.common.http.client.HttpObserver
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse
import java.util.Date
import java.util.TimeZone
import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput
import taltedex.eh.com.datalibrary.configure.UserInfoSp
import taltedex.eh.com.datalibrary.db.entity.Temperature
import taltedex.eh.com.datalibrary.http.respModel.HomeAiCopyPrecheckResp
import taltedex.eh.com.datalibrary.http.respModel.HomeAiCopyReq
import taltedex.eh.com.datalibrary.http.respModel.HomeAiCopyResp
import taltedex.eh.com.home.presenter.HomeRevisionPresenter
import taltedex.eh.com.utillibrary.log.AppLog

/**
 * Home AI copy data pipeline.
 *
 *  - precheck: [taltedex.eh.com.datalibrary.http.respModel.HomeAiCopyPrecheckResp],
 *    cached for the process lifetime; a failed precheck is treated as not-eligible.
 *  - normal dedupe: [lastFetchTime] + [lastSignature]; success reuses 2h, failure backs off
 *    1min.
 *  - fast-forward refresh: force a network refresh after a log-change event and jump
 *    straight to the new copy, bypassing the 2h cache.
 *  - stale-response guard: monotonic [seq]; only the latest request may commit, an old
 *    response is dropped (no cache, no callback).
 */
class HomeAiCopyHelper {

    companion object {
        private const val TAG = "HomeAiCopy"

        private const val REFRESH_INTERVAL_MS = 2 * 60 * 60 * 1000L
        private const val FAILURE_BACKOFF_MS = 60 * 1000L
        // Minimum gap between real requests when the signature changed.
        private const val SIGNATURE_CHANGE_MIN_INTERVAL_MS = 10 * 1000L

        // cycleState codes.
        private const val CYCLE_STATE_PREGNANT = -1
        private const val CYCLE_STATE_NO_CYCLE = 0
        private const val CYCLE_STATE_PERIOD = 1
        private const val CYCLE_STATE_FOLLICULAR = 2
        private const val CYCLE_STATE_HIGH_FERTILITY = 3
        private const val CYCLE_STATE_PEAK_FERTILITY = 4
        private const val CYCLE_STATE_OVU = 5
        private const val CYCLE_STATE_FORECAST_OVU = 6
        private const val CYCLE_STATE_LUTEAL = 7
        private const val CYCLE_STATE_PERIOD_LATE = 8
        private const val CYCLE_STATE_FORECAST_PERIOD = 9
    }

    /** seq of the request currently allowed to commit; older in-flight responses are dropped. */
    private var seq = 0
    /**
     * Only the callback of the latest seq clears this.
     */
    private var requesting = false

    /** Wall-clock time of the last result commit (success or failure). */
    private var lastFetchTime = 0L

    /** Wall-clock of the last request dispatch; rate-limits pathological signature bursts. */
    private var lastRequestTime = 0L

    /** Request signature of the last dispatched request. */
    private var lastSignature: String? = null

    /** Whether the last commit was a failure (drives the 60s backoff branch). */
    private var lastWasFailure = false

    /** Last successful, usable copy response; null until first success / after a failure. */
    private var lastResp: HomeAiCopyResp? = null

    private var precheck: HomeAiCopyPrecheckResp? = null
    private var precheckRequesting = false

    /**
     * False until precheck resolves, so every refresh answers null before then.
     */
    val isEligible: Boolean get() = precheck?.isEligible == true

    /**
     * Falls back to 20 000 ms while precheck is unresolved.
     */
    fun loadingTimeoutMs(): Long = (precheck?.loadingTimeoutMs ?: 20_000).toLong()

    fun failedCyclesThreshold(): Int? = precheck?.failedCyclesThreshold

    /** Logged data changed: the next refresh asks for a new copy instead of keeping the last one. */
    fun invalidateForDataChange() {
        lastSignature = null
        lastFetchTime = 0L
    }

    /** The copy to render right now, or null while loading / not eligible / no success. */
    fun currentCopy(): HomeAiCopyResp? = lastResp?.takeIf { it.isUsable() }

    /**
     * Resolve precheck once per process. A failed precheck degrades to not-eligible
     * for this session.
     */
    fun ensurePrecheck(onResult: (Boolean) -> Unit) {
        val cached = precheck
        if (cached != null) {
            onResult(cached.isEligible)
            return
        }
        // A caller arriving while precheck is pending gets no callback.
        if (precheckRequesting) return
        precheckRequesting = true
        ServerApi.execute(ServerApi.apiService().precheckHomeAiCopy(),
            object : HttpObserver<HomeAiCopyPrecheckResp>() {
                override fun onSuccess(resp: HomeAiCopyPrecheckResp?) {
                    precheckRequesting = false
                    // A null body leaves precheck null, so the next ensurePrecheck requests again.
                    precheck = resp
                    AppLog.devLog("$TAG precheck eligible=${resp?.isEligible} threshold=${resp?.failedCyclesThreshold}")
                    onResult(resp?.isEligible == true)
                }

                override fun onServerError(httpCode: String, errorResponse: ApiErrorResponse) {
                    precheckRequesting = false
                    // Cache an ineligible result for this session.
                    precheck = HomeAiCopyPrecheckResp.notEligible()
                    AppLog.devLog("$TAG precheck error httpCode=$httpCode, treat as not eligible for this session")
                    onResult(false)
                }
            })
    }

    /**
     * Refresh the copy; the cached result is reused while the signature is unchanged and
     * the refresh interval (or failure backoff) has not elapsed.
     */
    fun refresh(req: HomeAiCopyReq, onLoading: () -> Unit = { }, onResult: (HomeAiCopyResp?) -> Unit) {
        doRefresh(req, force = false, onLoading, onResult)
    }

    /**
     * Log-change fast-forward refresh: force a network request for the new copy and jump
     * straight to it, bypassing the 2h/1min cache.
     */
    fun refreshAfterLog(
        req: HomeAiCopyReq,
        justLogged: List<String>,
        onLoading: () -> Unit = { },
        onResult: (HomeAiCopyResp?) -> Unit
    ) {
        // This mutates the caller's request object.
        req.justLogged = justLogged
        doRefresh(req, force = true, onLoading, onResult)
    }

    private fun doRefresh(
        req: HomeAiCopyReq,
        force: Boolean,
        onLoading: () -> Unit,
        onResult: (HomeAiCopyResp?) -> Unit
    ) {
        if (!isEligible) {
            onResult(null)
            return
        }
        val signature = req.localSignature()
        val now = System.currentTimeMillis()

        if (!force) {
            if (signature == lastSignature) {
                // Example: a failure committed at t, followed by a same-signature call at t+30s,
                // returns the null copy. At t+61s it refetches.
                val interval = if (lastWasFailure) FAILURE_BACKOFF_MS else REFRESH_INTERVAL_MS
                if (now - lastFetchTime < interval) {
                    // Signature unchanged and the interval has not elapsed -> reuse cache.
                    onResult(currentCopy())
                    return
                }
                // This is reached only after the interval has elapsed. An in-flight request for
                // this signature then answers with the current copy.
                if (requesting) {
                    // Same signature with a request in flight -> do not stack another one.
                    onResult(currentCopy())
                    return
                }
            } else {
                // Signature changed. A burst of real changes inside the minimum gap is
                // suppressed; this is a guard against rapid logging, not 2h throttling.
                if (now - lastRequestTime < SIGNATURE_CHANGE_MIN_INTERVAL_MS) {
                    AppLog.devLog("$TAG signature changed but within min interval, skip")
                    onResult(currentCopy())
                    return
                }
                // Drop the stale success immediately: the copy never shows the old
                // content while a new-signature request is in flight.
                lastResp = null
                // The null result is delivered before onLoading, so the caller sees the copy
                // cleared first.
                onResult(null)
            }
        }

        // Incrementing here supersedes every in-flight response, including a link-only refresh
        // that captured the previous value. Only the callback whose requestSeq still equals seq
        // may commit.
        val requestSeq = ++seq
        requesting = true
        lastRequestTime = now
        // Set at dispatch so same-signature calls during the flight take the dedupe branch instead
        // of the changed-signature branch.
        lastSignature = signature
        onLoading()

        val pendingReceipt = attachPendingReceipt(req)

        ServerApi.execute(ServerApi.apiService().generateHomeAiCopy(req),
            object : HttpObserver<HomeAiCopyResp>() {
                override fun onSuccess(resp: HomeAiCopyResp?) {
                    // The receipt is acknowledged and the response stamped before the stale check,
                    // because the server received the receipt even if this response is later
                    // dropped.
                    pendingReceipt?.let { ackReceipt(it) }
                    stamp(resp, req)
                    if (requestSeq != seq) {
                        // A newer request has started; drop this stale response entirely.
                        AppLog.devLog("$TAG drop stale success, seq=$requestSeq latest=$seq")
                        return
                    }
                    requesting = false
                    lastSignature = signature
                    lastFetchTime = System.currentTimeMillis()
                    lastWasFailure = false
                    // An unusable success is stored as null but still counts as a success, so the
                    // same signature reuses "no copy" for 2h.
                    lastResp = resp?.takeIf { it.isUsable() }
                    AppLog.devLog("$TAG onSuccess usable=${lastResp != null} goal=${resp?.goal} source=${resp?.source}")
                    onResult(lastResp)
                }

                override fun onServerError(httpCode: String, errorResponse: ApiErrorResponse) {
                    // A stale error leaves requesting untouched because the newer request owns
                    // that flag and will clear it.
                    if (requestSeq != seq) {
                        AppLog.devLog("$TAG drop stale error, seq=$requestSeq latest=$seq")
                        return
                    }
                    requesting = false
                    // Same signature: 60s backoff before retrying (not the 2h success branch).
                    lastSignature = signature
                    lastFetchTime = System.currentTimeMillis()
                    lastWasFailure = true
                    lastResp = null
                    AppLog.devLog("$TAG onServerError httpCode=$httpCode, backoff ${FAILURE_BACKOFF_MS}ms")
                    onResult(null)
                }
            })
    }

    /** Stamp the response with the local receive time and the request's local date. */
    private fun stamp(resp: HomeAiCopyResp?, req: HomeAiCopyReq) {
        if (resp == null) return
        // elapsedRealtime is monotonic, so this stamp is unaffected by wall-clock changes.
        resp.receivedAtElapsedMs = SystemClock.elapsedRealtime()
        resp.requestLocalDate = req.localDate
    }

    /**
     * Attach the pending receipt (if any) to the request. It is acknowledged only after a
     * successful response, so a failed request keeps it for the next one.
     */
    private fun attachPendingReceipt(req: HomeAiCopyReq): HomeAiCopyReq.ProductReceipt? {
        val pendingReceipt = try {
            HomeAiCopySignals.receiptStore().pending()
        } catch (e: Exception) {
            AppLog.devLog("$TAG read receipt failed: ${e.message}")
            null
        }
        // This always overwrites req.productReceipt, with null when nothing is pending or the read
        // failed.
        req.productReceipt = pendingReceipt
        return pendingReceipt
    }

    /**
     * Acknowledge a receipt that was sent with a successful request. Any failure is
     * swallowed so rendering is unaffected.
     */
    private fun ackReceipt(receipt: HomeAiCopyReq.ProductReceipt) {
        try {
            HomeAiCopySignals.receiptStore().onSentSuccessfully(receipt)
        } catch (e: Exception) {
            AppLog.devLog("$TAG ackReceipt failed: ${e.message}")
        }
    }

    /** Mark the retained entry of a product link as seen. */
    fun markProductSeen(resp: HomeAiCopyResp?) {
        if (!HomeAiCopyLinkPolicy.isProductLink(resp)) return
        try {
            HomeAiCopySignals.receiptStore().markSeen(resp?.fragmentLink?.rowId, resp?.requestLocalDate)
        } catch (e: Exception) {
            AppLog.devLog("$TAG markSeen failed: ${e.message}")
        }
    }

    /** On user click of a product link: mark that rowId's retained entry clicked. */
    fun markProductOpened(resp: HomeAiCopyResp?) {
        if (!HomeAiCopyLinkPolicy.isProductLink(resp)) return
        try {
            HomeAiCopySignals.receiptStore().markClicked(resp?.fragmentLink?.rowId, resp?.requestLocalDate)
        } catch (e: Exception) {
            AppLog.devLog("$TAG markClicked failed: ${e.message}")
        }
    }

    /**
     * Whether the request describes a sensitive state: after a miscarriage, a late period
     * with a negative hCG result, or a period start after at least the failed-cycles threshold
     * while trying to get pregnant.
     */
    fun isSensitiveState(req: HomeAiCopyReq): Boolean {
        if (req.postMiscarriage == true) return true
        if (req.periodLate == true && "NEGATIVE" == req.lastHcgResult) return true
        val threshold = failedCyclesThreshold()
        if (threshold != null && "GET_PREGNANT" == req.mode && req.periodStartedToday == true) {
            // A null failedCycles counts as 0. Example: with a threshold of 3, 3 failed cycles is
            // sensitive and 2 is not.
            if ((req.failedCycles ?: 0) >= threshold) return true
        }
        return false
    }

    private var linkRefreshing = false

    /**
     * After a link click, re-request and patch only the copy/link; the signature is not
     * touched. Consecutive link-only calls are mutually exclusive via [linkRefreshing].
     *
     * @return true if a network request was dispatched.
     */
    fun refreshLinkOnly(
        req: HomeAiCopyReq,
        clicked: HomeAiCopyResp,
        onOutcome: (HomeAiCopyLinkPolicy.LinkRefreshOutcome) -> Unit
    ): Boolean {
        if (linkRefreshing) {
            AppLog.devLog("$TAG link refresh in flight, ignore click")
            return false
        }
        // The in-flight check runs first, so an ignored click is logged even when not eligible.
        if (!isEligible) return false
        val linkReq = req.copyForLinkRefresh()
        linkRefreshing = true
        // Reads seq without incrementing it, so a link-only refresh never supersedes a normal
        // refresh. A normal refresh dispatched while this one is in flight makes its result drop.
        val requestSeq = seq
        // Attach the pending receipt like doRefresh; it is acknowledged on delivery.
        val pendingReceipt = attachPendingReceipt(linkReq)
        ServerApi.execute(ServerApi.apiService().generateHomeAiCopy(linkReq),
            object : HttpObserver<HomeAiCopyResp>() {
                override fun onSuccess(resp: HomeAiCopyResp?) {
                    // Cleared before the stale and usability checks so every successful path
                    // releases the lock. onOutcome is not called when the result is stale or
                    // unusable.
                    linkRefreshing = false
                    pendingReceipt?.let { ackReceipt(it) }
                    stamp(resp, linkReq)
                    if (requestSeq != seq) {
                        AppLog.devLog("$TAG drop link refresh, a newer request started")
                        return
                    }
                    val usable = resp?.takeIf { it.isUsable() }
                    if (usable == null) {
                        AppLog.devLog("$TAG link refresh got no usable copy, keep current")
                        return
                    }
                    // Only the copy and timing are patched. lastSignature, lastRequestTime and
                    // requesting stay as they were, and the 2h window restarts from now.
                    lastResp = usable
                    lastFetchTime = System.currentTimeMillis()
                    lastWasFailure = false
                    val outcome = HomeAiCopyLinkPolicy.afterLinkRefresh(
                        clicked, usable, SystemClock.elapsedRealtime()
                    )
                    AppLog.devLog("$TAG link refresh outcome=${outcome::class.java.simpleName} goal=${usable.goal}")
                    onOutcome(outcome)
                }

                override fun onServerError(httpCode: String, errorResponse: ApiErrorResponse) {
                    linkRefreshing = false
                    AppLog.devLog("$TAG link refresh error httpCode=$httpCode, keep current")
                    // Keep current copy and all refresh state.
                }
            })
        // True means only that a request was dispatched. A false return means no request and no
        // onOutcome.
        return true
    }

    /** Build the copy request from the current home state. */
    fun buildRequest(
        daysEntity: DayUnitDSOutput?,
        daysTesListModel: HomeRevisionPresenter.DayTestList?,
        date: Date,
        legacyTitle: String?,
        legacyDescription: String?
    ): HomeAiCopyReq {
        val req = HomeAiCopyReq()
        req.timeZone = TimeZone.getDefault().id
        req.legacyTitle = legacyTitle
        req.legacyDescription = legacyDescription

        // 1) Mode. TRACK_PREGNANCY is checked before the trackCycle flag.
        req.mode = when {
            // Pregnancy takes priority over the trackCycle flag.
            TrackCommonUtils.isPregnancyEffective() -> "TRACK_PREGNANCY"
            TrackCommonUtils.isTrackCycle -> "TRACK_CYCLE"
            else -> "GET_PREGNANT"
        }

        // 2) Mode readiness; null when it could not be read.
        val pregnancy = req.mode == "TRACK_PREGNANCY"
        req.modeLoaded = try {
            HomeAiCopySignals.modeLoaded(pregnancy, UserInfoSp.getInstance().hasGoalStatus(), TrackCommonUtils.isLogin)
        } catch (e: Exception) { AppLog.devLog("$TAG modeLoaded failed: ${e.message}"); null }

        // 3) PostMiscarriage = lastIsMis(date).
        req.postMiscarriage = HomeTopTitleUtils.getInstance().lastIsMis(date)

        // 4) Phase/cycle fields only when cycle data exists.
        req.hasCycleData = daysEntity != null

        // 5) Shared signal fields.
        HomeAiCopySignals.fill(req)
        // Each call has this side effect, so building a request counts as activity today.
        HomeAiCopySignals.markActiveToday()

        if (req.mode == "TRACK_PREGNANCY") {
            req.cyclePhase = "PREGNANT"
            // Pregnancy reports cycle data even when daysEntity is null.
            req.hasCycleData = true
            return req
        }
        if (daysEntity == null) {
            req.cyclePhase = "NO_CYCLE"
            return req
        }

        req.cyclePhase = phaseName(daysEntity)
        req.cycleDay = daysEntity.dayOfCycle
        req.forecast = daysEntity.isForecastData()
        req.periodLate = daysEntity.isLate
        // lateDays stays unset unless the period is late.
        if (daysEntity.isLate) {
            req.lateDays = daysEntity.lateDay
        }
        // -10 means there is no ovulation countdown.
        val daysToOvulation = daysEntity.homePageOvulation.takeIf { it != -10 }
        req.daysToOvulation = daysToOvulation
        req.daysToOvulationClean = HomeAiCopySignals.daysToOvulationClean(daysToOvulation, req.periodLate, req.cyclePhase)
        req.daysToNextPeriod = daysEntity.homePageNextMenstruation
        req.hasOpkThisCycle = daysEntity.cycleHaveLHTestList
        req.hasOpkToday = daysEntity.isTodayHaveTest()
        val temperatureList: List<Temperature>? = daysEntity.temperatureList
        // An empty list counts as no BBT, the same as null.
        req.hasBbtThisCycle = temperatureList != null && temperatureList.isNotEmpty()
        req.hasPdgThisCycle = daysEntity.isCycleHavePDGTestList()

        return req
    }

    /** Phase name sent to the server. */
    private fun phaseName(d: DayUnitDSOutput): String? = when (d.cycleState) {
        CYCLE_STATE_PREGNANT -> "PREGNANT"
        CYCLE_STATE_NO_CYCLE -> "NO_CYCLE"
        // Forecast and actual states share a name. req.forecast carries the distinction.
        CYCLE_STATE_PERIOD, CYCLE_STATE_FORECAST_PERIOD -> "PERIOD"
        CYCLE_STATE_FOLLICULAR -> "FOLLICULAR"
        CYCLE_STATE_HIGH_FERTILITY -> "HIGH_FERTILITY"
        CYCLE_STATE_PEAK_FERTILITY -> "PEAK_FERTILITY"
        CYCLE_STATE_OVU, CYCLE_STATE_FORECAST_OVU -> "OVULATION"
        CYCLE_STATE_LUTEAL -> "LUTEAL"
        CYCLE_STATE_PERIOD_LATE -> "PERIOD_LATE"
        else -> null
    }


}
