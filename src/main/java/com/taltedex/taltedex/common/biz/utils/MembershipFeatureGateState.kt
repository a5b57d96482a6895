/*
 * Holds the gate flags last fetched for one account, plus the signed-in id, an in-flight mark and
 * a generation counter. It has no locking of its own; the manager calls it under its lock. Tokens
 * from beginRefresh carry the account and generation. Results count only if neither has changed,
 * and restore and onAccountChanged bump the generation.
 */
package com.taltedex.taltedex.common.biz.utils

internal class MembershipFeatureGateState(private val ttlMs: Long) {
    data class Cache(
        val userId: String,
        val enabled: Boolean,
        val chartEnabled: Boolean,
        val bumpPicEnabled: Boolean,
        val lastSuccessAt: Long
    ) {
        fun enabledFor(type: MembershipFeatureGateType) = when (type) {
            MembershipFeatureGateType.PREGNANCY -> enabled
            MembershipFeatureGateType.CHART -> chartEnabled
            MembershipFeatureGateType.BUMP_PIC -> bumpPicEnabled
        }
    }

    data class RequestToken(val userId: String, val generation: Long)

    private var currentUserId: String? = null
    private var cache: Cache? = null

    fun accountUserId() = currentUserId

    fun cacheSnapshot() = cache

    private var inFlight = false
    private var generation = 0L

    fun restore(accountUserId: String?, persistedCache: Cache?) {
        currentUserId = accountUserId.normalized()
        cache = persistedCache?.takeIf { item ->
            item.userId.isNotBlank() && item.lastSuccessAt > 0L && item.userId == currentUserId
        }
        generation++
        inFlight = false
    }

    fun onAccountChanged(accountUserId: String?): Boolean {
        val normalizedUserId = accountUserId.normalized()
        // Changed is true for a null id or when the cache is absent or owned by someone else; a
        // matching cache is kept.
        val changed = normalizedUserId == null || cache?.userId != normalizedUserId
        currentUserId = normalizedUserId
        if (changed) {
            cache = null
        }
        generation++
        inFlight = false
        return changed
    }

    fun effectiveEnabled(type: MembershipFeatureGateType): Boolean {
        // No cache, or one for another account, reads as every gate off; age is not checked here.
        val item = cache?.takeIf { it.userId == currentUserId } ?: return false
        return item.enabledFor(type)
    }

    fun beginRefresh(now: Long, force: Boolean): RequestToken? {
        val userId = currentUserId ?: return null
        if (inFlight) return null
        val item = cache
        // Fresh means 0 <= now - lastSuccessAt < ttlMs: with ttlMs 14,400,000 and a success at
        // 1,000, now 14,400,999 is fresh and 14,401,000 is stale.
        val isFresh = item != null && item.userId == userId &&
                item.lastSuccessAt > 0L &&
                now - item.lastSuccessAt in 0 until ttlMs
        // force bypasses only freshness; a missing user or a request in flight still yields null.
        if (!force && isFresh) return null
        inFlight = true
        return RequestToken(userId, generation)
    }

    fun completeFailure(token: RequestToken) {
        // A stale token's flag was already cleared by the generation bump, so it must not clear a
        // newer request's flag.
        if (isCurrent(token)) {
            inFlight = false
        }
    }

    fun completeSuccess(
        token: RequestToken,
        enabled: Boolean,
        chartEnabled: Boolean,
        bumpPicEnabled: Boolean,
        lastSuccessAt: Long
    ): Cache? {
        if (!isCurrent(token)) return null
        inFlight = false
        return Cache(
            userId = token.userId,
            enabled = enabled,
            chartEnabled = chartEnabled,
            bumpPicEnabled = bumpPicEnabled,
            lastSuccessAt = lastSuccessAt
        ).also { cache = it }
    }

    // A token is stale once the account changed or the state was restored after it was issued.
    private fun isCurrent(token: RequestToken) =
        token.userId == currentUserId && token.generation == generation

    private fun String?.normalized() = this?.trim()?.takeIf(String::isNotEmpty)
}
