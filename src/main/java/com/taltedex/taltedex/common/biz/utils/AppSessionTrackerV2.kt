/*
 * Keeps one in-memory session start time. onForeground sets it and onBackground clears it, so
 * events pair up as start and end, and a repeated call of the same kind is ignored. Both methods
 * lock the instance.
 */
package com.taltedex.taltedex.common.biz.utils

/**
 * 在 V2 的 [onBackground]/[onForeground] 回调上编排 session_start / session_end 埋点，持有会话起始时刻
 * （由 [clockMillis] 提供）用于计算 duration。
 * 「进入后台」时若会话已开始，在单一同步下上报 report("session_end", duration=秒)，duration=当前时刻−会话起始时刻；
 * 「回到前台」仅在本次为新会话时上报 session_start 并记录起始时刻，否则忽略。
 * 读写会话起始时刻由本类维护；会话 id、当前时刻、上报由构造时注入。
 *
 * **依赖**: 全部为逻辑依赖，由单例 AppSessionTrackManagerV2 用
 * TrackSocketClient.getOnlyUUID()、SystemClock.elapsedRealtime()、V2 的 trackEventByBusiness 等实现。
 *
 * **持久化**：仅内存中的会话起始时刻；当前时刻由 [clockMillis] 驱动。
 */
class AppSessionTrackerV2(
    private val sessionIdProvider: () -> String,
    private val clockMillis: () -> Long,
    private val report: (eventName: String, eventProperties: Map<String, Any?>) -> Unit,
) {
    /**
     * Null means no open session. The value lives only in memory, so a session still open when the
     * process dies never gets an end event.
     */
    private var sessionStartedAtMillis: Long? = null

    @Synchronized
    fun onForeground(source: String) {
        if (sessionStartedAtMillis != null) return
        val sessionId = sessionIdProvider()
        sessionStartedAtMillis = clockMillis()
        report(
            "session_start",
            mapOf(
                "source" to source,
                "session_id" to sessionId,
            ),
        )
    }

    @Synchronized
    fun onBackground() {
        val startedAt = sessionStartedAtMillis ?: return
        val nowMs = clockMillis()
        // Negative differences clamp to 0 first, then integer division truncates: 61,999 ms gives
        // 61.
        val durationSecondsLong = ((nowMs - startedAt).coerceAtLeast(0L)) / 1000L
        // Caps at Int.MAX_VALUE seconds so the conversion to Int cannot wrap.
        val durationSeconds = durationSecondsLong.coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
        val sessionId = sessionIdProvider()
        report(
            "session_end",
            mapOf(
                "session_id" to sessionId,
                "duration" to durationSeconds,
            ),
        )
        // Cleared only after reporting, so if report throws, the session stays open and a later
        // background call sends the end event again.
        sessionStartedAtMillis = null
    }
}
