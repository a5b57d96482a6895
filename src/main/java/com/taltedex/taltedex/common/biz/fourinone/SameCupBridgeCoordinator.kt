/*
 * Decides whether a just-saved test strip should trigger a server-driven popup linking it to a
 * four-in-one test, and opens that popup as a Flutter page on the current activity. A call to
 * preview first runs cheap checks on the calling thread: login, strip type, entry kind, same-day
 * date and a cached bound flag. Only then does it reload the strip from the database on the work
 * scheduler and post its raw values to the server under a three-second timeout. The server's
 * prompt is turned into dialog arguments, or null, and handed to the callback on the result
 * scheduler. previewAndOpen wraps preview and opens the dialog only if the activity seen at call
 * time is still the topmost live and visible one.
 */
package com.taltedex.taltedex.common.biz.fourinone

import android.app.Activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.google.gson.JsonParser
import com.taltedex.taltedex.common.biz.api.ServerApi
import com.taltedex.taltedex.common.biz.api.entity.req.testplan.TestPlanBridgePreviewReq
import com.taltedex.taltedex.common.biz.api.entity.req.testplan.TestPlanBridgeStripInfo
import com.taltedex.taltedex.common.biz.api.entity.response.testplan.TestPlanBridgePreviewResp
import com.taltedex.taltedex.common.biz.api.entity.response.testplan.TestPlanBridgePromptResp
import com.taltedex.taltedex.common.biz.route.FlutterPage

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

import taltedex.eh.com.datalibrary.configure.AppSp
import taltedex.eh.com.datalibrary.db.client.DBManager
import taltedex.eh.com.datalibrary.db.entity.TestStrip
import taltedex.eh.com.datalibrary.db.greendao.TestStripDao
import taltedex.eh.com.datalibrary.main.MemData
import taltedex.eh.com.utillibrary.log.AppLog
import taltedex.eh.com.utillibrary.util.ActivityManagerUtil

/**
 * Same-cup bridge towards 4in1. The app only gates (cheap local checks: logged in,
 * eligible entry/type, cached "ever bound 4in1") and forwards raw strip facts to the server,
 * which decides whether the bridge is shown.
 *
 * The collaborators are injected; [instance] wires the production implementations.
 */
