/*
 * Builds a PulseConfiguration from the given base URL and app id, the package's version name, and
 * the device's default locale, time zone and OS release.
 */
package com.taltedex.pulse.sdk.ui

import android.content.Context
import android.os.Build
import com.taltedex.pulse.sdk.PulseConfiguration
import java.util.Locale
import java.util.TimeZone

/** The configuration `Pulse.configure` starts from: the app's version and the device's zone, locale and OS. */
internal fun defaultConfiguration(context: Context, baseUrl: String, appId: String): PulseConfiguration {
    // One Locale read feeds the tag, country and language, so they agree. For example, en-US gives
    // "en-US", "US" and "en".
    val locale = Locale.getDefault()
    // A failed package lookup and a null versionName both give an empty string rather than an
    // error.
    val appVersion = runCatching {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName
    }.getOrNull() ?: ""
    return PulseConfiguration(
        baseUrl = baseUrl,
        appId = appId,
        appVersion = appVersion,
        timezone = TimeZone.getDefault().id,
        locale = locale.toLanguageTag(),
        deviceCountry = locale.country,
        deviceLanguage = locale.language,
        osVersion = Build.VERSION.RELEASE ?: "",
    )
}
