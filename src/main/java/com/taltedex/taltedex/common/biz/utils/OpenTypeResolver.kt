package com.taltedex.taltedex.common.biz.utils

import java.net.URLDecoder
import taltedex.eh.com.utillibrary.log.AppLog

/**
 * open_type（active / passive）的判定入口：按入口通道与深链目标得出取值。
 */
object OpenTypeResolver {

    /**
     * 入口通道。
     */
    enum class Channel {
        /** 深链跳转 → 按目标判定 */
        DEEPLINK,
        /** 路由配置 Native 跳转 → 按目标判定 */
        NATIVE_DEEPLINK_ROUTE,
        /** 固定 passive */
        JOIN_MEMBERSHIP,
        /** 固定 passive */
        PREGNANCY_LANDING,
        /** 固定 passive */
        OPEN_NATIVE_WEBVIEW,
        /** 固定 passive */
        METHOD_CHANNEL_OPEN_MEMBERSHIP,
        /** 容器：页面命中 isPageViewedSurface 时为 active，否则 passive */
        CONTAINER,
        /** 固定 active */
        BANNER_MEMBERSHIP,
    }

    /**
     * A malformed % escape falls back to the raw path. For example, "%2Fvip" decodes to "/vip" and
     * "+" becomes a space.
     */
    private fun decode(path: String?): String? = if (path == null) null else try {
        URLDecoder.decode(path, "UTF-8")
    } catch (e: IllegalArgumentException) {
        // 解码失败时取原值
        AppLog.d("[LEO-5387] deeplink path 解码失败，按原值判: $e")
        path
    }

    /**
     * 解析实际写入的 open_type。
     * - 显式传入的 [explicit] 始终优先。
     * - 深链 / Native 路由指向会员页时为 active，否则 passive。
     * - 容器按页面判定；BANNER_MEMBERSHIP 恒 active；其它通道一律 passive。
     */
    @JvmStatic
    fun resolve(channel: Channel, explicit: OpenType?, arg: String?): OpenType {
        // An explicit value overrides every channel, including BANNER_MEMBERSHIP.
        if (explicit != null) return explicit
        // The when has no else, so adding a Channel fails to compile until it is mapped here.
        return when (channel) {
            Channel.DEEPLINK, Channel.NATIVE_DEEPLINK_ROUTE ->
                if (isMembershipDeeplinkTarget(arg)) OpenType.ACTIVE else OpenType.PASSIVE
            Channel.BANNER_MEMBERSHIP -> OpenType.ACTIVE
            Channel.CONTAINER ->
                if (PaywallViewTracker.isPageViewedSurface(arg)) OpenType.ACTIVE else OpenType.PASSIVE
            Channel.JOIN_MEMBERSHIP, Channel.PREGNANCY_LANDING,
            Channel.OPEN_NATIVE_WEBVIEW, Channel.METHOD_CHANNEL_OPEN_MEMBERSHIP -> OpenType.PASSIVE
        }
    }

    /**
     * 深链 / Native 路由是否直达付费页：
     * 1) 模块段属于 [MEMBERSHIP_DEEPLINK_MODULES]；
     * 2) 模块段属于 [PATH_CARRYING_MODULES] 时，按解码后的 `path` query 经
     *    isPageViewedSurface 判定。
     */
    private fun isMembershipDeeplinkTarget(arg: String?): Boolean {
        // A null or empty target always resolves to PASSIVE for deeplink channels.
        if (arg.isNullOrEmpty()) return false
        val module = moduleOf(arg)
        if (module in MEMBERSHIP_DEEPLINK_MODULES) return true
        if (module in PATH_CARRYING_MODULES) {
            // A missing path query is passed on after decoding, and isPageViewedSurface decides
            // the result.
            val path = decode(PaywallCloseTrackV2.readUrlQueryValue(arg, PATH_QUERY_KEY))
            return PaywallViewTracker.isPageViewedSurface(path)
        }
        return false
    }

    /** 取 `inapp/` 之后路径的末段（去 query / fragment / 尾斜杠）；无 inapp 前缀返回 null。 */
    private fun moduleOf(arg: String): String? {
        // Only the first "inapp/" counts. For example, "inapp/a/membership/?k=v" gives
        // "membership".
        val idx = arg.indexOf(INAPP_MARKER)
        if (idx < 0) return null
        return arg.substring(idx + INAPP_MARKER.length)
            .substringBefore('?').substringBefore('#').trimEnd('/').substringAfterLast('/')
    }

    private const val INAPP_MARKER = "inapp/"
    private const val PATH_QUERY_KEY = "path"

    /** 直达付费页的模块集合 */
    private val MEMBERSHIP_DEEPLINK_MODULES: Set<String> = setOf(
        "joinmembership", "upgrademembership", "membership", "goToMembershipPage"
    )

    /** 携带 `path` query 的模块，按 `path` 判定是否为付费页 */
    private val PATH_CARRYING_MODULES: Set<String> = setOf("h5", "localWeb")
}
