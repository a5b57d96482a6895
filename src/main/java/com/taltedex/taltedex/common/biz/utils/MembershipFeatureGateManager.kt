/*
 * Decides whether feature entrances show a paywall for members that
 * MembershipUtils.isNoneOrBronze() accepts, using per-account gate flags held in a
 * MembershipFeatureGateState and mirrored in UserInfoSp. Each access to that state takes one lock.
 * It loads the stored flags once, then matches the state to the signed-in user before reading. A
 * refresh takes a request token under the lock, calls the server outside it, and passes the answer
 * back with that token, so answers for an old account or generation are dropped. Stored answers
 * are persisted, and a MembershipFeatureGateChanged event is posted when the chart gate's
 * effective value flips.
 */
package com.taltedex.taltedex.common.biz.utils

import android.content.Context
import android.text.TextUtils
import com.taltedex.taltedex.common.biz.api.ServerApi
import com.taltedex.taltedex.common.biz.api.entity.response.membership.MemberFeatureGateStatusResp
import com.taltedex.taltedex.common.http.client.HttpObserver
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse
import org.simple.eventbus.EventBus
import taltedex.eh.com.datalibrary.configure.UserInfoSp
import taltedex.eh.com.datalibrary.main.MemData
import taltedex.eh.com.datalibrary.util.OrderTrackManager
import taltedex.eh.com.utillibrary.log.AppLog

object MembershipFeatureGateManager {
    const val ENTRANCE_CHART = "CHART"
    const val ENTRANCE_WEEKLY_TRIMESTER = "PREGNANCY_WEEKLY_TRIMESTER_LOCKED_CONTENT"
    const val ENTRANCE_BUMP_PIC = "PREGNANCY_BUMP_PIC"
    const val ENTRANCE_MY_WEIGHT = "PREGNANCY_MY_WEIGHT"

    /**
     * Tracking codes sent to OrderTrackManager only after a paywall has actually been opened.
     */
    const val FM_CHART = "255"
    const val FM_WEEKLY_TRIMESTER = "256"
    const val FM_BUMP_PIC = "257"
    const val FM_MY_WEIGHT = "258"

    /**
     * Guards state and initialized; methods whose names end in Locked expect it to be held
     * already.
     */
    private val lock = Any()
    private val state = MembershipFeatureGateState(CACHE_TTL_MS)

    /**
     * Storage for the last stored answer; clearPersistedCacheLocked resets these so
     * ensureInitializedLocked restores no cache from them.
     */
    private const val KEY_ENABLED = "membership_feature_gate_v2_enabled"
    private const val KEY_CHART_ENABLED = "membership_feature_gate_v2_chart_enabled"
    private const val KEY_BUMP_PIC_ENABLED = "membership_feature_gate_v2_bump_pic_enabled"
    private const val KEY_USER_ID = "membership_feature_gate_v2_user_id"
    private const val KEY_LAST_SUCCESS_AT = "membership_feature_gate_v2_last_success_at"

    private var initialized = false

    /**
     * Any entrance other than CHART or BUMP_PIC, including null and the weekly-trimester and
     * my-weight entrances, uses the PREGNANCY gate.
     */
    private fun featureTypeForEntrance(entranceType: String?): MembershipFeatureGateType {
        return when (entranceType) {
            ENTRANCE_CHART -> MembershipFeatureGateType.CHART
            ENTRANCE_BUMP_PIC -> MembershipFeatureGateType.BUMP_PIC
            else -> MembershipFeatureGateType.PREGNANCY
        }
    }

    @JvmStatic
    fun forceRefresh() {
        refresh(force = true)
    }

    @JvmStatic
    fun onAccountChanged(accountUserId: String?) {
        // A null or blank id becomes null, which the state treats as a change, so signing out
        // wipes the cache.
        val normalizedId = accountUserId?.trim()?.takeIf { it.isNotEmpty() }
        synchronized(lock) {
            ensureInitializedLocked()
            // Stored entries are wiped only when the state reports a change, but any outstanding
            // request token becomes stale either way.
            if (state.onAccountChanged(normalizedId)) {
                clearPersistedCacheLocked()
            }
        }
        // refresh re-reads the user through currentUserId(), so it fetches for that id, which may
        // differ from accountUserId.
        if (normalizedId != null) {
            forceRefresh()
        }
    }

