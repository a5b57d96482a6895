/*
 * Aggregates the outcome of one restore-purchase run into a single result event and keeps a
 * bounded record of verified purchase tokens. A caller opens a Session with begin and registers it
 * with beginDispatch. Each submission gets the session from onSubmissionStarted and later calls
 * onSubmissionSucceeded or onSubmissionFailed, and endDispatch seals the session. The global
 * dispatching field hands the session from the launch response to the submission callbacks, while
 * session counters change only under a lock on that session. Settlement happens once, when a
 * sealed session has finished at least as many submissions as it started, and the reporter is
 * invoked after the lock is released.
 */
package com.taltedex.taltedex.payment.utils

import android.content.Context

import com.android.billingclient.api.BillingClient

import com.taltedex.taltedex.common.biz.utils.CommonEventProperty
import com.taltedex.taltedex.common.biz.utils.TrackerUtilsV2

import taltedex.eh.com.datalibrary.App

/**
 * 產出 `track_code == restore_purchase_result` 的 restore 結果事件。
 *
 * 按 restore 流程彙總事件，支援同一個 trigger 下多筆 purchase 的結算：
 *  - 必須先 [begin] 開 session 才會追蹤
 *  - [beginDispatch] 回應碼為 OK 時設為 active dispatching session，否則立即以 failed 結算
 *  - [onSubmissionStarted] 在每個 purchase/order 送出前呼叫
 *  - [onSubmissionSucceeded] / [onSubmissionFailed] 對應送出結果
 *  - [endDispatch] 表示該 Google 回呼鏈已處理完，不會再送新 purchase/order；封口後待所有送出完成即結算
 *
 * 判定邏輯：
 *  - started == 0 → 僅 trigger=verify_retry 時報 not_found
 *  - 有任何 failed → failed（不另報 success）
 *  - 否則 success
 *  - 有明確 PCOS → restored_pcos=true
 *  - 僅 unknown backend domain → 不帶 restored_pcos
 *  - 既無 PCOS 也無 unknown 且有成功筆數 → restored_pcos=false
 */
internal object GooglePlayRestoreResultTracker {

    /** restore 觸發來源 */
    internal const val TRIGGER_VERIFY_RETRY = "verify_retry"
    internal const val TRIGGER_APP_LAUNCH = "app_launch"

    /** restore_result 列舉 */
    internal const val RESULT_SUCCESS = "success"
    internal const val RESULT_FAILED = "failed"
    internal const val RESULT_NOT_FOUND = "not_found"

    /** error_source 列舉 */
    internal const val ERROR_SOURCE_GOOGLE_PLAY = "google_play"
    internal const val ERROR_SOURCE_NETWORK = "network"
    internal const val ERROR_SOURCE_BACKEND = "backend"

    /** 已驗證交易 key 上限，避免長期累積 */
    internal const val MAX_VERIFIED_PURCHASES = 100

    internal const val KEY_RESTORE_TRIGGER = "restore_trigger"
    internal const val KEY_RESTORE_RESULT = "restore_result"
    internal const val KEY_PURCHASE_COUNT = "purchase_count"
    internal const val KEY_PRODUCT_TYPE = "product_type"
    internal const val KEY_RESTORED_PCOS = "restored_pcos"
    internal const val KEY_ERROR_SOURCE = "error_source"
    internal const val KEY_ERROR_CODE = "error_code"

    /** 已驗證交易 key 集合，預設存於 SharedPreferences（可替換） */
    @Volatile
    internal var verifiedPurchases = VerifiedPurchaseKeys(
        load = { verifiedPrefs()?.getString(PREF_KEY_VERIFIED, null) },
        save = { csv -> verifiedPrefs()?.edit()?.putString(PREF_KEY_VERIFIED, csv)?.apply() },
    )

