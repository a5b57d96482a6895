/*
 * Writes Log.i lines about review page attribution, but only when the app's package name is on a
 * fixed list. Each public entry point checks this first, and RuntimeExceptions are swallowed so
 * logging cannot change how a review is shown. resolved reports how a page name was obtained.
 * presentation and bridge report only whether page_name and config_id are present, never their
 * values. bridge also prints each H5 action at most once for each caller-owned set.
 */
package com.taltedex.taltedex.common.biz.review

import android.net.Uri
import android.util.Log
import taltedex.eh.com.datalibrary.App

object ReviewAttributionDiagnostics {
    private const val TAG = "ReviewAttribution"

    /**
     * Checked on every call; a null App instance, an unlisted package or a thrown exception all
     * count as disabled.
     */
    private fun enabled(): Boolean = try {
        App.getInstance()?.packageName?.let(::enabledPackage) == true
    } catch (e: RuntimeException) {
        false
    }

    private fun emit(line: String) {
        try {
            Log.i(TAG, line)
        } catch (e: RuntimeException) {
            // Log remains best-effort and must not change review presentation.
        }
    }

    /**
     * True only for a non-blank String other than "/", so an Int, "" or "  " all count as absent.
     */
    private fun present(value: Any?) = (value as? String)?.isNotBlank() == true && value != "/"

    fun resolved(reason: String, pagePresent: Boolean, candidateCount: Int, hostActivityName: String?) {
        if (!enabled()) return

        emit(
            "resolve reason=$reason pagePresent=$pagePresent candidates=$candidateCount host=${hostActivityName ?: "none"}",
        )
    }

    fun presentation(reviewType: Int?, url: String?) {
        if (!enabled()) return

        val (pagePresent, configPresent) = urlPresence(url)
        // The value is printed only within 1..44, so 7 prints "7" while 45 or null prints
        // "unknown".
        val scene = reviewType?.takeIf { it in 1..44 } ?: "unknown"
        emit("url scene=$scene pagePresent=$pagePresent configPresent=$configPresent")
    }

    internal fun urlPresence(url: String?): Pair<Boolean, Boolean> = try {
        val raw = url.orEmpty()
        var queryValues = Uri.parse(raw)
        // A query inside the fragment takes the place of the URL's own query.
        val fragmentQuery = queryValues.fragment?.substringAfter('?', "").orEmpty()
        if (fragmentQuery.isNotEmpty()) {
            // The host only makes the string parse as a hierarchical URI; only its query is read.
            queryValues = Uri.parse("https://fixture.invalid/?$fragmentQuery")
        }
        Pair(present(queryValues.getQueryParameter("page_name")),
            present(queryValues.getQueryParameter("config_id")))
    } catch (e: RuntimeException) {
        Pair(false, false)
    }

    /**
     * Converts one H5 bridge event into the diagnostic line for its action, or null.
     * Missing or malformed scene identity is represented only as `unknown`; page and
     * config values are checked for presence and never returned or printed.
     */
    internal fun bridgeLine(event: String?, values: Map<String, *>): String? {
        // Events from any other scenario or module are ignored before the event name is checked.
        if (values["scenario_name"] != "App Review" || values["module_name"] != "Self Review Popup") return null
        if (event !in setOf("module_viewed", "element_viewed", "element_clicked")) return null
        val action = when {
            event == "module_viewed" && values["element_name"] == null && values["action_type"] == "Viewed" ->
                "popup_viewed"

            event == "element_clicked" && values["element_name"] == "Star Rating" && values["action_type"] == "Clicked" ->
                "star_clicked"

            event == "element_clicked" && values["element_name"] == "Submit Button" && values["action_type"] == "Clicked" ->
                "submit_clicked"

            event == "element_viewed" && values["element_name"] == "Write Review Guide" &&
                values["action_type"] == "Viewed" -> "guide_viewed"

            event == "element_clicked" && values["element_name"] == "Write Review Guide" &&
                values["action_type"] == "Clicked" -> "guide_clicked"

            else -> return null
        }
        // The regex rejects "0", "07" and three-digit values, and the range check then rejects
        // 45..99; a non-String id such as an Int also becomes unknown.
        val scene = (values["review_scene_id"] as? String)?.takeIf {
            Regex("[1-9][0-9]?").matches(it) &&
                it.toInt() in 1..44
        } ?: "unknown"
        return "h5 action=$action event=$event scene=$scene suppliedPagePresent=${present(values["page_name"])} " +
            "configPresent=${present(values["config_id"])}"
    }

    /**
     * Bridge diagnostics stay visible in the internal validation flavors while
     * release and renamed builds remain inert.
     */
    internal fun enabledPackage(packageName: String?) =
        packageName in setOf(
            "taltedex.eh.com.ehpremomapp.mtest",
            "taltedex.eh.com.ehpremomapp.test",
            "taltedex.eh.com.ehpremomapp.dev1",
            "taltedex.eh.com.ehpremomapp.debug",
        )

    @JvmStatic
    fun bridge(event: String?, values: Map<String, Any?>, seenActions: MutableSet<String>) {
        if (!enabled()) return

        bridgeLine(event, values)?.let { line ->
            val action = line.substringBefore(" event=")
            // The de-duplication key is the "h5 action=…" prefix, so the same action under a
            // different event or scene is still suppressed. The set is locked because callers may
            // share it across threads.
            if (synchronized(seenActions) { seenActions.add(action) }) emit(line)
        }
    }
}
