package com.taltedex.common.flutter

/**
 * 视频播放进度回传桥：把 `[位置ms, 总时长ms]` 组成 map，经 [FlutterUtils.singlePut] 推给 Flutter。
 *
 * 编解码与投递两步拆开:[buildReport] 是纯函数(守卫 + 组 map,可单测);[report] 仅调
 * [FlutterUtils.singlePut] 投递。
 */
object VideoPlayProgressBridge {

    /** 推给 Flutter 的单次消息类型。 */
    const val REPORT_TYPE = "videoPlayProgress"

    /**
     * Keys of the map sent to Flutter with REPORT_TYPE.
     */
    const val VIDEO_ID_KEY = "videoId"
    const val POSITION_KEY = "positionMs"
    const val DURATION_KEY = "durationMs"

    /** 参数中起播位置的键。 */
    const val START_POSITION_KEY = "startPositionMs"

    /**
     * 组装进度 map；videoId 为空或时长未知(≤0)时返回 null（[report] 即不发）。
     */
    fun buildReport(videoId: String?, positionMs: Long, durationMs: Long): Map<String, Any>? {
        // Position is not checked against duration. ("a", 5000, 0) gives null; ("a", 5000, 60000)
        // gives a three-entry map.
        if (videoId.isNullOrEmpty() || durationMs <= 0L) return null
        return mapOf(VIDEO_ID_KEY to videoId, POSITION_KEY to positionMs, DURATION_KEY to durationMs)
    }

    /**
     * 组装并投递进度；[buildReport] 返回 null 时不发送。
     */
    fun report(videoId: String?, positionMs: Long, durationMs: Long) {
        // Null from buildReport means nothing is sent and no error is raised.
        val payload = buildReport(videoId, positionMs, durationMs) ?: return
        FlutterUtils.singlePut(REPORT_TYPE, payload)
    }

    /**
     * 从参数中读取 startPositionMs；缺失或不是数值时返回 0。
     */
    fun startPositionFrom(arguments: Map<*, *>): Long =
        (arguments[START_POSITION_KEY] as? Number)?.toLong() ?: 0L
}
