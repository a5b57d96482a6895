/*
 * Loads a result for the current key through the injected fetch, caches the latest one and pushes
 * what should be shown through onDisplay. refresh shows any cached value for the current key and
 * starts a request only when the cache is missing or stale and the caller forces it. invalidate
 * raises a generation counter, so responses to requests started earlier are ignored.
 * markRecordBaseline snapshots the cached value, and that snapshot is passed to onFetched as the
 * previous value until the settle callback clears it.
 */
package taltedex.eh.com.home.view.fourinone

/**
 * Loads data for the current key and caches the last result. A baseline taken by
 * [markRecordBaseline] is passed to [onFetched] as the previous value until it is settled.
 */
internal class MyPlanTodayLoader<R : Any>(
    private val keyOf: () -> String,
    private val isAlive: () -> Boolean,
    private val fetch: (onSuccess: (R?) -> Unit, onFailure: () -> Unit) -> Unit,
    private val onDisplay: (R?) -> Unit,
    private val onFetched: (prev1: R?, current: R?, settleBaseline: () -> Unit) -> Unit = { _, _, _ -> },
) {
    private var cached: R? = null
    private var cachedKey: String? = null
    private var baseline: R? = null
    private var baselineKey: String? = null
    private var stale = true
    // Raised by invalidate; a response is applied only if this value has not changed since its
    // request started.
    private var generation = 0
    // -1 means nothing in flight; together with inFlightKey it stops a second request for the same
    // key and generation.
    private var inFlightGeneration = -1
    private var inFlightKey: String? = null
    // A response that arrives after refresh(false) is still cached, but it is displayed as null
    // and onFetched is skipped.
    private var lastShouldRequest = false

    fun invalidate() {
        generation++
        stale = true
    }

    fun markRecordBaseline() {
        val key = keyOf()
        dropBaselineIfKeyChanged(key)
        // Only the first mark per key takes a snapshot, and only when a cached value exists for
        // that key; later marks keep the older snapshot until it is settled.
        if (baselineKey == null && cachedKey == key && cached != null) {
            baseline = cached
            baselineKey = key
        }
    }

    fun refresh(shouldRequest: Boolean, forceRequest: Boolean) {
        lastShouldRequest = shouldRequest
        if (!shouldRequest) {
            onDisplay(null)
            return
        }
        val key = keyOf()
        val hasCacheForKey = cachedKey == key
        onDisplay(if (hasCacheForKey) cached else null)
        if (hasCacheForKey && !stale) return
        if (!forceRequest) return
        // Skips a duplicate request, but a request started before the last invalidate does not
        // block a new one.
        if (inFlightGeneration == generation && inFlightKey == key) return

        request(key)
    }

    private fun request(key: String) {
        val requestGeneration = generation
        inFlightGeneration = requestGeneration
        inFlightKey = key
        fetch(
            { response ->
                if (isCurrent(requestGeneration, key)) {
                    finishInFlight(requestGeneration)
                    dropBaselineIfKeyChanged(key)
                    // The baseline wins over the cache, so after a mark at A, fetches returning B
                    // and then C both report A as prev until settle runs.
                    val prev = if (baselineKey == key) baseline else if (cachedKey == key) cached else null
                    cached = response
                    cachedKey = key
                    stale = false
                    onDisplay(if (lastShouldRequest) response else null)
                    if (lastShouldRequest) {
                        val shownBaseline = if (baselineKey == key) baseline else null
                        // Clears the baseline only if the same instance is still held (identity
                        // check), so a snapshot taken after this response is kept.
                        val settle = { settleBaseline(key, shownBaseline) }
                        onFetched(prev, response, settle)
                    }
                } else if (inFlightKey == key) {
                    finishInFlight(requestGeneration)
                }
            },
            {
                if (isCurrent(requestGeneration, key)) {
                    finishInFlight(requestGeneration)
                    // Failure drops the cache, so the next refresh shows null and may request
                    // again.
                    cached = null
                    cachedKey = null
                    onDisplay(null)
                } else if (inFlightKey == key) {
                    finishInFlight(requestGeneration)
                }
            },
        )
    }

    private fun isCurrent(requestGeneration: Int, key: String): Boolean {
        // All three must hold: the host is alive, no invalidate happened since the request, and
        // the key has not changed.
        return isAlive() && requestGeneration == generation && key == keyOf()
    }

    private fun finishInFlight(requestGeneration: Int) {
        if (inFlightGeneration == requestGeneration) {
            inFlightGeneration = -1
            inFlightKey = null
        }
    }

    private fun dropBaselineIfKeyChanged(key: String) {
        if (baselineKey != null && baselineKey != key) {
            baseline = null
            baselineKey = null
        }
    }

    private fun settleBaseline(key: String, shownBaseline: R?) {
        if (shownBaseline != null && baselineKey == key && baseline === shownBaseline) {
            baseline = null
            baselineKey = null
        }
    }
}