    @JvmStatic
    @JvmOverloads
    fun openChartPaywallIfLocked(
        context: Context?,
        entranceType: String,
        fm: String,
        openType: OpenType = OpenType.PASSIVE
    ): Boolean = openPaywallIfLocked(context, entranceType, fm, MembershipFeatureGateType.CHART) { ctx ->
        MembershipUtils.jumpHomepageMembership(ctx, entranceType, openType)
    }

    @JvmStatic
    @JvmOverloads
    fun openPregnancyPaywallIfLocked(
        context: Context?,
        entranceType: String,
        fm: String,
        openType: OpenType = OpenType.PASSIVE
    ): Boolean {
        val type = featureTypeForEntrance(entranceType)
        return openPaywallIfLocked(context, entranceType, fm, type) { ctx ->
            MembershipUtils.jumpPregnancyMembership(ctx, entranceType, openType)
        }
    }

    @JvmStatic
    fun refreshIfStale() {
        refresh(force = false)
    }

    @JvmStatic
    fun shouldLock(type: MembershipFeatureGateType): Boolean {
        // A cached flag counts whatever its age, and with no cached answer for this account
        // nothing is locked.
        return MembershipUtils.isNoneOrBronze() && effectiveGateEnabled(type)
    }

    @JvmStatic
    fun shouldLockForEntrance(entranceType: String?): Boolean {
        return shouldLock(featureTypeForEntrance(entranceType))
    }

    private fun openPaywallIfLocked(
        context: Context?,
        entranceType: String,
        fm: String,
        type: MembershipFeatureGateType,
        openAction: (Context) -> Unit
    ): Boolean {
        // No navigation and no tracking happen when there is no context or the feature is not
        // locked.
        if (context == null || !shouldLock(type)) {
            return false
        }
        openAction(context)
        OrderTrackManager.getInstance().track(OrderTrackManager.Tracks.fm(fm))
        return true
    }

    private fun refresh(force: Boolean) {
        if (!MembershipUtils.isNoneOrBronze()) {
            return
        }
        val token = synchronized(lock) {
            ensureInitializedLocked()
            syncCurrentAccountLocked()
            // Because synchronized is inline, this return leaves refresh entirely; with no
            // signed-in user nothing is requested.
            if (state.accountUserId() == null) {
                return
            }
            // Null when a request is already in flight, or when the call is not forced and the
            // cache is still fresh.
            state.beginRefresh(System.currentTimeMillis(), force)
        } ?: return
        ServerApi.getMemberFeatureGateStatus(object : HttpObserver<MemberFeatureGateStatusResp?>() {
            override fun onSuccess(resp: MemberFeatureGateStatusResp?) {
                val enabled = resp?.enabled
                val chartEnabled = resp?.chartEnabled
                val bumpPicEnabled = resp?.bumpPicEnabled
                // A response missing any of the three flags is handled as a failure, which only
                // clears the in-flight mark.
                if (enabled == null || chartEnabled == null || bumpPicEnabled == null) {
                    completeFailure(token, "empty response")
                    return
                }
                val event = synchronized(lock) {
                    // If the user switched during the request, the answer is discarded and the
                    // state and storage are reset for the new user.
                    if (currentUserId() != token.userId) {
                        state.onAccountChanged(currentUserId())
                        clearPersistedCacheLocked()
                        null
                    } else {
                        // Only the chart gate is compared, so changes to the pregnancy or
                        // bump-picture flags post no event.
                        val before = state.effectiveEnabled(MembershipFeatureGateType.CHART)
                        val cache = state.completeSuccess(
                            token = token,
                            enabled = enabled,
                            chartEnabled = chartEnabled,
                            bumpPicEnabled = bumpPicEnabled,
                            lastSuccessAt = System.currentTimeMillis()
                        )
                        // Null means the token went stale after a restore or account change, so
                        // nothing is persisted.
                        if (cache == null) {
                            null
                        } else {
                            persistCacheLocked(cache)
                            val after = state.effectiveEnabled(MembershipFeatureGateType.CHART)
                            if (before != after) MembershipFeatureGateChanged(cache.chartEnabled) else null
                        }
                    }
                }
                if (event != null) {
                    // Posted after the lock is released, so subscribers do not run while holding
                    // it.
                    EventBus.getDefault().post(event)
                }
            }

            override fun onServerError(msg: String?, response: ApiErrorResponse?) {
                completeFailure(token, "server error: $msg")
            }
        })
    }