    /** 結果事件上報，預設走 TrackerUtilsV2（可替換） */
    @Volatile
    internal var reporter: (Map<String, Any>) -> Unit = { values ->
        TrackerUtilsV2.trackEventByBusiness(
            "restore_purchase_result",
            commonProperty(),
            values,
        )
    }

    /**
     * Only one session is dispatching at a time: a later beginDispatch replaces it, and
     * endDispatch clears it only when it still points at the same session.
     */
    @Volatile
    private var dispatching: Session? = null

    /** 以逗號分隔字串保存的已驗證 key 清單 */
    internal class VerifiedPurchaseKeys(
        private val load: () -> String?,
        private val save: (String) -> Unit,
        private val max: Int = MAX_VERIFIED_PURCHASES,
    ) {
        @Synchronized
        fun contains(key: String): Boolean = read().contains(key)

        /**
         * 最新在尾；已存在的 key 移到尾端，超過 max 時自最舊端丟棄。
         */
        @Synchronized
        fun add(key: String) {
            val existing = read()
            // Re-adding the newest key skips the read-trim-write cycle, so verifying the same
            // token repeatedly causes no write.
            if (existing.lastOrNull() == key) return
            val trimmed = existing.filterNot { it == key }
            // Example with max 3: stored "a,b,c" plus "a" becomes b,c,a, and "a,b,c" plus "d"
            // becomes b,c,d, dropping the oldest.
            val merged = (trimmed + key).takeLast(max)
            save(merged.joinToString(SEPARATOR))
        }

        /**
         * A missing or empty stored string yields an empty list because empty fragments are
         * filtered out.
         */
        private fun read(): List<String> = (load() ?: "")
            .split(SEPARATOR).filter { it.isNotEmpty() }

        private companion object {
            const val SEPARATOR = ","
        }
    }

    /**
     * Restore 流程進行中的彙總狀態。
     */
    internal class Session(
        internal val trigger: String,
        internal val productType: String,
    ) {
        /** 已開始送出的筆數 */
        internal var started: Int = 0
        /** 已完成處理（success + failed） */
        internal var finished: Int = 0
        internal var failed: Int = 0
        internal var pcosRestored: Boolean = false
        internal var unknownDomainRestored: Boolean = false
        internal var firstErrorSource: String? = null
        internal var firstErrorCode: String? = null
        /** 該 Google 回呼鏈已處理完，不會再送新的 purchase/order */
        internal var sealed: Boolean = false
        /**
         * Once true, settleIfDone and onGoogleFailure produce nothing more for this session.
         */
        internal var reported: Boolean = false
    }

    /** trigger 為空時不追蹤，回 null。 */
    @JvmStatic
    fun begin(trigger: String?, productType: String): Session? {
        // Every session-taking method returns early on a null session, so an untracked run only
        // records tokens through onSubmissionSucceeded.
        if (trigger.isNullOrEmpty()) return null
        return Session(trigger, productType)
    }

    /**
     * 在 GMS `launchBillingFlow` 回應後呼叫。
     *
     * [launchResponseCode] 不是 OK（含 USER_CANCELED / ITEM_ALREADY_OWNED 等）時立即結算為 failed；
     * 否則設為目前的 dispatching session。
     */
    @JvmStatic
    fun beginDispatch(session: Session?, launchResponseCode: Int) {
        session ?: return
        if (launchResponseCode != BillingClient.BillingResponseCode.OK) {
            // A launch failure reports failed with error_source google_play, purchase_count 0 and
            // the response code as text, and it seals the session so no later settlement reports
            // it again.
            onGoogleFailure(session, launchResponseCode)
            return
        }
        dispatching = session
    }

