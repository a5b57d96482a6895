/*
 * Holds the metadata of one tracked event. Every field except send_count is nullable, and
 * send_count is the only mutable field, starting at 0.
 */
package com.taltedex.socket.client.biz.https

/**
 * braze_forward defaults to false but can still be passed as null.
 */
data class MetaInfoEvent(
    val event_id: String?,
    val install_id: String?,
    val user_id: String?,
    val context_id: String?,
    /** 该 event 的上报时间时间戳(毫秒) => 打点时间*/
    val event_num: Long?,
    /** 打点时间 time 的格式化时间*/
    val client_log_time: String?,
    val app_id: String?,
    val version: String?,
    val device_country: String?,
    val device_language:String?,
    val device_timezone:String?,
    // 发送次数
    var send_count: Int = 0,
    val event_type:String?,
    /**
     * 是否需要将数据转发给 Braze 打点
     */
    val braze_forward:Boolean? = false
)
