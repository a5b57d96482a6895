/*
 * Keeps one TrackingPauseState per trimmed source URL in SharedPreferences as Gson JSON, with a
 * concurrent in-memory cache in front. Reads go to the cache without locking and fall back to a
 * locked load that fills the cache. Updates run the caller's transform under the same lock, commit
 * synchronously, then replace the cached value. A null or blank URL maps to no key, so reads and
 * updates return defaults and clear does nothing. Tests can swap the preferences source.
 */
package com.taltedex.taltedex.common.biz.trackingpause

import android.content.Context
import android.content.SharedPreferences

import androidx.annotation.VisibleForTesting

import com.google.gson.Gson

import java.util.concurrent.ConcurrentHashMap

import taltedex.eh.com.datalibrary.App
import taltedex.eh.com.utillibrary.log.AppLog

/**
 * SP-based tracking pause state store with an in-memory snapshot cache per source.
 */
object TrackingPauseStore {
    const val SP_NAME = "tracking_pause_state"
    private const val KEY_PREFIX = "state_"

    private val gson = Gson()
    private val lock = Any()
    private val snapshots = ConcurrentHashMap<String, TrackingPauseState>()

    private val defaultPrefsProvider: () -> SharedPreferences? = { defaultPrefs() }

    @Volatile
    @VisibleForTesting
    internal var prefsProvider: () -> SharedPreferences? = defaultPrefsProvider

    @JvmStatic
    fun clear(sourceUrl: String?) {
        val key = normalize(sourceUrl) ?: return
        synchronized(lock) {
            prefsProvider()?.edit()?.remove(KEY_PREFIX + key)?.commit()
            snapshots.remove(key)
        }
    }

    @JvmStatic
    fun read(sourceUrl: String?): TrackingPauseState {
        val key = normalize(sourceUrl) ?: return TrackingPauseState()
        // This fast path takes no lock. The locked recheck below avoids a second load when another
        // thread filled the cache in the meantime.
        snapshots[key]?.let { return it }
        synchronized(lock) {
            return snapshots[key] ?: load(key)
        }
    }

    @JvmStatic
    fun update(sourceUrl: String?, transform: (TrackingPauseState) -> TrackingPauseState): TrackingPauseState {
        val key = normalize(sourceUrl) ?: return TrackingPauseState()
        synchronized(lock) {
            val current = snapshots[key] ?: load(key)
            val next = transform(current)
            // The cache is replaced even when the commit fails. This process then sees the new
            // state, though it may not survive a restart.
            persist(key, next)
            snapshots[key] = next
            return next
        }
    }

    private fun load(key: String): TrackingPauseState {
        val prefs = prefsProvider() ?: return TrackingPauseState()
        val raw = prefs.getString(KEY_PREFIX + key, null)
        return decode(raw).also { snapshots[key] = it }
    }

    private fun persist(key: String, state: TrackingPauseState) {
        val prefs = prefsProvider()
        val committed = prefs?.edit()?.putString(KEY_PREFIX + key, gson.toJson(state))?.commit() == true
        if (!committed) {
            AppLog.e("TrackingPauseStore commit failed")
        }
    }

    private fun decode(raw: String?): TrackingPauseState {
        if (raw.isNullOrBlank()) return TrackingPauseState()
        // Malformed JSON, or a null result from Gson, yields defaults instead of throwing.
        return runCatching { gson.fromJson(raw, TrackingPauseState::class.java) }.getOrNull() ?: TrackingPauseState()
    }

    private fun normalize(sourceUrl: String?): String? {
        // Example: "  " trims to empty and returns null, while " a " becomes key "a", which is
        // stored under "state_a".
        val value = sourceUrl?.trim().orEmpty()
        return value.ifEmpty { null }
    }

    private fun defaultPrefs(): SharedPreferences? {
        return App.getInstance()?.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
    }

    @VisibleForTesting
    internal fun resetSnapshotsForTest() {
        synchronized(lock) {
            snapshots.clear()
        }
    }

    @VisibleForTesting
    internal fun restoreDefaultPrefsProviderForTest() {
        prefsProvider = defaultPrefsProvider
    }
}