    /**
     * `onPurchasesUpdated` 處理完成後呼叫；本次 Google 回呼鏈視為封口，
     * 不應再送新的 purchase/order。
     */
    @JvmStatic
    fun endDispatch(session: Session?) {
        session ?: return
        // The reference comparison keeps an older session's end from clearing a newer session that
        // beginDispatch has since installed.
        if (dispatching === session) dispatching = null
        val payload = synchronized(session) {
            // Because synchronized is inline, this return exits endDispatch itself; an already
            // reported session is not sealed.
            if (session.reported) return
            session.sealed = true
            // Sealing may settle at once: with started 2 and finished 2 the result is reported
            // here, whereas with finished 1 the last completion callback reports it.
            settleIfDone(session)
        }
        payload?.let { reporter(it) }
    }

    /**
     * Google 本身的失敗：session 立即封口，若尚未上報則以 failed 上報。
     */
    @JvmStatic
    fun onGoogleFailure(session: Session?, responseCode: Int) {
        session ?: return
        val payload = synchronized(session) {
            if (session.reported) return
            session.sealed = true
            session.reported = true
            googleFailureValues(session, responseCode)
        }
        reporter(payload)
    }

    /**
     * 開始送出一筆 purchase 時呼叫。
     *
     * @return 目前的 dispatching [Session]；沒有時回 null。
     */
    @JvmStatic
    fun onSubmissionStarted(): Session? {
        val session = dispatching ?: return null
        // The count rises before the outcome is known, which keeps settleIfDone waiting until
        // finished catches up.
        synchronized(session) { session.started++ }
        return session
    }

    /**
     * [purchaseToken] 非 null 且非空時一併登記為已驗證交易；與 session 是否存在、
     * `restored_pcos` 的分支無關。
     */
    @JvmStatic
    fun onSubmissionSucceeded(
        session: Session?,
        pcosVerified: Boolean?,
        purchaseToken: String?,
    ) {
        // The token is recorded first and even for a null session, so wasVerifiedBefore reflects
        // it whether or not the run is tracked.
        markVerified(purchaseToken)
        session ?: return
        val payload = synchronized(session) {
            session.finished++
            when (pcosVerified) {
                // true marks a PCOS restore, null marks an unknown backend domain, and false
                // changes nothing, which leaves restored_pcos=false possible at settlement.
                true -> session.pcosRestored = true
                null -> session.unknownDomainRestored = true
                false -> Unit
            }
            settleIfDone(session)
        }
        payload?.let { reporter(it) }
    }

    /**
     * 第一筆失敗時記錄 error_code（優先取 [errorSource]，空白時取 [errorCode]），
     * error_source 由 [errorSource] 判斷。
     */
    @JvmStatic
    fun onSubmissionFailed(
        session: Session?,
        errorSource: String?,
        errorCode: String?,
    ) {
        session ?: return
        val payload = synchronized(session) {
            session.finished++
            session.failed++
            if (session.firstErrorSource == null) {
                // Example: errorSource " SOCKET_TIMEOUT " with errorCode "500" stores error_code
                // SOCKET_TIMEOUT and source network; a blank errorSource with "500" stores 500 and
                // backend.
                session.firstErrorCode = errorSource?.trim()?.takeIf { it.isNotEmpty() }
                    ?: errorCode?.trim()?.takeIf { it.isNotEmpty() }
                session.firstErrorSource = errorSourceOf(errorSource)
            }
            settleIfDone(session)
        }
        payload?.let { reporter(it) }
    }

    private fun markVerified(purchaseToken: String?) {
        if (purchaseToken.isNullOrEmpty()) return
        // Storage exceptions are caught here, so a failing preference store does not throw out of
        // the success callback.
        runCatching { verifiedPurchases.add(purchaseKey(purchaseToken)) }
    }

