/*
 * Caches one test-plan snapshot for the most recently used Key and merges concurrent loads of it.
 * Callers go through load. It returns the running request if there is one, or the cached value
 * while that value is fresh and not marked dirty. Otherwise it starts the supplied loader once and
 * shares it through cache(). markDirty bumps a generation counter that load compares with the
 * generation saved at the last attempt, so a change arriving during a request triggers one more
 * load after it finishes. All state sits in a single entry guarded by one lock.
 */
package taltedex.eh.com.home.view.fourinone

import android.os.SystemClock
import com.taltedex.taltedex.common.biz.api.entity.response.testplan.TestPlanSnapshotResp
import io.reactivex.Observable

object TestPlanHomeSnapshotRepository {
    /**
     * 30 × 60 × 1000 = 1,800,000 ms; an attempt at elapsed 1,000 is reused through 1,800,999 and
     * refetched from 1,801,000.
     */
    const val REFRESH_INTERVAL_MS = 30L * 60L * 1000L

    data class Key(
        val userId: String,
        val dateKey: String,
        val entryStateKey: String,
    )

    private class Entry(val key: Key) {
        var cachedValue: TestPlanSnapshotResp? = null
        var inFlight: Observable<TestPlanSnapshotResp>? = null
        var lastAttemptElapsed: Long? = null
        var lastDirtyToken: Any? = null
        var dirtyGeneration: Long = 0L
        var attemptedGeneration: Long = 0L

        fun markDirty(changeToken: Any) {
            // The same token (by equals) repeated back to back counts once: tokens a, a give
            // generation 1, but a, b, a give 3.
            if (lastDirtyToken == changeToken) return
            lastDirtyToken = changeToken
            dirtyGeneration++
        }

        fun cache(value: TestPlanSnapshotResp) {
            cachedValue = value
        }

        fun startAttempt(nowElapsed: Long) {
            lastAttemptElapsed = nowElapsed
            // Saving the current generation here means only marks made after this point make
            // hasDirtyChange true again.
            attemptedGeneration = dirtyGeneration
        }
    }

    private val lock = Any()
    private var activeEntry: Entry? = null

    fun clear() {
        synchronized(lock) {
            activeEntry = null
        }
    }

    fun load(
        key: Key,
        nowElapsed: Long = SystemClock.elapsedRealtime(),
        loader: () -> Observable<TestPlanSnapshotResp>,
    ): Observable<TestPlanSnapshotResp> {
        val shared: Observable<TestPlanSnapshotResp>
        synchronized(lock) {
            val entry = entryFor(key)
            // A caller joining a running request gets it without the dirty-retry tail that is
            // added below.
            entry.inFlight?.let { return it }

            val hasDirtyChange = entry.dirtyGeneration > entry.attemptedGeneration
            val underTtl = entry.lastAttemptElapsed
                ?.let { nowElapsed - it < REFRESH_INTERVAL_MS } == true
            if (!hasDirtyChange && underTtl) {
                // Within the TTL with nothing cached yet, callers get an empty stream instead of a
                // new request.
                return entry.cachedValue?.let { Observable.just(it) } ?: Observable.empty()
            }

            entry.startAttempt(nowElapsed)
            // lateinit lets the doOnTerminate lambda refer to this same observable for the identity
            // check.
            lateinit var sharedNetwork: Observable<TestPlanSnapshotResp>
            // cache() replays results to every subscriber and invokes loader only on the first
            // subscription.
            sharedNetwork = Observable.defer(loader::invoke)
                .doOnNext { value ->
                    synchronized(lock) {
                        val current = activeEntry
                        if (current != null && current.key == key) {
                            current.cache(value)
                        }
                    }
                }
                .doOnTerminate {
                    synchronized(lock) {
                        val current = activeEntry
                        // The identity check stops a finished older request from clearing the
                        // inFlight of a newer one for the same key.
                        if (current != null && current.key == key && current.inFlight === sharedNetwork) {
                            current.inFlight = null
                        }
                    }
                }
                .cache()
            entry.inFlight = sharedNetwork
            shared = sharedNetwork
        }

        // Once the request completes, load again if the key was marked dirty meanwhile.
        return shared.concatWith(Observable.defer { retryIfDirty(key, loader) })
    }

    private fun retryIfDirty(
        key: Key,
        loader: () -> Observable<TestPlanSnapshotResp>,
    ): Observable<TestPlanSnapshotResp> {
        val shouldRetry = synchronized(lock) {
            val current = activeEntry
            current != null && current.key == key && current.dirtyGeneration > current.attemptedGeneration
        }
        return if (shouldRetry) {
            load(key = key, nowElapsed = SystemClock.elapsedRealtime(), loader = loader)
        } else {
            Observable.empty()
        }
    }

    fun markDirty(key: Key, changeToken: Any) {
        synchronized(lock) {
            entryFor(key).markDirty(changeToken)
        }
    }

    /**
     * Only one entry is kept, so a different key discards the previous cached value, dirty state
     * and in-flight request.
     */
    private fun entryFor(key: Key): Entry {
        val current = activeEntry
        if (current != null && current.key == key) return current
        return Entry(key).also { activeEntry = it }
    }
}
