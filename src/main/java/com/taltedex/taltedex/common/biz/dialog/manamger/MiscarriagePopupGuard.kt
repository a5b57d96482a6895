package com.taltedex.taltedex.common.biz.dialog.manamger

/**
 * 流产确认后的 marketing 弹窗拦截标记
 *
 * 仅为内存态：记录被标记的用户 id 与标记时间，在 [WINDOW_MILLIS] 窗口期内，
 * [MARKETING_SOURCES] 中的弹窗源会被 [shouldBlock] 拦截，其他弹窗源不受影响。
 * 标记不主动清除，窗口期过后自然失效。
 */
object MiscarriagePopupGuard {
    /** 标记后 5 分钟内 marketing 弹窗源一律拦截 */
    const val WINDOW_MILLIS = 5 * 60 * 1000L

    /** 标记当前对应的 user_id（[isInWindow]/[shouldBlock] 跨用户切换判断用） */
    @Volatile private var markedUserId: Long = 0L

    /** 标记时间戳（默认 System.currentTimeMillis） */
    @Volatile private var markedAtMillis: Long = 0L

    /**
     * marketing 弹窗源判定（任一源在 [shouldBlock] 命中即拦截）。
     *
     * 不在本集合的源不会被 [isMarketing] 命中，也不会被拦截。
     *
     * 加新 marketing 源时同步把 tag 加进 [MARKETING_SOURCES]。
     */
    val MARKETING_SOURCES: Set<String> = setOf(
        "POP_UP_MANAGER",
        "ACTIVITIES_MANAGER",
        "AMAZON_COUPON_MANAGER",
        "INVITE_FRIENDS_POPUP",
        "INVITE_ACTIVITY_MANAGER",
        "GIFT_CODE_MANAGER",
        "REVIEWS_POP_UP_MANAGER",
        "IN_2025_PREGNANCY_FREE_MEMBERSHIP_PLAN"
    )

    /**
     * 是否处于标记后的 [WINDOW_MILLIS] 毫秒窗口期内。
     *
     * 含标记时刻、不含上限，超过上限视为过期；未标记或 [userId] 与标记的用户不同（跨用户切换）时返回 false。
     */
    @JvmStatic
    @JvmOverloads
    fun isInWindow(userId: Long, nowMillis: Long = System.currentTimeMillis()): Boolean {
        // Read once so that the zero check and the elapsed time use the same value.
        val m = markedAtMillis
        // A timestamp of 0 or less means unmarked, so marking with such a time never blocks.
        if (m <= 0L) return false
        if (userId != markedUserId) return false
        val elapsed = nowMillis - m
        // Example: marked at 1000. At now 1000 this is true, at 300999 it is true, and at 301000
        // it is false. A negative elapsed time (clock moved back) is also false.
        return elapsed in 0 until WINDOW_MILLIS
    }

    /** 判定消息是否属于 marketing 弹窗源（即 [markConfirmed] 之后该消息会被拦截）。 */
    @JvmStatic
    fun isMarketing(messageSystemPopSource: String?): Boolean =
        messageSystemPopSource != null && messageSystemPopSource in MARKETING_SOURCES

    /**
     * 在 [markConfirmed] 之后调用：只对 [MARKETING_SOURCES] 命中且仍在窗口期内的源返回 true。
     *
     * 调用方典型：
     * ```
     * if (MiscarriagePopupGuard.shouldBlock(msg.systemPopupSourceType, userId)) { skip }
     * ```
     *
     * `shouldBlock` 同时包含 [isMarketing] 与 [isInWindow] 两层判定。
     */
    @JvmStatic
    @JvmOverloads
    fun shouldBlock(
        messageSystemPopSource: String?,
        userId: Long,
        nowMillis: Long = System.currentTimeMillis()
    ): Boolean = isMarketing(messageSystemPopSource) && isInWindow(userId, nowMillis)

    /**
     * 标记当前时刻为流产确认点：窗口期内 [MARKETING_SOURCES] 弹窗源一律拦截。
     */
    @JvmStatic
    @JvmOverloads
    fun markConfirmed(userId: Long, atMillis: Long = System.currentTimeMillis()) {
        // Only one user is tracked: a new mark replaces the previous user and time.
        markedUserId = userId
        markedAtMillis = atMillis
    }

    /**
     * 重置内存态标记。
     */
    @JvmStatic
    fun reset() {
        // Clearing the time alone already makes isInWindow false.
        markedUserId = 0L
        markedAtMillis = 0L
    }
}
