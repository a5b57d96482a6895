/*
 * Builds analytics events for the home page's community recommendation module and decides when a
 * card counts as exposed. Card events take content fields from a PostInfo, look up the matching
 * RecommendPost in the response by post id, and merge that item's recommendation context. Module,
 * explore and topic events carry only response-level fields. Every builder except voteSucceeded
 * goes through the private event helper, which fixes the config type and maps the pregnancy flag
 * to scenario and page names. ExposureState is separate deduplication state that the caller holds:
 * it marks after reporting and resets when new data arrives.
 */
package taltedex.eh.com.home.view.home.adapter1.community

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.taltedex.taltedex.common.biz.api.entity.home.HomeCommunityRecommendResp
import java.util.HashSet
import java.util.LinkedHashMap

/**
 * Community 推荐模块的埋点事件与属性拼装、曝光判定。
 *
 * - 页面常量：Homepage / Pregnancy Homepage；
 * - 模块常量：Community Recommendation；
 * - 属性只在有值（非 null / 非空白）时写入 map，不补默认值。
 */
object HomeCommunityRecommendTrack {

    // ---- 点击区域常量 ----

    const val CLICK_AREA_CARD = "card"
    /**
     * These are the only values clickAreaFor can return. Any other requested value is recorded as
     * card.
     */
    const val CLICK_AREA_TOP_COMMENT = "top_comment"
    const val CLICK_AREA_SEE_ALL_REPLIES = "see_all_replies"
    const val CLICK_AREA_ARROW = "arrow"

    // ---- content_type 取值 ----

    const val CONTENT_TYPE_POST = "post"
    /**
     * contentType only ever yields post or poll. Topic is written only by topicClicked.
     */
    const val CONTENT_TYPE_POLL = "poll"
    const val CONTENT_TYPE_TOPIC = "topic"

    // ---- 曝光可视阈值 ----

    /** 单张卡片需 ≥ 50% 可见才算曝光。 */
    const val MIN_VISIBLE_RATIO = 0.5

    // ---- 事件/属性 key ----

    const val KEY_CARD_COUNT = "card_count"
    const val KEY_REC_BATCH_ID = "rec_batch_id"
    const val KEY_REC_SEGMENT = "rec_segment"
    const val KEY_REC_POSITION = "rec_position"
    const val KEY_REC_MATCH_LEVEL = "rec_match_level"
    const val KEY_ALGO_VERSION = "algo_version"
    const val KEY_IS_PINNED = "is_pinned"
    const val KEY_CONTENT_ID = "content_id"
    const val KEY_CONTENT_TYPE = "content_type"
    const val KEY_HAS_IMAGE = "has_image"
    const val KEY_CLICK_AREA = "click_area"
    const val KEY_TOPIC_NAME = "topic_name"
    const val KEY_TOPIC_INDEX = "topic_index"
    const val KEY_OPTION_INDEX = "option_index"
    const val KEY_OPTION_COUNT = "option_count"

    /**
     * Posts accept all four click areas. Polls accept only card and arrow, so top_comment on a
     * poll is reported as card.
     */
    private val POST_CLICK_AREAS = setOf(
        CLICK_AREA_CARD, CLICK_AREA_TOP_COMMENT, CLICK_AREA_SEE_ALL_REPLIES, CLICK_AREA_ARROW
    )
    private val POLL_CLICK_AREAS = setOf(CLICK_AREA_CARD, CLICK_AREA_ARROW)

    // ---- 事件模型 ----

    /**
     * 推荐模块埋点事件；moduleName 固定为 Community Recommendation。
     */
    data class Event(
        val eventName: String,
        val isView: Boolean,
        val elementName: String?,
        val configType: String?,
        val configId: String?,
        val scenarioName: String,
        val pageName: String,
        val properties: Map<String, Any>
    ) {
        // Declared in the class body rather than the constructor, so it is left out of equals,
        // hashCode, toString and copy.
        val moduleName: String = "Community Recommendation"
    }

    // ---- 字段拼装公共片段 ----

