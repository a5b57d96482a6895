/*
 * Holds device, app, user and location details sent as a log request's meta info, every field
 * nullable with a null default.
 */
package com.taltedex.socket.client.biz.https

/**
 * Screen sizes are Ints, abTest maps names to any value, and env nests the network state.
 */
data class MetaInfo(
    var id: String? = null,
    var appId: String? = null,
    var adsId: String? = null,
    var deviceId: String? = null, // 设备id
    var userAgent: String? = null,
    var packageName: String? = null, // 包名
    var screenWidth: Int? = null,
    var screenHeight: Int? = null,
    var resourcePackageId: String? = null,
    var abTest: Map<String, Any>? = null,
    var env: AppMetaEnv? = null,
    var serverProcessTime: String? = null,  /*处理时间*/
    var installId: String? = null,
    var userId: String? = null,
    var country: String? = null,
    var city: String? = null,
)
