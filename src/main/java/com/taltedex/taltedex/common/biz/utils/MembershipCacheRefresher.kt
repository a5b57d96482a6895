/*
 * Decides when to request a fresh membership status. Creating the partner home, a binding change
 * and membership change types 1, 2 or 3 refresh at once, while a resume refreshes only if at least
 * 60 seconds have passed since the last refresh. syncFromUserBaseInfo writes a changed status into
 * an existing cache and then refreshes. The four lambdas are supplied by the shared instance,
 * which wires them to MembershipUtils and SystemClock.elapsedRealtime.
 */
package com.taltedex.taltedex.common.biz.utils

import android.os.SystemClock
import taltedex.eh.com.datalibrary.entity.UserBaseInfo

class MembershipCacheRefresher(
    private val requestRefresh: () -> Unit,
    private val clock: () -> Long,
    private val readCache: () -> UserBaseInfo.MembershipStatus?,
    private val writeCache: (UserBaseInfo.MembershipStatus) -> Unit,
) {
    /**
     * Null until the first refresh, so the first resume always refreshes.
     */
    @Volatile
    private var lastRefreshAt: Long? = null

    fun onPartnerHomeCreated() {
        refreshNow()
    }

    fun onPartnerHomeResumed() {
        val refreshedAt = lastRefreshAt
        // Example: last refresh at 10_000; a resume at 69_999 gives 59_999, which is under 60_000,
        // so it is skipped, and a resume at 70_000 refreshes.
        if (refreshedAt == null || clock() - refreshedAt >= RESUME_REFRESH_INTERVAL_MS) {
            refreshNow()
        }
    }

    fun onPartnerBindingChanged() {
        refreshNow()
    }

    fun onMembershipChanged(type: Int) {
        when (type) {
            1, 2, 3 -> refreshNow()
        }
    }

    fun syncFromUserBaseInfo(
        membershipStatus: UserBaseInfo.MembershipStatus?,
        isPartnerUser: Boolean,
    ): Boolean {
        if (!isPartnerUser || membershipStatus == null) {
            return false
        }

        // With no cached status nothing is written or refreshed; only an existing cache that
        // differs is replaced.
        val cachedStatus = readCache() ?: return false
        if (sameMembershipStatus(cachedStatus, membershipStatus)) {
            return false
        }

        writeCache(membershipStatus)
        refreshNow()
        return true
    }

    private fun refreshNow() {
        // The time is recorded before the request, so a request that fails still delays the next
        // resume refresh.
        lastRefreshAt = clock()
        requestRefresh()
    }

    private fun sameMembershipStatus(
        first: UserBaseInfo.MembershipStatus,
        second: UserBaseInfo.MembershipStatus,
    ): Boolean {
        return first.entranceType == second.entranceType &&
            first.memberType == second.memberType &&
            first.memberTypeName == second.memberTypeName &&
            first.validDate == second.validDate
    }

    companion object {
        const val RESUME_REFRESH_INTERVAL_MS = 60_000L

        @JvmStatic
        val instance: MembershipCacheRefresher by lazy {
            MembershipCacheRefresher(
                requestRefresh = { MembershipUtils.queryMembership() },
                clock = { SystemClock.elapsedRealtime() },
                readCache = { MembershipUtils.memberEntranceInfo },
                writeCache = { membershipStatus ->
                    MembershipUtils.memberEntranceInfo = membershipStatus
                },
            )
        }
    }
}
