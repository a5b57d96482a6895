package com.taltedex.common.flutter

import java.util.LinkedHashMap
import java.util.Locale
import java.util.UUID

/**
 * Resolves the Flutter blog/video paywall handoff. Callbacks are registered under a request id
 * (passed as `nativePaywallRequestId`) and receive the parsed paywall result once delivered.
 */
object BlogVideoPaywallResult {
    const val ARG_REQUEST_ID = "nativePaywallRequestId"

    const val UNLOCKED = "UNLOCKED"
    const val SUBSCRIBE = "SUBSCRIBE"
    const val CLOSED = "CLOSED"

    private const val KEY_RESULT = "result"
    private const val KEY_MODAL_CLOSE_MAP = "modalCloseMap"

    /**
     * Every access synchronizes on this map. An entry stays until delivered, so unanswered
     * requests remain registered.
     */
    private val pendingCallbacks = LinkedHashMap<String, (String) -> Unit>()

    @JvmStatic
    fun register(callback: (String) -> Unit): String {
        val requestId = UUID.randomUUID().toString()
        synchronized(pendingCallbacks) {
            pendingCallbacks[requestId] = callback
        }
        return requestId
    }

    @JvmStatic
    fun deliver(requestId: String?, result: String): Boolean {
        // A null or empty id returns false without touching the map.
        if (requestId.isNullOrEmpty()) return false

        // The removal happens under the lock, so a second deliver for the same id returns false.
        // The callback then runs outside the lock.
        val callback = synchronized(pendingCallbacks) {
            pendingCallbacks.remove(requestId)
        } ?: return false

        callback(result)
        return true
    }

    /**
     * Reads `modalCloseMap.result`, falling back to a top-level `result`.
     * Anything other than [UNLOCKED] or [SUBSCRIBE] collapses to [CLOSED].
     */
    @JvmStatic
    fun parse(arguments: Map<*, *>?): String {
        val modalCloseMap = arguments?.get(KEY_MODAL_CLOSE_MAP) as? Map<*, *>
        val raw = modalCloseMap?.get(KEY_RESULT) ?: arguments?.get(KEY_RESULT)
        // Locale.ROOT keeps uppercasing the same on every device locale, so "unlocked" always maps
        // to UNLOCKED.
        val result = raw?.toString()?.trim()?.uppercase(Locale.ROOT)

        return when (result) {
            UNLOCKED, SUBSCRIBE -> result
            else -> CLOSED
        }
    }
}
