/*
 * Routes launches that carry a four-in-one QR URL to the shared scan manager, and records a
 * per-user flag when the onboarding call to action is answered. handleLaunchIntent wraps the
 * launch Intent and an optional alias Intent as payloads whose URL and consumed flag are Intent
 * extras, and the consumer decides whether entry handling and first-launch arming run.
 */
package taltedex.eh.com.ehpremomapp.main.fourinone

import android.content.Context
import android.content.Intent
import com.taltedex.taltedex.common.biz.fourinone.FourInOneQrFirstLaunchCoordinator
import com.taltedex.taltedex.common.biz.fourinone.FourInOneQrScanManager
import taltedex.eh.com.datalibrary.main.MemData

object FourInOneQrEntryCoordinator {
    private const val PREFS = "four_in_one_qr_entry"
    private const val CTA_CONSUMED_PREFIX = "cta_consumed_"
    private const val QR_LAUNCH_CONSUMED = "four_in_one_qr_launch_consumed"

    const val SOURCE = "qr_4in1"
    const val QR_CHANNEL = "qr"
    const val PAIRING_PATH = "a4in1/pairing"
    const val CTA_PATH = "a4in1/onboarding_cta"

    @JvmStatic
    fun handleLaunchIntent(intent: Intent?, aliasIntent: Intent?): Boolean {
        if (intent == null) {
            return false
        }
        val consumer = FourInOneQrLaunchIntentConsumer(
            isFourInOneQr = { url -> FourInOneQrScanManager.isFourInOneEntry(url, null) },
            onFirstConsume = { url ->
                FourInOneQrScanManager.handleEntry(url, null)
                FourInOneQrFirstLaunchCoordinator.armIfEligible(url, null)
            },
        )
        // An alias that is the same Intent instance is dropped, so the main payload is never also
        // processed as its own alias.
        val aliases = aliasIntent
            ?.takeIf { it !== intent }
            ?.let { listOf(AndroidLaunchPayload(it)) }
            .orEmpty()
        return consumer.consume(
            payload = AndroidLaunchPayload(intent),
            aliases = aliases,
        )
    }

    @JvmStatic
    fun isFourInOneQrEntry(launchUrl: String?): Boolean {
        return FourInOneQrScanManager.isFourInOneEntry(launchUrl, null)
    }

    @JvmStatic
    fun syncPendingQrScan() {
        FourInOneQrScanManager.syncIfNeeded()
    }

    @JvmStatic
    fun markCtaAction(context: Context, source: String?, action: String?): Boolean {
        if (!source.equals(SOURCE, ignoreCase = true)) {
            return false
        }
        if (action !in setOf("pair", "skip")) {
            return false
        }
        markConsumed(context)
        return true
    }

    private fun isConsumed(context: Context): Boolean =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .getBoolean(consumedKey(), false)

    private fun markConsumed(context: Context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .edit()
            .putBoolean(consumedKey(), true)
            .apply()
    }

    private fun consumedKey(): String {
        // Key example: user id 42 gives cta_consumed_42, while an id of zero or less shares
        // cta_consumed_anonymous.
        val uid = MemData.userId.takeIf { it > 0L }?.toString() ?: "anonymous"
        return "$CTA_CONSUMED_PREFIX$uid"
    }

    private class AndroidLaunchPayload(private val intent: Intent) : FourInOneQrLaunchPayload {
        override fun getLaunchUrl(): String? = intent.getStringExtra("launchUrl")

        /**
         * Because the flag is stored on the Intent, consuming the same Intent again still returns
         * true but skips the first-consume callbacks.
         */
        override fun getConsumed(): Boolean = intent.getBooleanExtra(QR_LAUNCH_CONSUMED, false)

        override fun markConsumedAndClear() {
            intent.putExtra(QR_LAUNCH_CONSUMED, true)
            intent.removeExtra("launchUrl")
        }
    }
}