    private fun nonBlank(value: String?): String? = value?.takeIf { it.isNotBlank() }

    /** 顶层 rec_batch_id 与 rec_segment：有值才加 key。 */
    private fun MutableMap<String, Any>.putTopLevelRecFields(response: HomeCommunityRecommendResp?) {
        // Blank strings such as "  " are dropped just like null, so the key is absent rather than
        // empty.
        nonBlank(response?.batchId)?.let { put(KEY_REC_BATCH_ID, it) }
        nonBlank(response?.segmentKey)?.let { put(KEY_REC_SEGMENT, it) }
    }

    /**
     * Keys are inserted in a fixed order: batch, segment, position, match level, algo version,
     * pinned. The LinkedHashMap keeps that order in the JSON. With a null recommend, only the
     * three response-level fields can appear.
     */
    fun recContext(
        response: HomeCommunityRecommendResp?,
        recommend: HomeCommunityRecommendResp.RecommendPost?
    ): LinkedHashMap<String, Any> {
        val map = LinkedHashMap<String, Any>()
        // 顶层 rec_* 只从响应根节点取；有值才加 key
        map.putTopLevelRecFields(response)
        if (recommend != null) {
            // Position is stored as an Int whatever numeric type it arrives in.
            recommend.position?.let { map[KEY_REC_POSITION] = it.toInt() }
            nonBlank(recommend.matchLevel)?.let { map[KEY_REC_MATCH_LEVEL] = it }
        }
        nonBlank(response?.algoVersion)?.let { map[KEY_ALGO_VERSION] = it }
        // Pinned is written for both true and false. Only null skips the key.
        recommend?.pinned?.let { map[KEY_IS_PINNED] = it }
        return map
    }

    /**
     * An empty map yields null instead of "{}". Callers can therefore treat null as "no rec
     * context".
     */
    private fun toJson(map: Map<String, Any>): String? =
        if (map.isEmpty()) null else gson.toJson(map)

    // ---- 纯函数 ----

    /** content_type：post / poll。 */
    fun contentType(post: HomeCommunityRecommendResp.PostInfo): String =
        if (HomeCommunityRecommendLogic.isPoll(post)) {
            CONTENT_TYPE_POLL
        } else {
            CONTENT_TYPE_POST
        }

    /**
     * has_image：
     * - 非 poll：有缩略图 → true，否则 false；
     * - poll：强制 false。
     */
    fun hasImage(post: HomeCommunityRecommendResp.PostInfo): Boolean {
        // The poll check comes first, so a poll that carries images still reports false.
        if (HomeCommunityRecommendLogic.isPoll(post)) return false
        return HomeCommunityRecommendLogic.thumbnailUrl(post.images) != null
    }

    /**
     * click_area 取值校验：
     * - poll 仅 card / arrow；
     * - post 是 card / top_comment / see_all_replies / arrow；
     * - 非法 / 不支持的取值默认落 card。
     */
    fun clickAreaFor(post: HomeCommunityRecommendResp.PostInfo, requested: String?): String {
        // Example: a poll with "top_comment" is not in POLL_CLICK_AREAS, so the result is "card".
        // A post with "arrow" keeps "arrow". Null also falls back to card.
        val allowed = if (HomeCommunityRecommendLogic.isPoll(post)) POLL_CLICK_AREAS else POST_CLICK_AREAS
        return if (requested != null && requested in allowed) requested else CLICK_AREA_CARD
    }

    /**
     * 可视阈值判定：可见面积 ≥ 卡片面积 × 50%。
     */
    fun isVisibleEnough(
        visibleWidth: Int,
        visibleHeight: Int,
        viewWidth: Int,
        viewHeight: Int
    ): Boolean {
        // Without these guards a zero-size view would pass, since 0 >= 0 * 0.5. The same applies
        // to a zero visible size against a zero view.
        if (viewWidth <= 0 || viewHeight <= 0) return false
        if (visibleWidth <= 0 || visibleHeight <= 0) return false
        // Long multiplication keeps large pixel sizes from overflowing Int. The test compares
        // area, not each side. Example: a 100x100 view needs at least 5000. A 100x50 visible
        // region passes, while 70x70 = 4900 fails even though each side is 70%.
        val visibleArea = visibleWidth.toLong() * visibleHeight
        val viewArea = viewWidth.toLong() * viewHeight
        return visibleArea.toDouble() >= viewArea * MIN_VISIBLE_RATIO
    }

