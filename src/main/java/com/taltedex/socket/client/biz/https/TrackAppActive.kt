/*
 * Holds app-launch details: the entry type, any deep link and third-party params, the launch type,
 * and the version name and code. Every field defaults to null.
 */
package com.taltedex.socket.client.biz.https

data class TrackAppActive(
    /**
     * app打开的入口 冷、热启动：cold_start、warm_start
     */
    var appEnterType:String? = null,
    /**
     * app打开的入口 deepLink
     */
    var deepLink:String? = null,
    /**
     * 第三方传递的参数
     */
    var params:Map<String,String>? = null,
    /**
     * app启动类型，手动，自动Login
     */
    var appLaunchType:String? = null,
    /**
     * APP版本号
     */
    var version:String? = null,
    /**
     * App版本代号
     */
    var versionCode: Int? = null
)
