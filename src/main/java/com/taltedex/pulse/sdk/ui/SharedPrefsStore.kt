/*
 * Implements KeyValueStore with one private SharedPreferences file, opened through the application
 * context so that no Activity context is held.
 */
package com.taltedex.pulse.sdk.ui

import android.content.Context
import android.content.SharedPreferences

import com.taltedex.pulse.sdk.internal.KeyValueStore

internal class SharedPrefsStore(
    context: Context,
) : KeyValueStore {

    private val prefs: SharedPreferences = context.applicationContext
        .getSharedPreferences("com.taltedex.pulse.sdk", Context.MODE_PRIVATE)

    override fun getString(key: String): String? = prefs.getString(key, null)

    /**
     * apply() writes to disk in the background; a null value removes the key.
     */
    override fun putString(key: String, value: String?) {
        prefs.edit().putString(key, value).apply()
    }
}
