/*
 * Builds a protobuf Timestamp from epoch milliseconds, or from the current time when none is
 * given; context exposes the application Context.
 */
package com.taltedex.socket.utils

import android.content.Context
import com.google.protobuf.Timestamp
import taltedex.eh.com.utillibrary.util.AppUtils

object ProtoUtils {
    val context: Context
        get() = AppUtils.getApp()

    /**
     * 获取毫秒时间戳的Proto时间戳封装类
     */
    fun getTimestamp(
        millisecond: Long? = null
    ): Timestamp {
        val millis = millisecond ?: System.currentTimeMillis()
        return Timestamp.newBuilder()
            .setSeconds(millis / 1000)
            .setNanos((millis % 1000 * 1000000).toInt())
            .build()
    }
}
