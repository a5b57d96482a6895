package taltedex.eh.com.ehpremomapp.pulse

import android.content.Context

/**
 * The sync slot timeout the server sent with the last token exchange, kept for the next configure.
 */
object PulseSyncSlotTimeout {
    private const val PREFS = "pulse_sdk"
    private const val KEY = "sync_slot_timeout_ms"
    private const val DEFAULT_MS = 800L

    @JvmStatic
    fun current(context: Context): Long =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getLong(KEY, DEFAULT_MS)

    /** A missing value leaves the saved one as it is. */
    @JvmStatic
    fun save(context: Context, value: Long?) {
        if (value == null) return
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putLong(KEY, value).apply()
    }
}
