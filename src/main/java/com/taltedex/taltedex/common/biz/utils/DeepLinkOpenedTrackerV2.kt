package com.taltedex.taltedex.common.biz.utils

import android.content.Context
import android.net.Uri
import taltedex.eh.com.datalibrary.R
import taltedex.eh.com.utillibrary.log.AppLog

/**
 * deeplink 打开埋点（V2 通道，TrackerUtilsV2.trackEventByBusiness）。
 *
 * 事件：deep_link_opened。
 *
 * 维度：fm + routing（pulse_msg / pulse_campaign）+ link_source +
 * link_host + landing_module（inApp 落点模块）+ pulse_url。
 */
object DeepLinkOpenedTrackerV2 {

    /** PULSE click 短链域名。 */
    const val TRACKING_HOST_PULSE = "click.pulse.example"

    // link_source
    const val LINK_SOURCE_PULSE = "pulse"   // pulse_msg 非空
    const val LINK_SOURCE_BRAZE = "braze"
    const val LINK_SOURCE_FIREBASE = "firebase"
    const val LINK_SOURCE_BACKEND_PUSH = "backend_push"
    const val LINK_SOURCE_ERP = "erp"       // 兜底

    /**
     * 相对路径链接补齐为真实 host，避免裸 path（无 host，如 `/inapp/cycleReport`）
     * 在 Uri.parse 时把首段当 host 吞掉，导致按 `inapp/xxx` 路由的 deep link 失效。
     * 仅归一化「/」起头但非「//」的相对路径（schemeHost 为空时不处理）；
     * 其它 URL 原样返回。host 取 [schemeHost]（= string scheme_url）。
     */
    @JvmStatic
    fun normalizeTrackableUrl(url: String, schemeHost: String): String {
        return if (url.startsWith("/") && !url.startsWith("//") && schemeHost.isNotEmpty()) {
            "https://$schemeHost$url"
        } else {
            url
        }
    }

    /**
     * 从 traceableUrl（形如 https://<host>/inapp/<module>?...）里取落点模块（inApp 对外 path 第二段）。
     * 非 inApp 链接返回 null。
     */
    private fun parseLandingModule(uri: Uri): String? {
        val segs = uri.pathSegments
        if (segs == null || segs.size < 2) return null
        if (!"inapp".equals(segs[0], ignoreCase = true)) return null
        return segs[1]
    }

    private fun putIfNotEmpty(map: MutableMap<String, Any>, key: String, value: String?) {
        if (!value.isNullOrEmpty()) map[key] = value
    }

    /**
     * 折算 link_source：pulse_msg 非空→pulse；否则取调用方传入的 fallback（braze/firebase/backend_push），
     * 真缺省→erp。
     */
    @JvmStatic
    fun linkSource(pulseMsg: String?, fallback: String?): String = when {
        !pulseMsg.isNullOrEmpty() -> LINK_SOURCE_PULSE
        // The fallback is used verbatim and is not checked against the LINK_SOURCE constants.
        !fallback.isNullOrEmpty() -> fallback
        else -> LINK_SOURCE_ERP
    }

    /**
     * 上报 deep_link_opened（V2）。[source] 仅在无 pulse_msg 时作 link_source 兜底。
     * 返回是否已发送（URL 无效/非本 app 返回 false，不发事件）。
     */
    @JvmStatic
    fun track(context: Context?, traceableUrl: String?, source: String?): Boolean {
        // Nothing is sent when there is no URL or no context.
        if (traceableUrl.isNullOrEmpty() || context == null) return false
        return try {
            val localSchemeUrl = context.getString(R.string.scheme_url)
            // 相对路径链接：补齐 host 再 parse，否则裸 path 被当作 host、追踪失效
            val normalizedUrl = normalizeTrackableUrl(traceableUrl, localSchemeUrl)
            val uri = Uri.parse(normalizedUrl)
            val host = uri.host
            // A URL with no host, for example a bare path that could not be normalized, is not
            // tracked.
            if (host.isNullOrEmpty()) return false
            // 只追本 app 域名与 PULSE 短链域名的链接
            if (!host.equals(localSchemeUrl, true) && !host.equals(TRACKING_HOST_PULSE, true)) {
                return false
            }

            val pulseMsg = uri.getQueryParameter("pulse_msg")
            val eventData = HashMap<String, Any>()
            putIfNotEmpty(eventData, "fm", uri.getQueryParameter("fm"))
            putIfNotEmpty(eventData, "pulse_msg", pulseMsg)
            putIfNotEmpty(eventData, "pulse_campaign", uri.getQueryParameter("pulse_campaign"))
            eventData["link_source"] = linkSource(pulseMsg, source)
            eventData["link_host"] = host
            putIfNotEmpty(eventData, "landing_module", parseLandingModule(uri))
            // Reports the URL as received, not the normalized one.
            eventData["pulse_url"] = traceableUrl

            // Deep Link（scenario）× App Start Page（page）—— deep_link_opened 的固定归因
            val commonEventProperty = CommonEventProperty.builder()
                .scenarioName("Deep Link")
                .pageName("App Start Page")
                .isClick()
                .build()
            AppLog.d("deeplink V2埋点参数：$eventData")
            TrackerUtilsV2.trackEventByBusiness("deep_link_opened", commonEventProperty, eventData)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