    /**
     * Runs on every shouldLock check, so it also picks up account switches that never went through
     * onAccountChanged.
     */
    @JvmStatic
    fun effectiveGateEnabled(type: MembershipFeatureGateType): Boolean = synchronized(lock) {
        ensureInitializedLocked()
        syncCurrentAccountLocked()
        state.effectiveEnabled(type)
    }

    private fun syncCurrentAccountLocked() {
        val currentUserId = currentUserId()
        // Any mismatch, including a sign-out where currentUserId() is null, resets the state,
        // drops the outstanding token and clears stored entries.
        if (state.accountUserId() != currentUserId) {
            state.onAccountChanged(currentUserId)
            clearPersistedCacheLocked()
        }
    }

    private fun currentUserId(): String? {
        // Without an auth token there is no signed-in user, whatever user id is still stored.
        if (TextUtils.isEmpty(MemData.getAuthToken())) {
            return null
        }
        return UserInfoSp.getInstance().taltedexUserId.trim().takeIf { it.isNotEmpty() }
    }

    private fun ensureInitializedLocked() {
        if (initialized) {
            return
        }
        val sp = UserInfoSp.getInstance()
        val userId = sp.getString(KEY_USER_ID)
        val lastSuccessAt = sp.getLong(KEY_LAST_SUCCESS_AT, 0L)
        // A stored entry is used only with a non-blank user id and a positive success time.
        val cache = if (userId!!.isBlank() || lastSuccessAt <= 0L) {
            null
        } else {
            MembershipFeatureGateState.Cache(
                userId = userId,
                enabled = sp.getBoolean(KEY_ENABLED, false),
                chartEnabled = sp.getBoolean(KEY_CHART_ENABLED, false),
                bumpPicEnabled = sp.getBoolean(KEY_BUMP_PIC_ENABLED, false),
                lastSuccessAt = lastSuccessAt
            )
        }
        state.restore(currentUserId(), cache)
        // A stored cache that restore rejected because it belongs to another user than the one
        // signed in is erased from storage too.
        if (cache != null && state.cacheSnapshot() == null) {
            clearPersistedCacheLocked()
        }
        initialized = true
    }

    private fun completeFailure(
        token: MembershipFeatureGateState.RequestToken,
        message: String
    ) {
        synchronized(lock) {
            state.completeFailure(token)
        }
        AppLog.devLog("Member feature gate request failed: $message")
    }

    private fun persistCacheLocked(cache: MembershipFeatureGateState.Cache) {
        UserInfoSp.getInstance().apply {
            putBoolean(KEY_ENABLED, cache.enabled)
            putBoolean(KEY_CHART_ENABLED, cache.chartEnabled)
            putBoolean(KEY_BUMP_PIC_ENABLED, cache.bumpPicEnabled)
            putString(KEY_USER_ID, cache.userId)
            putLong(KEY_LAST_SUCCESS_AT, cache.lastSuccessAt)
        }
    }

    private fun clearPersistedCacheLocked() {
        UserInfoSp.getInstance().apply {
            putBoolean(KEY_ENABLED, false)
            putBoolean(KEY_CHART_ENABLED, false)
            putBoolean(KEY_BUMP_PIC_ENABLED, false)
            putString(KEY_USER_ID, "")
            putLong(KEY_LAST_SUCCESS_AT, 0L)
        }
    }

    /**
     * Four hours: 4 × 60 × 60 × 1000 = 14,400,000 ms, the age below which a non-forced refresh is
     * skipped.
     */
    const val CACHE_TTL_MS = 4 * 60 * 60 * 1000L
}
