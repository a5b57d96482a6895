/*
 * Wires the daily-open event to app storage. Each home-screen call reads the current user id,
 * device id and stored login-method code, and turns the code into a report name. It then passes
 * all three to one shared tracker. That tracker asks one shared deduplicator before sending
 * anything.
 */
package com.taltedex.taltedex.common.biz.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import taltedex.eh.com.datalibrary.configure.AppSp
import taltedex.eh.com.datalibrary.configure.UserInfoSp

/**
 * app_daily_open V2 的接线实现。
 * 从 [UserInfoSp] 读取 `userId`，从 [AppSp] 读取 `deviceId` 与最后登录方式；使用 AppSp 作为
 * 每日去重存储（按 user+device），并用格式化今日作为 dayProvider。
 * 上报：事件名 "app_daily_open"，属性 method 为登录方式。
 *
 * onHomeEntered 无参数，每次调用时根据当前 userId/deviceId 与当天已存日期决定是否上报。
 */
object AppDailyOpenTrackManagerV2 {

    /**
     * Namespaces every dedup entry in AppSp. Combined with the deduplicator's key, an entry looks
     * like "v2_app_daily_open.dev42|u7", so changing this prefix makes every user and device look
     * unrecorded for today.
     */
    private const val STORAGE_KEY_PREFIX = "v2_app_daily_open"

    private val deduplicator = AppDailyOpenDeduplicator(
        readDay = { key ->
            AppSp.getInstance().getStringValue("$STORAGE_KEY_PREFIX.$key", null)
        },
        writeDay = { key, day ->
            AppSp.getInstance().saveStringKeyValueCommit("$STORAGE_KEY_PREFIX.$key", day)
        },
        dayProvider = {
            SimpleDateFormat("yyyy-MM-dd", Locale.US).apply {
                // The day follows the device's current default zone, so a zone change can make
                // today's string differ from the stored one and allow a second report. A new
                // formatter is built on every call, so no SimpleDateFormat instance is shared
                // between threads.
                timeZone = TimeZone.getDefault()
            }.format(Date())
        },
    )

    private val tracker = AppDailyOpenTrackerV2(
        deduplicator = deduplicator,
        report = { loginMethod ->
            TrackerUtilsV2.trackEventByBusiness(
                eventName = "app_daily_open",
                params = mapOf("method" to loginMethod),
            )
        },
    )

    // 将存储的最后登录方式编码映射为上报名称；-1/-2 无对应名称
    private fun loginMethodName(userType: Int): String? {
        // Unlisted codes, e.g. 7, still report as "Unknown". Only -2 and -1 yield null.
        return when (userType) {
            -5 -> "Email Magic Link"
            -2, -1 -> null
            0 -> "Email Password"
            1 -> "Google"
            2 -> "Facebook"
            3 -> "Visitor"
            4 -> "Phone"
            else -> "Unknown"
        }
    }

    /**
     * 进入首页时调用；仅在登录方式有对应名称、userId/deviceId 为非空
     * 且 user+device 当天未记录时才上报。
     */
    @JvmStatic
    fun onHomeEntered() {
        val userId = UserInfoSp.getInstance().taltedexUserId
        val deviceId = AppSp.getInstance().deviceId
        // A null name returns before the tracker runs, so no day is recorded and a later call the
        // same day can still report.
        val loginMethod = loginMethodName(AppSp.getInstance().lastLoginMethod) ?: return
        tracker.onHomeEntered(userId, deviceId, loginMethod)
    }
}
