package taltedex.eh.com.ehpremomapp.main.view.view.tab

import taltedex.eh.com.utillibrary.log.AppLog

/**
 * 底部 Community Tab 角标埋点属性（原生侧公共方法）
 *
 * 约定属性：
 *  - badge_type: "number" | "none"（角标类型）
 *  - badge_count: Integer（角标数值，无角标时 0）
 */
object CommunityTabBadgeTrack {

    const val KEY_BADGE_TYPE = "badge_type"
    const val KEY_BADGE_COUNT = "badge_count"
    const val BADGE_TYPE_NUMBER = "number"
    const val BADGE_TYPE_NONE = "none"

    /**
     * 生成 Community 角标相关属性 Map。
     *
     * @param badgeCount 角标数值，<=0 视为无角标，写入 0
     * @return 含 badge_type 与 badge_count 的新 map
     */
    @JvmStatic
    fun badgeProps(badgeCount: Int): Map<String, Any> {
        // Negative counts are clamped to 0. For example, -3 gives ("none", 0), 0 gives ("none", 0)
        // and 5 gives ("number", 5).
        val count = if (badgeCount > 0) badgeCount else 0
        val type = if (count > 0) BADGE_TYPE_NUMBER else BADGE_TYPE_NONE
        return mapOf(
            KEY_BADGE_TYPE to type,
            KEY_BADGE_COUNT to count
        )
    }

    /** 是否为 Community Tab（以 tabId 为准） */
    @JvmStatic
    fun isCommunityTab(tabId: String?): Boolean = tabId == "Community"

    /** 若为 Community Tab，把角标属性填入 [targetMap]；否则不动。 */
    @JvmStatic
    fun putIfCommunity(tabId: String?, badgeCount: Int, targetMap: MutableMap<String, Any>?) {
        // Errors are logged and never thrown, so tracking cannot break the caller.
        try {
            if (targetMap == null) return
            // The tab match is exact and case-sensitive, and a null tabId never matches.
            if (!isCommunityTab(tabId)) return
            // Overwrites any existing badge_type or badge_count in the map.
            targetMap.putAll(badgeProps(badgeCount))
        } catch (e: Throwable) {
            AppLog.e("T-270 底部导航 Community 角标属性失败: ${e.message}")
        }
    }
}
