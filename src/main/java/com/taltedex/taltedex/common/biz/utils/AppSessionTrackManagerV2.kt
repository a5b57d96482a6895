package com.taltedex.taltedex.common.biz.utils

import android.os.SystemClock
import com.taltedex.socket.client.biz.TrackSocketClient

/**
 * app session V2 的接线实现。
 * [sessionIdProvider] 读取 TrackSocketClient.getOnlyUUID() 作为 session id；
 * [clockMillis] 读取 SystemClock.elapsedRealtime()，提供单调时间；
 * [report] 调用 TrackerUtilsV2.trackEventByBusiness，事件名为 "session_start" / "session_end"。
 * 公开的 [onBackground] / [onForeground] 为进入后台 / 回到前台的入口。
 */
object AppSessionTrackManagerV2 {

    /**
     * elapsedRealtime keeps counting through deep sleep and ignores wall-clock changes, so session
     * durations are unaffected when the user resets the clock.
     */
    private val tracker = AppSessionTrackerV2(
        sessionIdProvider = { TrackSocketClient.onlyUUID },
        clockMillis = { SystemClock.elapsedRealtime() },
        // report：按事件名上报会话打点
        report = { eventName, eventProperties ->
            TrackerUtilsV2.trackEventByBusiness(
                eventName = eventName,
                params = eventProperties.mapValues { it.value },
            )
        },
    )

    @JvmStatic
    fun onBackground() {
        tracker.onBackground()
    }

    @JvmStatic
    fun onForeground(source: String) {
        tracker.onForeground(source)
    }
}
