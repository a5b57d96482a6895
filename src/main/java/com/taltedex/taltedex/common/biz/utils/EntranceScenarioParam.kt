/*
 * Adds a scenarioName query parameter to a URL and reads it back, looking only at the part before
 * '#'. inject and readScenarioName both use h5VisibleQuery to get that slice, so a key that
 * appears only in the fragment is neither treated as present nor read. encode and decode are a
 * matching UTF-8 pair that writes spaces as %20.
 */
package com.taltedex.taltedex.common.biz.utils

import java.net.URLDecoder
import java.net.URLEncoder

import taltedex.eh.com.utillibrary.log.AppLog

/**
 * 进线 scenario URL 参数。
 *
 * 注入时向 URL 追加 `scenarioName=<值>`；读取时只解析可见 query（`#` 之前的部分）。
 */
object EntranceScenarioParam {
    /** 可见 query 中的 scenario 键。 */
    const val URL_KEY = "scenarioName"

    const val EXTRA_LAUNCH_URL_ORIGIN = "isLaunchUrlOrigin"

    private const val SCENARIO_ENCODING = "UTF-8"

    /** 可见 query（#hash 之前）中尚无 scenarioName 时，追加编码后的 `scenarioName=Deep Link`。 */
    @JvmStatic
    fun inject(url: String?, enabled: Boolean): String? {
        if (!enabled || url.isNullOrEmpty()) return url
        val visibleQuery = h5VisibleQuery(url)
        if (visibleQuery != null && URL_KEY in queryKeys(visibleQuery)) return url

        val value = encode("Deep Link")
        val withoutHash = if ('#' in url) url.substringBefore('#') else url
        val sep = when {
            '?' !in withoutHash -> "?"
            withoutHash.endsWith("?") -> ""
            withoutHash.endsWith("&") -> ""
            else -> "&"
        }
        return "$withoutHash$sep$URL_KEY=$value${url.substring(withoutHash.length)}"
    }

    /** 只读取可见 query；值用 URLDecoder 解码，解码失败时返回原值，坏数据不抛。 */
    @JvmStatic
    fun readScenarioName(url: String?): String? {
        if (url.isNullOrEmpty()) return null
        val visibleQuery = h5VisibleQuery(url) ?: return null
        var raw: String? = null
        // Both '&' and ';' separate pairs, and a pair with no '=' or an empty key is skipped. A
        // later scenarioName overwrites an earlier one.
        visibleQuery.split('&', ';').forEach { pair ->
            val idx = pair.indexOf('=')
            if (idx <= 0) return@forEach
            if (pair.substring(0, idx) == URL_KEY) raw = pair.substring(idx + 1)
        }
        // An empty value such as "scenarioName=" yields null rather than "".
        return raw?.takeIf { it.isNotEmpty() }?.let(::decode)
    }

    /** URL 非空白且 launchUrlOrigin 为 false 时返回 true。 */
    @JvmStatic
    fun isLaunchUrlOrigin(url: String?, launchUrlOrigin: Boolean): Boolean =
        !launchUrlOrigin && !url.isNullOrBlank()

    private fun h5VisibleQuery(url: String): String? {
        val prefix = if ('#' in url) url.substringBefore('#') else url
        val start = prefix.indexOf('?')
        // A URL ending in '?' yields an empty query, not null.
        return if (start < 0) null else prefix.substring(start + 1)
    }

    /**
     * A pair without '=' counts as a whole key, so a bare "scenarioName" stops inject from
     * appending, while readScenarioName still returns null for it.
     */
    private fun queryKeys(query: String): Set<String> =
        query.split('&', ';')
            .filter { it.isNotEmpty() }
            .map { it.substringBefore('=') }
            .toSet()

    private fun encode(s: String): String =
        URLEncoder.encode(s, SCENARIO_ENCODING).replace("+", "%20")

    private fun decode(s: String): String =
        try {
            URLDecoder.decode(s, SCENARIO_ENCODING)
        } catch (e: IllegalArgumentException) {
            // Malformed escapes such as "%zz" end up here, and the raw text is returned.
            AppLog.d("$e")
            s
        }
}
