package com.taltedex.socket.client.biz.https

/**
 * This is not a Throwable, just a holder describing a failed request.
 */
@Suppress("PropertyName")
data class TrackApiException (
    var code: String? = null,
    var message: String? = null,
    // http状态码
    var httpStateCode: Int? = null,
    // 请求 url
    var url: String? = null,
    // 请求 token
    var token: String? = null,
    // 请求 body
    var requestBody: String? = null
)