    // ---- 事件构造：模块级 ----

    /** module_viewed：模块级曝光。 */
    fun moduleViewed(
        isPregnancyScenario: Boolean,
        configId: String?,
        response: HomeCommunityRecommendResp?,
        cardCount: Int
    ): Event = event(
        eventName = "module_viewed",
        isView = true,
        elementName = null,
        configId = configId,
        isPregnancyScenario = isPregnancyScenario,
        properties = moduleViewedProps(response, cardCount)
    )

    /** 模块级 viewed 属性：rec_batch_id / rec_segment / algo_version（有值才加）+ card_count。 */
    fun moduleViewedProps(
        response: HomeCommunityRecommendResp?,
        cardCount: Int
    ): LinkedHashMap<String, Any> {
        // Applies the same non-blank rule as putTopLevelRecFields, plus algo_version. card_count
        // is always written, even when it is 0 or negative.
        val map = LinkedHashMap<String, Any>()
        nonBlank(response?.batchId)?.let { map[KEY_REC_BATCH_ID] = it }
        nonBlank(response?.segmentKey)?.let { map[KEY_REC_SEGMENT] = it }
        nonBlank(response?.algoVersion)?.let { map[KEY_ALGO_VERSION] = it }
        map[KEY_CARD_COUNT] = cardCount
        return map
    }

    // ---- 事件构造：卡片级 ----

    /** content_item_viewed：卡片级曝光。 */
    fun postViewed(
        isPregnancyScenario: Boolean,
        configId: String?,
        response: HomeCommunityRecommendResp?,
        post: HomeCommunityRecommendResp.PostInfo
    ): Event = event(
        eventName = "content_item_viewed",
        isView = true,
        elementName = "Post Card",
        configId = configId,
        isPregnancyScenario = isPregnancyScenario,
        properties = postProps(response, post)
    )

    /** content_item_clicked：内容点击，click_area 由调用方传入。 */
    fun postClicked(
        isPregnancyScenario: Boolean,
        configId: String?,
        response: HomeCommunityRecommendResp?,
        post: HomeCommunityRecommendResp.PostInfo,
        clickArea: String = CLICK_AREA_CARD
    ): Event {
        // click_area is added after the shared props, so it is the last key and overrides nothing.
        val props = postProps(response, post).apply {
            // click_area 非法取值默认落 card
            put(KEY_CLICK_AREA, clickAreaFor(post, clickArea))
        }
        return event(
            eventName = "content_item_clicked",
            isView = false,
            elementName = "Post Card",
            configId = configId,
            isPregnancyScenario = isPregnancyScenario,
            properties = props
        )
    }

    /** 卡片级 viewed/clicked 公共属性：content_id / content_type / has_image + recContext。 */
    fun postProps(
        response: HomeCommunityRecommendResp?,
        post: HomeCommunityRecommendResp.PostInfo
    ): LinkedHashMap<String, Any> {
        val map = LinkedHashMap<String, Any>()
        // content_id is omitted when blank, but content_type and has_image are always present. The
        // rec keys do not overlap these, so putAll replaces nothing. If no recommend item matches
        // post.id, only the response-level rec fields and algo_version are added.
        nonBlank(post.id)?.let { map[KEY_CONTENT_ID] = it }
        map[KEY_CONTENT_TYPE] = contentType(post)
        map[KEY_HAS_IMAGE] = hasImage(post)
        map.putAll(recContext(response, findRecommend(response, post.id)))
        return map
    }

