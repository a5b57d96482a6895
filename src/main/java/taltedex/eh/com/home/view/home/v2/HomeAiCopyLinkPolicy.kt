/*
 * Decides what a tap on a home AI copy entry does and which tracking dimensions it reports,
 * working only from a HomeAiCopyResp and a caller-supplied elapsed-time reading. route asks
 * decideClick for a ClickAction and dispatches it to the caller's ClickActions. After a
 * REFRESH_LINK, afterLinkRefresh compares the clicked and refreshed responses and opens the fresh
 * link only when isSameCopy matches and the link is still usable. Expiry is measured from
 * receivedAtElapsedMs, so that value and nowElapsedMs must come from the same clock. The object
 * holds no mutable state.
 */
package taltedex.eh.com.home.view.home.v2

import java.net.URI
import taltedex.eh.com.datalibrary.http.respModel.HomeAiCopyResp

object HomeAiCopyLinkPolicy {
    const val GOAL_FEATURE_PRODUCT = "FEATURE_PRODUCT"

    /** 商品文案：fragmentLink.kind 为 PRODUCT，或 goal 为 FEATURE_PRODUCT。 */
    private fun isProductCopy(resp: HomeAiCopyResp): Boolean {
        // A copy counts as a product copy when either signal holds, so a FEATURE_PRODUCT goal
        // whose link is missing or not PRODUCT is still compared by rowId in isSameCopy.
        return isProductLink(resp) || GOAL_FEATURE_PRODUCT == resp.goal
    }
    const val KIND_PRODUCT = "PRODUCT"
    const val LINK_SOURCE_PRODUCT = "PRODUCT"
    const val LINK_SOURCE_SERVER = "SERVER"
    const val LINK_SOURCE_BUILTIN = "BUILTIN"
    const val CLICK_AREA_SEGMENT = "Segment"
    const val DIM_COPY_LINK_SOURCE = "copy_link_source"
    const val DIM_COPY_LINK_TARGET = "copy_link_target"
    const val DIM_COPY_LINK_OPEN_TYPE = "copy_link_open_type"
    const val DIM_COPY_LINK_EXPIRED = "copy_link_expired"
    private const val INAPP_MARKER = "/inapp/"

    /**
     * decideClick only consults these goals when the link is unusable.
     */
    val BUILTIN_GOALS: Set<String> = setOf(
        "RECORD_PERIOD",
        "RECORD_BBT",
        "RECORD_SEX",
        "RECORD_OPK",
        "TEST_HCG",
        "SWITCH_PREGNANCY"
    )

    /** 问 AI 类 goal：无可用 link 时走 openAskAi 兜底。 */
    val ASK_AI_GOALS: Set<String> = setOf("ASK_AI", "COMFORT_ASK")

    /**
     * 点击决策：link 可用优先于 goal 分支；内置 goal 走内置页面，
     * ASK_AI/COMFORT_ASK 走问 AI，其余刷新 link。
     */
    fun decideClick(resp: HomeAiCopyResp, nowElapsedMs: Long): ClickAction = when {
        // Order matters: a usable link wins even for built-in or ask-AI goals, and a null goal
        // matches neither set and falls through to REFRESH_LINK.
        isLinkUsable(resp, nowElapsedMs) -> ClickAction.OPEN_LINK
        resp.goal in BUILTIN_GOALS -> ClickAction.BUILTIN
        resp.goal in ASK_AI_GOALS -> ClickAction.ASK_AI
        else -> ClickAction.REFRESH_LINK
    }

    fun isLinkUsable(resp: HomeAiCopyResp?, nowElapsedMs: Long): Boolean {
        val fragmentLink = resp?.fragmentLink ?: return false
        // A blank link is unusable whatever its expiry.
        if (fragmentLink.link.isNullOrBlank()) return false
        return !isExpired(fragmentLink, resp.receivedAtElapsedMs, nowElapsedMs)
    }

    /**
     * 以 expiresInSec 为准，从 receivedAtElapsedMs 起算；缺失或非正视为过期。
     */
    fun isExpired(link: HomeAiCopyResp.FragmentLink?, receivedAtElapsedMs: Long, nowElapsedMs: Long): Boolean {
        val expiresInSec = link?.expiresInSec ?: return true
        if (expiresInSec <= 0) return true
        val elapsedMs = nowElapsedMs - receivedAtElapsedMs
        // A negative elapsed time, where now is earlier than receipt, counts as expired rather
        // than fresh.
        if (elapsedMs < 0) return true
        // Example: expiresInSec 60, received at 10_000 ms and now 70_000 ms gives elapsed 60_000,
        // equal to 60 * 1000, so the link is expired; at 69_999 ms it is still valid.
        return elapsedMs >= expiresInSec * 1000L
    }

    fun isProductLink(resp: HomeAiCopyResp?): Boolean {
        return KIND_PRODUCT == resp?.fragmentLink?.kind
    }

    /** 判断刷新后的文案是否为点击时的同一条：商品文案比 rowId，其余比 goal。 */
    fun isSameCopy(clicked: HomeAiCopyResp, fresh: HomeAiCopyResp): Boolean {
        return if (isProductCopy(clicked)) {
            // 商品文案才比 rowId。
            val clickedRowId = clicked.fragmentLink?.rowId
            // An empty clicked rowId never matches, and the fresh copy must itself carry a PRODUCT
            // link, so a product copy replaced by a non-product one leads to a redraw.
            !clickedRowId.isNullOrEmpty()
                && isProductLink(fresh)
                && clickedRowId == fresh.fragmentLink?.rowId
        } else {
            // A non-product copy matches only a non-product fresh copy with the same goal; two
            // null goals do not match.
            !isProductCopy(fresh) && clicked.goal != null && clicked.goal == fresh.goal
        }
    }

