/*
 * Yields a per-install identifier, generated once as a lowercase random UUID and then read back
 * from the key-value store.
 */
package com.taltedex.pulse.sdk.internal

import java.util.UUID

/**
 * Generate-once **lowercased** UUID persisted in the key-value store.
 */
internal object InstallId {
    const val KEY = "com.taltedex.pulse.install_id"

    fun resolve(store: KeyValueStore): String {
        // An empty stored value counts as missing, so a fresh id replaces it.
        store.getString(KEY)?.takeIf { it.isNotEmpty() }?.let { return it }
        val id = UUID.randomUUID().toString().lowercase()
        store.putString(KEY, id)
        return id
    }
}