    /** 从响应里找到指定 postId 的推荐项。 */
    fun findRecommend(
        response: HomeCommunityRecommendResp?,
        postId: String?
    ): HomeCommunityRecommendResp.RecommendPost? {
        // Matching uses the nested post.postInfo.id. With duplicate ids, the first item in list
        // order wins.
        if (response == null || postId.isNullOrBlank()) return null
        return response.posts?.firstOrNull { it.post?.postInfo?.id == postId }
    }

    /** 卡片对应推荐项的 rec_context JSON；无字段时返回 null。 */
    fun postRecContextJson(
        response: HomeCommunityRecommendResp?,
        post: HomeCommunityRecommendResp.PostInfo
    ): String? = toJson(recContext(response, findRecommend(response, post.id)))

    // ---- 事件构造：Explore / Topic ----

    /** Explore Community Button 点击。 */
    fun exploreClicked(
        isPregnancyScenario: Boolean,
        configId: String?,
        response: HomeCommunityRecommendResp?
    ): Event = event(
        eventName = "element_clicked",
        isView = false,
        elementName = "Explore Community Button",
        configId = configId,
        isPregnancyScenario = isPregnancyScenario,
        properties = LinkedHashMap<String, Any>().apply { putTopLevelRecFields(response) }
    )

    /**
     * Topic Chip 点击：content_id 可缺失（为空时不带）；topicName 传服务端 name（去 # 前缀）。
     */
    fun topicClicked(
        isPregnancyScenario: Boolean,
        configId: String?,
        response: HomeCommunityRecommendResp?,
        topic: HomeCommunityRecommendResp.Topic,
        index: Int
    ): Event {
        // Key order is content_id, content_type, topic_name, topic_index, then batch and segment.
        // The index is recorded exactly as passed, with no shift to 1-based.
        val map = mutableMapOf<String, Any>()
        // content_id 可缺失：仅字段非空才加 key
        nonBlank(topic.id)?.let { map[KEY_CONTENT_ID] = it }
        map[KEY_CONTENT_TYPE] = CONTENT_TYPE_TOPIC
        topicName(topic.name)?.let { map[KEY_TOPIC_NAME] = it }
        map[KEY_TOPIC_INDEX] = index
        // 顶层 rec_batch_id / rec_segment 仅在非空时加 key
        map.putTopLevelRecFields(response)
        return event(
            eventName = "element_clicked",
            isView = false,
            elementName = "Topic Chip",
            configId = configId,
            isPregnancyScenario = isPregnancyScenario,
            properties = map
        )
    }

    /** topic_name 传去掉 # 前缀的服务端 name（前后空白一并去除）。 */
    fun topicName(serverName: String?): String? {
        // Example: "  #Sleep " becomes "Sleep". "##a" becomes "a", because every leading # is
        // stripped. "# Sleep" becomes "Sleep" thanks to the second trim. "#" alone becomes empty
        // and so null.
        val name = serverName?.trim()?.trimStart('#')?.trim()
        return if (name.isNullOrEmpty()) null else name
    }

    /** 仅顶层 rec 字段的 rec_context JSON。 */
    fun topicRecContextJson(response: HomeCommunityRecommendResp?): String? =
        toJson(LinkedHashMap<String, Any>().apply { putTopLevelRecFields(response) })

    // ---- 事件构造：Vote Option ----

