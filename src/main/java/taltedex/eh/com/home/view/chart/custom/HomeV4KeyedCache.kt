package taltedex.eh.com.home.view.chart.custom

/**
 * Tiny single-slot key-controlled cache, shared by the V4 subviews' drawing caches.
 *
 * It retains at most one value: the value built for the most recent key. Reading an unchanged key returns that settled value;
 * a key change rebuilds and EVICTS the previous entry, so nothing accumulates.
 *
 * Not thread-safe.
 */
class HomeV4KeyedCache<K, V> {
    private var key: K? = null
    private var value: V? = null

    /**
     * Returns the cached value for [key], or builds it via [create], evicts the previous entry, and
     * stores it if [key] differs (by `equals`) from the last requested key.
     */
    fun get(key: K, create: (K) -> V): V {
        val cached = value
        // A create that returns null is never treated as cached, so it runs again on every call.
        // The first call always builds.
        if (cached != null && this.key == key) return cached
        // evict: only the newest key's value is retained, so superseded entries are released.
        val fresh = create(key)
        this.key = key
        this.value = fresh
        return fresh
    }
}
