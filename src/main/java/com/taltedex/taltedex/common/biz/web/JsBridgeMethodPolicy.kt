package com.taltedex.taltedex.common.biz.web

import java.net.URI
import org.json.JSONObject

/**
 * Pure decision logic for JS bridge method/permission restrictions.
 *
 * - [decide] receives the raw JS JSON message and the current page URL, returning a
 *   [Decision] that specifies which native call is concerned and the reason for the deny.
 * - [pathContainsSegments] evaluates route inclusion on the URL path only; query/fragment
 *   parameters do not influence authorization.
 */
object JsBridgeMethodPolicy {
    data class Decision(val method: String?, val denyReason: String?) {
        val allowed get() = denyReason == null
    }

    // Message types other than 2 and 36 are not in any allowlist → rejected by default.

    sealed class Rule {
        object AnyTrustedPage : Rule()
        class RemotePath(val fragment: String) : Rule()
        object AlwaysDeny : Rule()
    }

    private const val SHARE_STORY_CHART = "/webview/share-story/chart-new"

    private val type2Rules: Map<String, Rule> = mapOf(
        "getPaymentHistory" to Rule.AnyTrustedPage,
        "getINAPPPaymentHistory" to Rule.AnyTrustedPage,
        "pregnancyStoryCharts" to Rule.RemotePath(SHARE_STORY_CHART),
        "pregnancyStoryCycleList" to Rule.RemotePath(SHARE_STORY_CHART),
        "getFertileWindowTime" to Rule.RemotePath("/webview/fertile-window"),
        // Always denied, whatever the page
        "getScoreConfig" to Rule.AlwaysDeny,
        "getTimeZone" to Rule.AlwaysDeny,
        "getCountryName" to Rule.AlwaysDeny,
        "getAppDomain" to Rule.AlwaysDeny,
        "getAppRestateInfo" to Rule.AlwaysDeny,
    )

    // type=36 is keyed by the requested permissionType
    private val type36Rules: Map<String, Rule> = mapOf(
        "Camera" to Rule.RemotePath(""),
    )

    @JvmStatic
    fun decide(message: String?, pageUrl: String?, isMainFrame: Boolean, isLocalPage: Boolean): Decision {
        val json = try {
            if (message == null) return Decision(null, null)
            JSONObject(message)
        } catch (_: Exception) {
            return Decision(null, null)
        }
        if (!json.has("type")) return Decision(null, null)
        val type = try {
            json.getInt("type")
        } catch (_: Exception) {
            return Decision(null, null)
        }
        val keyField = when (type) {
            2 -> "methods"
            36 -> "permissionType"
            else -> return Decision(null, null)
        }
        if (!json.has(keyField)) return Decision(null, null)
        val key = try {
            json.getString(keyField)
        } catch (_: Exception) {
            return Decision(null, null)
        }
        return decide(type, key, pageUrl, isMainFrame, isLocalPage)
    }

    @JvmStatic
    fun decide(
        type: Int,
        method: String?,
        pageUrl: String?,
        isMainFrame: Boolean,
        isLocalPage: Boolean,
    ): Decision {
        val rule = when (type) {
            2 -> type2Rules[method ?: return Decision(null, null)]
            36 -> type36Rules[method ?: return Decision(null, null)]
            else -> return Decision(null, null)
        } ?: return Decision(null, null)
        val identity = if (type == 36) "permission:$method" else method
        if (rule == Rule.AlwaysDeny) return Decision(identity, "always denied")
        if (!isMainFrame) return Decision(identity, "not main frame")
        if (pageUrl.isNullOrEmpty()) return Decision(identity, "page url missing")
        return when (rule) {
            Rule.AnyTrustedPage -> Decision(identity, null)
            Rule.AlwaysDeny -> Decision(identity, "always denied")
            is Rule.RemotePath -> when {
                isLocalPage -> Decision(identity, "local page not allowed")
                !pathContainsSegments(pageUrl, rule.fragment) -> Decision(identity, "page not allowed")
                else -> Decision(identity, null)
            }
        }
    }

    /** Returns true when [url]'s path contains [fragment] as a contiguous run of whole segments. */
    @JvmStatic
    internal fun pathContainsSegments(url: String, fragment: String): Boolean {
        val pathEnd = listOf(url.indexOf('#'), url.indexOf('?')).filter { it >= 0 }.minOrNull() ?: url.length
        val path = try {
            URI(url.substring(0, pathEnd)).normalize().rawPath ?: return false
        } catch (_: Exception) {
            return false
        }
        val urlSegments = path.split('/').filter { it.isNotEmpty() }
        val fragmentSegments = fragment.split('/').filter { it.isNotEmpty() }
        if (fragmentSegments.size > urlSegments.size) return false
        for (i in 0..(urlSegments.size - fragmentSegments.size)) {
            if (urlSegments.subList(i, i + fragmentSegments.size) == fragmentSegments) return true
        }
        return false
    }
}