    /**
     * Vote Option 点击（投票成功后）：element_clicked + Vote Option。
     * - configType/configId 为 null；属性 content_id / content_type=poll / option_index / option_count + recContext。
     * - option_index 从 1 开始（按 options 顺序）；未命中时不带该字段。
     * - rec_* 只取 rec_batch_id / rec_position / rec_segment 三个，其它推荐字段不透传。
     */
    fun voteSucceeded(
        isPregnancyScenario: Boolean,
        response: HomeCommunityRecommendResp?,
        postId: String,
        options: List<HomeCommunityRecommendResp.PollOption>?,
        clickedOptionId: String
    ): Event {
        // content_id is written from postId even when it is blank, unlike postProps. option_count
        // is 0 when options is null.
        val props = mutableMapOf<String, Any>(
            KEY_CONTENT_ID to postId,
            KEY_CONTENT_TYPE to CONTENT_TYPE_POLL
        )
        optionIndex(options, clickedOptionId)?.let { props[KEY_OPTION_INDEX] = it }
        props[KEY_OPTION_COUNT] = options?.size ?: 0

        // recContext：只取 rec_batch_id / rec_position / rec_segment
        val recContext = recContext(response, findRecommend(response, postId))
        // Copies only batch, position and segment, in that order. match_level, algo_version and
        // is_pinned are dropped even when recContext holds them.
        listOf(KEY_REC_BATCH_ID, KEY_REC_POSITION, KEY_REC_SEGMENT).forEach { key ->
            recContext[key]?.let { props[key] = it }
        }

        // Built directly rather than through event, so configType and configId are null instead of
        // "Homepage Manager" and a caller value.
        return Event(
            eventName = "element_clicked",
            isView = false,
            elementName = "Vote Option",
            configType = null,
            configId = null,
            scenarioName = scenarioName(isPregnancyScenario),
            pageName = pageName(isPregnancyScenario),
            properties = props
        )
    }

    /** options 列表中点击选项的 1 起始下标；为空或未命中返回 null。 */
    fun optionIndex(options: List<HomeCommunityRecommendResp.PollOption>?, clickedOptionId: String?): Int? {
        // Example: options [a, b, c] with clicked "b" gives index 1, reported as 2. Duplicate
        // option ids resolve to the first one. A missing id gives null, so the key is left out.
        if (options.isNullOrEmpty() || clickedOptionId.isNullOrBlank()) return null
        val idx = options.indexOfFirst { it.optionId == clickedOptionId }
        return if (idx >= 0) idx + 1 else null
    }

    // ---- 曝光去重 ----

    /**
     * 曝光去重：模块级只报一次；卡片级按 postId 去重。
     */
    class ExposureState {
        /**
         * Only markModule and reset change this flag. Callers check it before sending moduleViewed
         * and call markModule afterwards.
         */
        var moduleReported = false
            private set
        private val reportedPostIds = HashSet<String>()

        /**
         * allReported treats posts with a null id as already reported. For an empty post list, it
         * depends only on moduleReported.
         */
        fun isPostReported(postId: String): Boolean = postId in reportedPostIds

        fun markModule() {
            moduleReported = true
        }

        /**
         * Marking the same id twice has no further effect because the set ignores duplicates.
         */
        fun markPost(postId: String) {
            reportedPostIds += postId
        }

        /** 模块及所有带 id 的帖子是否都已曝光。 */
        fun allReported(posts: List<HomeCommunityRecommendResp.PostInfo>): Boolean =
            moduleReported && posts.all { post -> post.id.let { id -> id == null || id in reportedPostIds } }

        /** 重置，保证新数据可重新曝光。 */
        fun reset() {
            // Clears both parts, so allReported stays false until the module is marked again.
            moduleReported = false
            reportedPostIds.clear()
        }
    }

    // ---- 内部事件构造 ----

    private fun event(
        eventName: String,
        isView: Boolean,
        elementName: String?,
        configId: String?,
        isPregnancyScenario: Boolean,
        properties: Map<String, Any>
    ) = Event(
        eventName = eventName,
        isView = isView,
        elementName = elementName,
        configType = "Homepage Manager",
        configId = configId,
        scenarioName = scenarioName(isPregnancyScenario),
        pageName = pageName(isPregnancyScenario),
        properties = properties
    )

    /**
     * Returns the same strings as pageName for the same flag. The two values are set separately on
     * each Event.
     */
    fun scenarioName(isPregnancyScenario: Boolean): String =
        if (isPregnancyScenario) "Pregnancy Homepage" else "Homepage"

    fun pageName(isPregnancyScenario: Boolean): String =
        if (isPregnancyScenario) "Pregnancy Homepage" else "Homepage"

    private val gson: Gson by lazy { GsonBuilder().disableHtmlEscaping().create() }
}
