/*
 * Groups a log type, track data and meta info; all default null.
 */
package com.taltedex.socket.client.biz.https

data class AppLogRequestData(
    var type: String? = null,
    var appLog: TrackData? = null,
    var appMetaInfo: MetaInfo? = null,
)
