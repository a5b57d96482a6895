/*
 * Network and Wi-Fi flags plus local IPv4 text; fields default null.
 */
package com.taltedex.socket.client.biz.https

data class AppMetaEnv(
    var wifi: Boolean? = null,
    var network: Boolean? = null,
    var localIPv4: String? = null,
)
