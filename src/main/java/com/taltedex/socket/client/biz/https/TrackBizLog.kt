/*
 * Carries a nullable code, message and string-to-string attribute map, each defaulting to null.
 */
package com.taltedex.socket.client.biz.https

data class TrackBizLog (
    var code: String? = null,
    var message: String? = null,
    var attributes: Map<String, String>? = null
)
