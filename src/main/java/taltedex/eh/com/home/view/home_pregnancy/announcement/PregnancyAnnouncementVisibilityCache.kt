/*
 * Remembers, per user, whether the entrance should show, and merges concurrent checks into one
 * fetch. check resets the state when the user changes. It answers false at once for a non-positive
 * user id or a locally ineligible user, and it answers from cachedShow when that is set. Otherwise
 * it queues the callback and starts the fetcher only if no fetch is in flight. clear increments
 * generation, so a result from an earlier fetch is ignored. The state is mutable and unlocked, so
 * every call and the fetcher's callback must run on one thread.
 */
package taltedex.eh.com.home.view.home_pregnancy.announcement

class PregnancyAnnouncementVisibilityCache(
    private val logError: (Throwable) -> Unit = {},
    private val fetcher: ((Boolean?) -> Unit) -> Unit,
) {
    private val waiting = mutableListOf<(Boolean) -> Unit>()
    private var cachedUserId = NO_USER
    private var cachedShow: Boolean? = null
    private var inFlight = false
    private var generation = 0

    fun check(userId: Long, isPregnacy: Boolean, gestationWeek: Int?, onResult: (Boolean) -> Unit) {
        // A non-positive id also drops any queued callbacks, and those callbacks are then never
        // invoked.
        if (userId <= 0) { clear(); onResult(false); return }
        if (userId != cachedUserId) { clear(); cachedUserId = userId }
        if (!PregnancyAnnouncementEntrancePolicy.INSTANCE.isLocallyEligible(isPregnacy, gestationWeek)) { onResult(false); return }
        cachedShow?.let { onResult(it); return }
        waiting.add(onResult)
        if (inFlight) return
        inFlight = true
        val requestGeneration = generation
        val finish: (Boolean?) -> Unit = { show ->
            // Results of a request started before the last clear() are dropped.
            if (requestGeneration == generation && inFlight) {
                inFlight = false
                // A null result is not cached, so a later check fetches again; the waiters still
                // receive false.
                if (show != null) cachedShow = show
                // The callbacks are copied and the list emptied before any is invoked, so a
                // callback that calls check again queues into a fresh list.
                val callbacks = waiting.toList()
                waiting.clear()
                val result = show == true
                for (callback in callbacks) callback(result)
            }
        }
        try {
            fetcher(finish)
        } catch (error: Exception) {
            logError(error)
            finish(null)
        }
    }

    fun clear() {
        generation += 1
        cachedUserId = NO_USER
        cachedShow = null
        inFlight = false
        waiting.clear()
    }

    private companion object {
        const val NO_USER = -1L
    }
}
