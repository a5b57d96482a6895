package com.taltedex.taltedex.common.biz.utils

/**
 * 管理 app_daily_open 的每日去重存储。
 *
 * 存储键以 userId 和 deviceId 为作用域，并将值视为本地日期字符串，
 * 以便同一天的重复调用不会重复记录事件。
 *
 * **依赖**: 读取/写入存储与今日日期通过构造函数传入（由单例 AppDailyOpenTrackManagerV2 用 AppSp / 格式化日期实现）。
 *
 * **持久化**：仅在 [shouldTrack] 返回 true 时通过 [writeDay] 写入「今日字符串」。
 */
class AppDailyOpenDeduplicator(
    private val readDay: (String) -> String?,
    private val writeDay: (String, String) -> Unit,
    private val dayProvider: () -> String,
) {
    /**
     * @return true 当 userId 与 deviceId 均非空且该 user+device 组合当天尚未记录，此时持久化今日；
     *         false 当 userId 或 deviceId 为空，或同一用户和设备在同一本地日期已被记录。
     */
    @Synchronized
    fun shouldTrack(userId: String, deviceId: String): Boolean {
        if (userId.isBlank() || deviceId.isBlank()) {
            return false
        }

        // The key combines device and user, so each user and device pair has its own stored day.
        val key = "$deviceId|$userId"
        val today = dayProvider()
        // Only an exact match with today blocks tracking; any other stored day is overwritten by
        // today.
        if (readDay(key) == today) {
            return false
        }

        writeDay(key, today)
        return true
    }
}
