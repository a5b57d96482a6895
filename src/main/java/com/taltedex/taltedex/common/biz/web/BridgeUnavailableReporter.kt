package com.taltedex.taltedex.common.biz.web

import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build

import androidx.annotation.VisibleForTesting
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature

import com.taltedex.taltedex.common.biz.utils.TrackerUtilsV2

import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * Centralized technical tracking for JSBridge (NativeApp) readiness.
 *
 * If the running WebView lacks required AndroidX WebKit bridge features, no UI is shown;
 * instead a technical event is emitted, deduped per (missing_feature + webview_version).
 *
 *  - Event: webview_bridge_unavailable
 *  - Dedupe key: missing_feature | webview_version
 *  - Missing values: web_message_listener / document_start_script / both
 */
object BridgeUnavailableReporter {

    const val EVENT_NAME = "webview_bridge_unavailable"

    const val PROP_WEBVIEW_VERSION = "webview_version"
    const val PROP_WEBVIEW_PACKAGE = "webview_package"
    const val PROP_MISSING_FEATURE = "missing_feature"
    const val PROP_OS_API_LEVEL = "os_api_level"
    const val PROP_BRIDGE_HOST = "bridge_host"

    const val MISSING_WEB_MESSAGE_LISTENER = "web_message_listener"
    const val MISSING_DOCUMENT_START_SCRIPT = "document_start_script"
    const val MISSING_BOTH = "both"

    const val HOST_WEB_VIEW_ACTIVITY = "WebViewActivity"
    const val HOST_WEB_VIEW_TRANS_DIALOG = "WebViewTransDialog"
    const val HOST_EH_WEB_VIEW = "EHWebView"

    // Injectable hooks so tests can control the decision.
    @Volatile
    @VisibleForTesting
    internal var featureSupported: (String) -> Boolean = { WebViewFeature.isFeatureSupported(it) }

    /**
     * The hooks are volatile so a replacement made on one thread is seen by callers on others.
     */
    @Volatile
    @VisibleForTesting
    internal var currentWebViewPackage: (Context) -> PackageInfo? = { WebViewCompat.getCurrentWebViewPackage(it) }

    @Volatile
    @VisibleForTesting
    internal var technicalEventSink: (String, Map<String, Any?>) -> Unit = { name, props ->
        TrackerUtilsV2.trackEventByTechnical(name, props)
    }

    /**
     * Holds "missing|version" keys for the life of the process. add() returns true only for the
     * first caller with a key, so concurrent hosts emit one event per key.
     */
    private val reported: MutableSet<String> = Collections.newSetFromMap(ConcurrentHashMap())

    /**
     * Checking both flags first means each single-feature branch is reached only when exactly one
     * feature is missing. Null means nothing is missing.
     */
    private fun missingFeature(webMessageListener: Boolean, documentStartScript: Boolean): String? = when {
        webMessageListener && documentStartScript -> null
        !webMessageListener && !documentStartScript -> MISSING_BOTH
        !webMessageListener -> MISSING_WEB_MESSAGE_LISTENER
        else -> MISSING_DOCUMENT_START_SCRIPT
    }

    /** Returns true when the bridge features are available; otherwise reports and returns false. */
    fun bridgeFeaturesReadyOrReport(context: Context, bridgeHost: String): Boolean {
        val missing = missingFeature(
            webMessageListener = featureSupported(WebViewFeature.WEB_MESSAGE_LISTENER),
            documentStartScript = featureSupported(WebViewFeature.DOCUMENT_START_SCRIPT),
        )

        // When both features are supported, nothing is reported.
        if (missing == null) return true

        report(context, missing, bridgeHost)
        return false
    }

    private fun report(context: Context, missingFeature: String, bridgeHost: String) {
        // If the package lookup throws or returns null, version and package become empty, so the
        // key falls back to, for example, "both|".
        val info = runCatching { currentWebViewPackage.invoke(context) }.getOrNull()
        // Failures while building or sending the event are swallowed, so the caller still gets
        // false.
        runCatching {
            val version = info?.versionName.orEmpty()
            // bridgeHost is not in the key. A second host hitting the same feature and version is
            // not reported.
            val dedupeKey = "${missingFeature}|$version"
            if (reported.add(dedupeKey)) {
                technicalEventSink(
                    EVENT_NAME,
                    mapOf(
                        PROP_WEBVIEW_VERSION to version,
                        PROP_WEBVIEW_PACKAGE to info?.packageName.orEmpty(),
                        PROP_MISSING_FEATURE to missingFeature,
                        PROP_OS_API_LEVEL to Build.VERSION.SDK_INT,
                        PROP_BRIDGE_HOST to bridgeHost,
                    ),
                )
            }
        }
    }

    /** Test-only: clears the dedupe set so each case can report independently. */
    @VisibleForTesting
    internal fun clearReportedForTest() {
        // This is the only place the dedupe set is emptied.
        reported.clear()
    }
}
