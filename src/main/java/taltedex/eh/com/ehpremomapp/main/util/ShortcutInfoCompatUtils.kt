/*
 * Publishes four launcher shortcuts, each opening an https deep link built from the scheme_url
 * string resource plus a path and a trackName query. createShortcuts compares a stored key, "2_"
 * followed by the current language type, against the one saved last time, and does the work only
 * when they differ. That covers a language change and any change to the "2_" prefix. For each
 * shortcut it calls setShortInfo, which appends to a shared list, and then publishes the whole
 * list in one call.
 */
package taltedex.eh.com.ehpremomapp.main.util

import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.core.graphics.drawable.IconCompat
import com.taltedex.taltedex.common.biz.R
import taltedex.eh.com.datalibrary.configure.AppSp
import taltedex.eh.com.utillibrary.log.AppLog
import taltedex.eh.com.utillibrary.util.LocaleUtil

object ShortcutInfoCompatUtils {

    /**
     * Builds one shortcut whose id, label and icon come from the arguments, and appends it to the
     * caller's list rather than publishing it.
     */
    private fun setShortInfo(
        context: Context,
        list: ArrayList<ShortcutInfoCompat>,
        targetUrl: String,
        ids: String,
        content: String,
        res: Int
    ) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(targetUrl))
        // CLEAR_TASK takes effect only together with NEW_TASK, so the link starts a fresh task in
        // place of any existing one.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        val compat = ShortcutInfoCompat.Builder(context, ids)
            .setShortLabel(content)
            .setIcon(IconCompat.createWithResource(context, res))
            .setIntent(intent)
            .build()
        list.add(compat)
    }

    fun createShortcuts(context: Context) {
        try {
            // For a language type X the key is "2_X", so switching language yields a different key
            // and triggers a rebuild.
            val shortcutsKey = "2_" + LocaleUtil.getLanguageOutType()
            val lastShortcutsKey: String? =
                AppSp.getInstance().getStringValue("SHORTCUTS_VERSION_KEY1", null)
            //版本变化的时候，才重新设置
            if (!TextUtils.equals(shortcutsKey, lastShortcutsKey)) {
                // The key is stored before any shortcut is built, so if a later step throws, the
                // next call sees a matching key and does not retry.
                AppSp.getInstance().saveStringKeyValue("SHORTCUTS_VERSION_KEY1", shortcutsKey)
                val schemeUrl =
                    "https://" + context.getString(taltedex.eh.com.ehpremomapp.R.string.scheme_url)
                AppLog.devLog("createShortcuts...")
                val list: ArrayList<ShortcutInfoCompat> = ArrayList<ShortcutInfoCompat>()
                setShortInfo(
                    context,
                    list,
                    "$schemeUrl/inapp/testList?trackName=HapticTouch/LogTest/Click",
                    "id_test",
                    context.getString(R.string.feedback_log_test),
                    taltedex.eh.com.profile.R.drawable.ic_shortcuts_test
                )

                setShortInfo(
                    context,
                    list,
                    "$schemeUrl/inapp/AIAsk?trackName=HapticTouch/AskAi/Click",
                    "id_ai",
                    context.getString(R.string.feedback_ask_fertility_ai),
                    taltedex.eh.com.profile.R.drawable.ic_shortcuts_ai
                )

                setShortInfo(
                    context,
                    list,
                    "$schemeUrl/inapp/calendar?trackName=HapticTouch/Calendar/Click",
                    "id_calendar",
                    context.getString(R.string.common_calender),
                    taltedex.eh.com.profile.R.drawable.ic_shortcuts_calendar
                )

                setShortInfo(
                    context,
                    list,
                    "$schemeUrl/inapp/support?trackName=HapticTouch/Help/Click",
                    "id_feedback",
                    context.getString(R.string.share_let_us_help),
                    taltedex.eh.com.profile.R.drawable.ic_shortcuts_feedback
                )
                // Shortcuts whose ids are already present are updated in place, so the same four
                // ids get relabelled in the new language.
                ShortcutManagerCompat.addDynamicShortcuts(context, list)
            }
        } catch (e: Exception) {
            // Any failure, including a missing resource, is only printed and never reaches the
            // caller.
            e.printStackTrace()
        }
    }
}