class SameCupBridgeCoordinator(
    private val previewApi: (TestPlanBridgePreviewReq) -> Observable<TestPlanBridgePreviewResp>,

    private val savedStripLoader: (String) -> TestStrip?,

    private val todayProvider: () -> String,

    private val loggedIn: () -> Boolean,

    private val cachedHasBoundFourInOne: () -> Boolean?,

    private val liveHostProvider: () -> Any?,

    private val hostVisible: (Any) -> Boolean,

    private val dialogOpener: (Any, SameCupBridgeDialogArgs) -> Unit,

    private val workScheduler: Scheduler,

    private val resultScheduler: Scheduler,

    private val timeoutScheduler: Scheduler,

    private val logger: (String) -> Unit,
) {
    /**
     * Receives the outcome of preview: dialog arguments when the server asks for the popup, null
     * in every other case.
     */
    fun interface Callback {

        fun onResult(dialogArgs: SameCupBridgeDialogArgs?)
    }

    companion object {
        const val PARAM_ANALYTE = "analyte"

        const val PARAM_CYCLE_NUMBER = "cycleNumber"

        const val PARAM_ACTION_ROUTE = "actionRoute"

        const val EXTRA_ENTRY = "sameCupBridgeEntry"

        /** Flutter route of the bridge popup. */
        const val ROUTE_PATH = "test_plan/same_cup_bridge_dialog"

        const val ENTRY_NEW = "NEW"

        const val ENTRY_MANUAL_INPUT = "MANUAL_INPUT"

        const val ENTRY_EDIT = "EDIT"

        /**
         * Applies to the whole chain from the database read to the server reply; on expiry the
         * error path reports null.
         */
        const val TIMEOUT_MS = 3000L

        private const val TYPE_LH = 1

        private const val TYPE_PDG = 2

        private const val TYPE_LH_SEMI = 4

        const val FIELD_HAS_BOUND_FOUR_IN_ONE = "hasBoundFourInOne"

        /**
         * The user id is appended directly, so user 42 reads the key prefix followed by 42.
         */
        const val FOUR_IN_ONE_ENTRY_STATE_KEY_PREFIX = "four_in_one_entry_state_v1_"

        /**
         * Yields null for a null or blank string, invalid JSON, a non-object root, or a missing or
         * non-boolean field; only a real JSON boolean is returned. The early returns inside
         * runCatching leave the whole function, because the lambda is inline.
         */
        internal fun parseCachedHasBoundFourInOne(jsonStr: String?): Boolean? {
            if (jsonStr == null || jsonStr.isBlank()) return null
            return runCatching {
                val el = JsonParser().parse(jsonStr)
                val obj = if (el.isJsonObject) el.asJsonObject else return null
                val field = obj.get(FIELD_HAS_BOUND_FOUR_IN_ONE)
                if (field == null || !field.isJsonPrimitive) return null
                val prim = field.asJsonPrimitive
                if (!prim.isBoolean) return null
                prim.asBoolean
            }.getOrNull()
        }

        /**
         * All checks must pass in order: logged in, type 1, 2 or 4, and one of the three entry
         * constants. A null entry fails, so callers that pass the check can rely on a non-null
         * entry.
         */
        internal fun isEligible(stripType: Int, stripTestDate: String?, entry: String?, today: String, isLoggedIn: Boolean): Boolean {
            if (!isLoggedIn) return false
            val eligibleType =
                stripType == TYPE_LH ||
                    stripType == TYPE_PDG ||
                    stripType == TYPE_LH_SEMI
            if (!eligibleType) return false
            val eligibleEntry =
                entry == ENTRY_NEW ||
                    entry == ENTRY_MANUAL_INPUT ||
                    entry == ENTRY_EDIT
            if (!eligibleEntry) return false
            // This is a prefix match on today's string, so a longer timestamp that starts with
            // today's date passes. A shorter string or a null date fails.
            if (stripTestDate == null || stripTestDate.length < today.length) return false
            return stripTestDate.substring(0, today.length) == today
        }

        /**
         * Null when the response is null or any of analyte, cycle number or route is missing; an
         * empty analyte or route also counts as missing.
         */
        internal fun toDialogArgs(resp: TestPlanBridgePromptResp?): SameCupBridgeDialogArgs? {
            val analyte = resp?.analyte
            val cycle = resp?.cycleNumber
            val route = resp?.actionRoute
            if (analyte == null || analyte.isEmpty() || cycle == null || route == null || route.isEmpty()) {
                return null
            }
            return SameCupBridgeDialogArgs(analyte, cycle, route)
        }

        internal fun fourInOneEntryStateCacheKey(userId: Long): String {
            return FOUR_IN_ONE_ENTRY_STATE_KEY_PREFIX + userId
        }

        /**
         * Scans from the last element, the top of the stack, downward. For [A alive, B finishing],
         * it skips B and returns A; it returns null when nothing is alive.
         */
        internal fun <T> findLiveHost(stackBottomToTop: List<T>, isAlive: (T) -> Boolean): T? {
            for (i in stackBottomToTop.indices.reversed()) {
                val candidate = stackBottomToTop[i]
                if (isAlive.invoke(candidate)) return candidate
            }
            return null
        }

        // Manual values win as soon as a manual C has been entered.
        private fun preferredT(measurement: SameCupBridgeMeasurement): Float {
            return if (measurement.manualC > 0f) measurement.manualT else measurement.autoT
        }

        private fun preferredC(measurement: SameCupBridgeMeasurement): Float {
            return if (measurement.manualC > 0f) measurement.manualC else measurement.autoC
        }

        @JvmStatic
        fun persistedAfterEdit(before: SameCupBridgeMeasurement, manualT: Float, manualC: Float): SameCupBridgeMeasurement {
            // If neither new value is positive, the stored measurement stays untouched. Otherwise
            // both manual fields are replaced together, even when one of them is zero.
            if (!(manualT > 0f) && !(manualC > 0f)) return before
            return before.copy(
                manualT = manualT,
                manualC = manualC,
            )
        }

        @JvmStatic
        fun bridgeRelevantEditHappened(before: SameCupBridgeMeasurement, afterT: Float, afterC: Float, valueChanged: Boolean): Boolean {
            if (valueChanged) return true
            val after = persistedAfterEdit(before, afterT, afterC)
            return preferredT(before) != preferredT(after) ||
                preferredC(before) != preferredC(after)
        }

        @JvmStatic
        fun editPageEntryToPreview(isManualInput: Boolean, before: SameCupBridgeMeasurement?, afterT: Float, afterC: Float, valueChanged: Boolean): String? {
            if (isManualInput) return ENTRY_MANUAL_INPUT
            if (before == null) return null
            return if (bridgeRelevantEditHappened(before, afterT, afterC, valueChanged)) ENTRY_EDIT else null
        }

        /**
         * Copies the stored row's raw fields as they are, without interpreting them; the server
         * makes the decision.
         */
        internal fun buildRequest(row: TestStrip, entry: String, today: String): TestPlanBridgePreviewReq {
            val req = TestPlanBridgePreviewReq()
            req.setLocalDate(today)
            req.setEntry(entry)
            val info = TestPlanBridgeStripInfo()
            info.setStripId(row.getStrip_id())
            info.setType(row.getType())
            info.setTestDate(row.getTest_date())
            info.setResult(row.getResult())
            info.setAutoResult(row.getAutoResult())
            info.setAutoT(row.getAutoT())
            info.setAutoC(row.getAutoC())
            info.setManualT(row.getManualT())
            info.setManualC(row.getManualC())
            info.setLhLevel(row.getLhLevel())
            info.setLhPeak(row.getLhpeak())
            info.setAutoPeak(row.getAutoPeak())
            info.setLogoType(row.getLogoType())
            req.setStrip(info)
            return req
        }

        /**
         * Returns the first row that matches the current user and strip id and is not marked
         * deleted, or null if none exists.
         */
        private fun loadSavedStrip(stripId: String): TestStrip? {
            val rows = DBManager.getDaoInstance().testStripDao
                .queryBuilder()
                .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                .where(TestStripDao.Properties.Deleted.notEq(1))
                .where(TestStripDao.Properties.Strip_id.eq(stripId))
                .limit(1)
                .list()
            return rows.firstOrNull()
        }

        /**
         * Non-positive user ids and failed preference reads both end as null. Null means unknown
         * and does not block preview; only a cached false does.
         */
        private fun readCachedHasBoundFourInOne(userId: Long): Boolean? {
            if (userId <= 0L) return null
            return parseCachedHasBoundFourInOne(
                runCatching {
                    AppSp.getInstance().getStringValue(
                        fourInOneEntryStateCacheKey(userId),
                        "",
                    )
                }.getOrNull(),
            )
        }

        /**
         * Built lazily on first access. The date is formatted as yyyy-MM-dd in the device's
         * default time zone, and the host is the topmost activity that is neither finishing nor
         * destroyed.
         */
        @JvmStatic
        val instance: SameCupBridgeCoordinator by lazy {
            SameCupBridgeCoordinator(
                previewApi = { req -> ServerApi.apiService().previewSameCupBridge(req) },
                savedStripLoader = ::loadSavedStrip,
                todayProvider = { SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date()) },
                loggedIn = {
                    MemData.userId > 0L &&
                        !MemData.getAuthToken().isNullOrEmpty()
                },
                cachedHasBoundFourInOne = {
                    readCachedHasBoundFourInOne(MemData.userId)
                },
                liveHostProvider = {
                    val stack = ArrayList(ActivityManagerUtil.getActivityStack())
                    findLiveHost(stack) { activity ->
                        !activity.isFinishing && !activity.isDestroyed
                    }
                },
                hostVisible = { host ->
                    (host as? LifecycleOwner)
                        ?.lifecycle
                        ?.currentState
                        ?.isAtLeast(Lifecycle.State.STARTED) == true
                },
                dialogOpener = { host, args ->
                    (host as? Activity)?.let { openFlutterDialog(it, args) }
                },
                logger = { msg -> AppLog.d(msg) },
                workScheduler = Schedulers.io(),
                resultScheduler = AndroidSchedulers.mainThread(),
                timeoutScheduler = Schedulers.computation(),
            )
        }

        /**
         * Open failures are logged and swallowed, so a navigation error never reaches callers.
         */
        private fun openFlutterDialog(activity: Activity, args: SameCupBridgeDialogArgs) {
            runCatching {
                FlutterPage.openFlutterPage(ROUTE_PATH)
                    .withBoolean("isPopWindow", true)
                    .withString(PARAM_ANALYTE, args.analyte)
                    .withInt(PARAM_CYCLE_NUMBER, args.cycleNumber)
                    .withString(PARAM_ACTION_ROUTE, args.actionRoute)
                    .navigation(activity)
            }.onFailure { failure ->
                AppLog.e("same cup bridge dialog open failed: $failure")
            }
        }
    }

    /**
     * Opens on whatever activity is topmost and alive right now, with no visibility check, unlike
     * previewAndOpen.
     */
    fun openDialog(args: SameCupBridgeDialogArgs) {
        val host = liveHostProvider.invoke()
        if (host == null) {
            logger.invoke("same cup bridge dialog dropped: no live host activity")
            return
        }
        dialogOpener.invoke(host, args)
    }

    /**
     * Returns null and calls back at once with null when a cheap check rejects the strip.
     * Otherwise the callback arrives later, and disposing the returned handle before then means no
     * callback at all.
     */
    fun preview(stripId: String?, stripType: Int, stripTestDate: String?, entry: String?, callback: Callback): Disposable? {
        val today = todayProvider.invoke()
        if (stripId.isNullOrEmpty() || !isEligible(stripType, stripTestDate, entry, today, loggedIn.invoke())) {
            callback.onResult(null)
            return null
        }
        // The cache is three-valued: only an explicit false skips the request, while null or true
        // go on to the server.
        if (cachedHasBoundFourInOne.invoke() == false) {
            logger.invoke("same cup bridge preview skipped: cached entry state says never bound 4in1")
            callback.onResult(null)
            return null
        }
        // The callback receives at most one result.
        val delivered = AtomicBoolean(false)
        // A successful value is followed by onComplete, which would deliver null a second time.
        // The flag makes the first delivery win, so a received value is never overwritten.
        val toMain: (SameCupBridgeDialogArgs?) -> Unit = { args ->
            if (delivered.compareAndSet(false, true)) callback.onResult(args)
        }
        // Deferred so that the database read runs on the work scheduler at subscribe time. The
        // stored row is checked again with its own type and date, because it may differ from the
        // values the caller passed. A missing or ineligible row completes empty, and the
        // completion action then reports null.
        val disposable = Observable.defer {
            val row = savedStripLoader.invoke(stripId)
            if (row == null || !isEligible(row.getType(), row.getTest_date(), entry, today, true)) {
                Observable.empty<TestPlanBridgePreviewResp>()
            } else {
                // entry cannot be null here, because isEligible rejected null entries above.
                previewApi.invoke(buildRequest(row, entry!!, today))
            }
        }.subscribeOn(workScheduler)
            .timeout(TIMEOUT_MS, TimeUnit.MILLISECONDS, timeoutScheduler)
            .observeOn(resultScheduler)
            .subscribe(
                Consumer { resp -> toMain.invoke(toDialogArgs(resp.bridgePrompt)) },
                Consumer<Throwable> { t ->
                    logger.invoke("same cup bridge preview dropped: $t")
                    // A timeout, network error or database error all end up here as a null result.
                    toMain.invoke(null)
                },
                Action { toMain.invoke(null) },
            )
        return disposable
    }

    /**
     * Records the host at call time, so a dialog is not shown on a different screen if the user
     * navigates away before the reply arrives.
     */
    fun previewAndOpen(stripId: String?, stripType: Int, stripTestDate: String?, entry: String?): Disposable? {
        val host = liveHostProvider.invoke()
        // Held weakly, so a slow request does not keep a closed activity alive.
        val hostWeak = if (host != null) WeakReference<Any?>(host) else null
        return preview(stripId, stripType, stripTestDate, entry, object : Callback {
            override fun onResult(dialogArgs: SameCupBridgeDialogArgs?) {
                dialogArgs?.let { openDialogOnExpectedHost(it, hostWeak) }
            }
        })
    }

    private fun openDialogOnExpectedHost(args: SameCupBridgeDialogArgs, expectedHost: WeakReference<Any?>?) {
        val expected = expectedHost?.get()
        val live = liveHostProvider.invoke()
        // Four conditions must all hold: the original host still exists, is still the topmost live
        // one by identity, and is at least STARTED. Hosts that are not LifecycleOwners are never
        // treated as visible.
        if (expected == null ||
            live == null ||
            live !== expected ||
            hostVisible.invoke(live) != true
        ) {
            logger.invoke("same cup bridge dialog dropped: host left or not visible")
            return
        }
        dialogOpener.invoke(live, args)
    }
}