    /**
     * 刷新结果裁决：同一文案且 link 可用才直接打开，否则展示新文案等待下一次点击。
     */
    fun afterLinkRefresh(clicked: HomeAiCopyResp, fresh: HomeAiCopyResp, nowElapsedMs: Long): LinkRefreshOutcome =
        if (isSameCopy(clicked, fresh) && isLinkUsable(fresh, nowElapsedMs)) {
            // Both outcomes carry the fresh response, so it is available whether the link is
            // opened or the copy is redrawn.
            LinkRefreshOutcome.Open(fresh)
        } else {
            LinkRefreshOutcome.Redraw(fresh)
        }

    /** 点击路由：各分支所需字段由 decideClick 的判定保证非空。 */
    fun route(resp: HomeAiCopyResp, nowElapsedMs: Long, actions: ClickActions): ClickAction {
        val action = decideClick(resp, nowElapsedMs)
        when (action) {
            ClickAction.OPEN_LINK -> {
                // These assertions rest on decideClick: OPEN_LINK means isLinkUsable saw a
                // fragmentLink with a non-blank link, and BUILTIN means goal was found in
                // BUILTIN_GOALS, so it is not null.
                val fragmentLink = resp.fragmentLink!!
                actions.openLink(fragmentLink.linkType, fragmentLink.link!!)
            }
            ClickAction.BUILTIN -> actions.openBuiltin(resp.goal!!)
            ClickAction.ASK_AI -> actions.openAskAi()
            ClickAction.REFRESH_LINK -> actions.refreshLink()
        }
        // Exactly one callback has run by this point; the chosen action is also returned to the
        // caller.
        return action
    }

    /**
     * 打点维度：resp 为空或 clickArea 非 Segment 时返回空。
     * PRODUCT 取商品 rowId，SERVER 取 link 目标（linkTarget），BUILTIN 取 goal。
     */
    fun trackDimensions(resp: HomeAiCopyResp?, clickArea: String?, nowElapsedMs: Long): Map<String, Any> {
        if (resp == null) return emptyMap()
        // A null clickArea passes this check, but it skips the expired dimension further down.
        if (clickArea != null && clickArea != CLICK_AREA_SEGMENT) return emptyMap()
        val fragmentLink = resp.fragmentLink
        val source = when {
            // The source comes from the link's presence and kind alone, so a response without a
            // link reports BUILTIN even when its goal is not in BUILTIN_GOALS.
            fragmentLink == null -> LINK_SOURCE_BUILTIN
            KIND_PRODUCT == fragmentLink.kind -> LINK_SOURCE_PRODUCT
            else -> LINK_SOURCE_SERVER
        }
        return mutableMapOf<String, Any>().apply {
            put(DIM_COPY_LINK_SOURCE, source)
            when {
                source == LINK_SOURCE_PRODUCT -> fragmentLink?.rowId
                source == LINK_SOURCE_SERVER -> linkTarget(fragmentLink?.link)
                else -> resp.goal
            }?.takeIf { it.isNotEmpty() }?.let { put(DIM_COPY_LINK_TARGET, it) }
            // Open type and expiry are reported only when a link exists.
            if (source != LINK_SOURCE_BUILTIN) {
                fragmentLink?.linkType?.takeIf { it.isNotEmpty() }?.let { put(DIM_COPY_LINK_OPEN_TYPE, it) }
                // 只在 Segment 点击时记录 link 是否已过期。
                if (clickArea == CLICK_AREA_SEGMENT) {
                    // The expiry flag is a Boolean, which is why the map values are typed Any.
                    put(DIM_COPY_LINK_EXPIRED, isExpired(fragmentLink, resp.receivedAtElapsedMs, nowElapsedMs))
                }
            }
        }
    }

    /** 从 link 取目标：含 `/inapp/<TARGET>` 时取其后一段，否则取 URI host；取不到返回 ""。 */
    fun linkTarget(link: String?): String {
        if (link.isNullOrBlank()) return ""
        val trimmed = link.trim()
        val marker = INAPP_MARKER
        val markerIndex = trimmed.indexOf(marker)
        if (markerIndex >= 0) {
            val after = trimmed.substring(markerIndex + marker.length)
            // Example: a link containing '/inapp/Shop?id=1' leaves 'Shop?id=1' after the marker;
            // end is 4, so the result is 'Shop'. A link ending in '/inapp/' yields ''.
            val end = after.indexOfFirst { it == '/' || it == '?' || it == '#' }
            return if (end >= 0) after.substring(0, end) else after
        }
        return try {
            // Without the marker, the URI host is used instead. A relative or opaque URI has a
            // null host and gives '', and a malformed string throws, which is also mapped to ''.
            URI(trimmed).host.orEmpty()
        } catch (_: Exception) {
            ""
        }
    }

    interface ClickActions {
        fun openLink(linkType: String?, link: String)
        fun openBuiltin(goal: String)
        fun openAskAi()
        fun refreshLink()
    }

    enum class ClickAction { OPEN_LINK, BUILTIN, ASK_AI, REFRESH_LINK }

    /**
     * Being sealed lets a when over outcomes be exhaustive; both variants expose the fresh
     * response.
     */
    sealed class LinkRefreshOutcome {
        abstract val resp: HomeAiCopyResp
        class Open(override val resp: HomeAiCopyResp) : LinkRefreshOutcome()
        class Redraw(override val resp: HomeAiCopyResp) : LinkRefreshOutcome()
    }
}
