/*
 * Picks the title and body shown in notifications, swapping in a generic title and a localized
 * neutral body when discreet mode is on. The flag is read from the "taltedexData" shared
 * preferences and written through DataManager. visibleContent does the mapping for an explicit
 * flag, contentFor looks the flag up, and the two builder helpers write the result into a
 * NotificationCompat.Builder.
 */
package com.taltedex.taltedex.common.biz.utils

import android.content.Context
import android.content.res.Resources
import android.util.Log
import androidx.core.app.NotificationCompat
import com.taltedex.taltedex.common.biz.R
import taltedex.eh.com.datalibrary.main.DataManager

object NotificationPrivacyUtils {
    const val DEFAULT_TITLE = "Taltedex"
    const val DEFAULT_MESSAGE = "You have a new notification."

    @JvmStatic
    fun isDiscreetNotificationsEnabled(context: Context): Boolean {
        return context.getSharedPreferences("taltedexData", Context.MODE_PRIVATE)
            .getBoolean("KEY_DISCREET_NOTIFICATIONS_ENABLED", false)
    }

    @JvmStatic
    fun setDiscreetNotificationsEnabled(context: Context, enabled: Boolean) {
        DataManager.saveDataPrefBoolean(
            context,
            "KEY_DISCREET_NOTIFICATIONS_ENABLED",
            enabled
        )
    }

    data class Content(val title: String, val message: String)

    /**
     * Maps a title and message to the shown content.
     * In discreet mode both are replaced by the default title and the discreet body.
     */
    @JvmStatic
    fun visibleContent(context: Context, discreet: Boolean, title: String?, message: String?): Content =
        if (discreet) {
            /**
             * The caller's title and message are dropped entirely in discreet mode.
             */
            Content(DEFAULT_TITLE, discreetMessage(context))
        } else {
            // Null inputs become empty strings, so Content fields are never null.
            Content(title.orEmpty(), message.orEmpty())
        }

    @JvmStatic
    fun contentFor(context: Context, title: String?, message: String?): Content =
        visibleContent(context, isDiscreetNotificationsEnabled(context), title, message)

    @JvmStatic
    fun applyToBuilder(
        context: Context,
        builder: NotificationCompat.Builder,
        title: String?,
        message: String?
    ): NotificationCompat.Builder {
        val content = contentFor(context, title, message)
        builder.setContentTitle(content.title)
        builder.setContentText(content.message)
        // BigTextStyle repeats the chosen text, so the expanded notification shows the same
        // message as the collapsed one.
        builder.setStyle(NotificationCompat.BigTextStyle().bigText(content.message))
        return builder
    }

    @JvmStatic
    fun applyDiscreetToBuilder(context: Context, builder: NotificationCompat.Builder): NotificationCompat.Builder {
        // Unlike applyToBuilder, this leaves the builder untouched when discreet mode is off,
        // keeping whatever title and text were already set.
        if (!isDiscreetNotificationsEnabled(context)) return builder
        val bodyText = discreetMessage(context)
        builder.setContentTitle(DEFAULT_TITLE)
        builder.setContentText(bodyText)
        builder.setStyle(NotificationCompat.BigTextStyle().bigText(bodyText))
        return builder
    }

    @JvmStatic
    fun discreetMessage(context: Context): String {
        return try {
            context.getString(R.string.profile_privacy_discreet_notification_body)
        } catch (e: Resources.NotFoundException) {
            Log.w("NotificationPrivacy", "discreet notification body string missing, fallback to English", e)
            DEFAULT_MESSAGE
        }
    }
}