    /**
     * session 已封口且 finished >= started 時才結算並回傳要上報的值；否則回 null。
     */
    private fun settleIfDone(session: Session): Map<String, Any>? {
        if (session.reported) return null
        if (!session.sealed || session.finished < session.started) return null
        // The session is marked reported before the not_found check, so a session with no
        // submissions and a trigger other than verify_retry closes without ever reporting.
        session.reported = true

        if (session.started == 0) {
            if (session.trigger != TRIGGER_VERIFY_RETRY) return null
            return baseValues(
                session = session,
                restoreResult = RESULT_NOT_FOUND,
                purchaseCount = 0,
            )
        }

        // Example: started 3, finished 3 and failed 1 give failed with purchase_count 3 and the
        // first failure's source and code; failed 0 gives success.
        val result = if (session.failed > 0) RESULT_FAILED else RESULT_SUCCESS
        val values = baseValues(session, result, session.started)
        if (session.failed > 0) {
            values[KEY_ERROR_SOURCE] = session.firstErrorSource ?: ERROR_SOURCE_BACKEND
            session.firstErrorCode?.let { values[KEY_ERROR_CODE] = it }
        }
        if (session.pcosRestored) {
            values[KEY_RESTORED_PCOS] = true
            return values
        }
        // This check comes after pcosRestored, so a mix of PCOS and unknown-domain successes still
        // reports true.
        if (session.unknownDomainRestored) return values
        // 無 PCOS 也無 unknown domain，且有成功筆數時：restored_pcos=false
        if (session.finished > session.failed) {
            values[KEY_RESTORED_PCOS] = false
        }
        return values
    }

    /**
     * Only the exact trimmed values NETWORK_ERROR and SOCKET_TIMEOUT map to network; null, blank
     * or any other value maps to backend.
     */
    internal fun errorSourceOf(errorCode: String?): String = when (errorCode?.trim()) {
        "NETWORK_ERROR", "SOCKET_TIMEOUT" -> ERROR_SOURCE_NETWORK
        else -> ERROR_SOURCE_BACKEND
    }

    private fun baseValues(
        session: Session,
        restoreResult: String,
        purchaseCount: Int,
    ): HashMap<String, Any> = hashMapOf(
        KEY_RESTORE_RESULT to restoreResult,
        KEY_RESTORE_TRIGGER to session.trigger,
        KEY_PRODUCT_TYPE to session.productType,
        KEY_PURCHASE_COUNT to purchaseCount,
    )

    internal fun googleFailureValues(session: Session, responseCode: Int): Map<String, Any> {
        val values = baseValues(session, RESULT_FAILED, 0)
        values[KEY_ERROR_SOURCE] = ERROR_SOURCE_GOOGLE_PLAY
        values[KEY_ERROR_CODE] = responseCode.toString()
        return values
    }

    internal fun commonProperty(): CommonEventProperty = CommonEventProperty.Companion.builder()
        .scenarioName("Membership")
        .moduleName("Restore")
        .build()

    /**
     * When App.getInstance() is null this yields null, so load returns nothing and save writes
     * nothing.
     */
    private fun verifiedPrefs() = App.getInstance()?.applicationContext
        ?.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    /** 以已驗證 key 集合判斷交易是否曾驗證過；出錯時回 false。 */
    @JvmStatic
    fun wasVerifiedBefore(purchaseToken: String?): Boolean {
        if (purchaseToken.isNullOrEmpty()) return false
        return runCatching { verifiedPurchases.contains(purchaseKey(purchaseToken)) }
            .getOrDefault(false)
    }

    /**
     * Keys are the first 32 characters of what GoogleNoOrderPurchaseStore.key derives from the
     * token, and both recording and lookup go through this function.
     */
    internal fun purchaseKey(purchaseToken: String): String =
        GoogleNoOrderPurchaseStore.key(purchaseToken).take(32)

    private const val PREF_NAME = "google_play_restore_track"
    private const val PREF_KEY_VERIFIED = "verified_purchase_keys"

    /**
     * 純函式：restore 已啟用、未在進行中，且沒有購買紀錄或 [force] 時為 true。
     */
    @JvmStatic
    fun isPendingRestore(
        hasPurchases: Boolean,
        force: Boolean,
        isRestoreEnabled: Boolean,
        isRestoreInProgress: Boolean,
    ): Boolean = isRestoreEnabled && !isRestoreInProgress && (!hasPurchases || force)
}
