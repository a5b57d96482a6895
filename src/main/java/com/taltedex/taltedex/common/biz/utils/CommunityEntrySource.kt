package com.taltedex.taltedex.common.biz.utils

import taltedex.eh.com.utillibrary.log.AppLog

/**
 * Community 帖子打开来源参数（仅拼入帖子详情 H5 URL 的 query）。
 *
 *  - 帖子详情 H5（[MODULE_POST_DETAIL]）链接带 `entrySource`；其它模块的 H5 链接一律原样透传，不改写 URL。
 *  - `entrySource` 取值：
 *      | 值                 | 场景                                 |
 *      |---|---|
 *      | `home_recommendation`  | Home 推荐卡 → 帖子详情            |
 *      | `home_community_list`  | Home Community 列表 → 帖子详情    |
 *      | `community_tab`        | Community 列表 → 帖子详情         |
 *      | `topic_page`           | Topic 页帖子 → 帖子详情           |
 *      | `user_profile`         | 个人资料帖子 → 帖子详情           |
 *      | `search`               | 搜索结果帖子 → 帖子详情           |
 *      | `message_center`       | 通知中心 → 帖子详情              |
 *      | `push`                 | 通知栏推送 → 帖子详情             |
 *      | `deep_link`            | URI scheme / 其它外部入口         |
 */
object CommunityEntrySource {

    /**
     * Query key that tagLink appends to post-detail links.
     */
    const val KEY_ENTRY_SOURCE = "entrySource"
    const val KEY_REC_CONTEXT = "recContext"

    const val HOME_RECOMMENDATION = "home_recommendation"
    const val HOME_COMMUNITY_LIST = "home_community_list"
    const val MESSAGE_CENTER = "message_center"
    const val PUSH = "push"
    const val DEEP_LINK = "deep_link"

    /**
     * 帖子详情 H5 模块标识。
     * 仅该模块的 URL 会被拼入 [KEY_ENTRY_SOURCE]，其它模块一律原样透传。
     */
    const val MODULE_POST_DETAIL = "community_post_detail"

    /** 允许从链接带入的来源值。外部不可喂任意字符串。 */
    private val ALLOWED_FROM_LINK = setOf(
        HOME_RECOMMENDATION, HOME_COMMUNITY_LIST, "community_tab", "topic_page", "user_profile",
        "search", MESSAGE_CENTER, PUSH, DEEP_LINK,
        "post_details"
    )

    /**
     * 从带入链接适配 `entrySource`：空 / 白名单外 → [DEEP_LINK]。
     */
    @JvmStatic
    fun fromLink(link: String?): String {
        // Exact, case-sensitive match after trimming. Null or blank input is not in the set, so it
        // maps to DEEP_LINK.
        val v = link?.trim().orEmpty()
        return if (v in ALLOWED_FROM_LINK) v else DEEP_LINK
    }

    /** 探测 URL 的 query 是否已含 [key]（精确 key，拆 `&`/`=`，不用子串匹配）。 */
    private fun hasQueryKey(url: String, key: String): Boolean {
        // Drop the fragment first so a '?' after '#' is not read as a query. For
        // "a#x?entrySource=1" the query is empty, so this returns false.
        val queryRaw = url.substringBefore('#').substringAfter('?', missingDelimiterValue = "")
        if (queryRaw.isEmpty()) return false
        // A bare key counts too: "?entrySource&x=1" matches.
        return queryRaw.split('&').any { it.substringBefore('=') == key }
    }

    /**
     * 判定 URL 是否为帖子详情 H5：取 path 最后一段（剥掉 query/fragment 及末尾 `/`），等于 [MODULE_POST_DETAIL] 即帖子详情。
     * 仅帖子详情会被拼入 [KEY_ENTRY_SOURCE]；其它模块一律原样透传。
     */
    @JvmStatic
    fun isPostDetailLink(link: String?): Boolean {
        if (link.isNullOrBlank()) return false
        val path = link.trim().substringBefore('#').substringBefore('?')
        // Trailing slashes are removed, so ".../community_post_detail/" still matches.
        return path.trimEnd('/').substringAfterLast('/') == MODULE_POST_DETAIL
    }

    /**
     * 把 `entrySource` 拼进帖子详情 H5 链接的 query（query 最后、`#` 之前）。
     * 非帖子详情链接 / 已含 `entrySource` / 空 → 原样返回；异常兜底原 link。
     */
    @JvmStatic
    fun tagLink(link: String?, source: String): String? {
        if (link.isNullOrBlank()) return link
        return try {
            val trimmed = link.trim()
            // Untagged cases return the caller's original string, not the trimmed one.
            if (!isPostDetailLink(trimmed)) return link
            if (hasQueryKey(trimmed, KEY_ENTRY_SOURCE)) return link
            val hashIndex = trimmed.indexOf('#')
            val base = if (hashIndex >= 0) trimmed.substring(0, hashIndex) else trimmed
            val fragment = if (hashIndex >= 0) trimmed.substring(hashIndex) else ""
            // For ".../community_post_detail?id=5#top" with "push" the result is
            // "...?id=5&entrySource=push#top". With no query it becomes
            // "...detail?entrySource=push".
            val sep = when {
                '?' !in base -> "?"
                // Avoids "??" or "&&" when the query is empty or ends with a separator.
                base.endsWith("?") || base.endsWith("&") -> ""
                else -> "&"
            }
            "$base$sep$KEY_ENTRY_SOURCE=$source$fragment"
        } catch (e: Throwable) {
            AppLog.e("T-270 CommunityEntrySource.tagLink 失败: ${e.message}")
            link
        }
    }
}
