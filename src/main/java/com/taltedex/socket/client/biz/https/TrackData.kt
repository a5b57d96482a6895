/*
 * Holds one tracking record: shared metadata such as device, app version, log time, sequence and
 * send count, plus a nullable slot for each kind of event payload. Every property is a nullable
 * var defaulting to null, so a record can be built empty and filled in later.
 */
package com.taltedex.socket.client.biz.https

/**
 * Being a data class, equals, hashCode, copy and toString use all these properties, so changing
 * one after storing the record in a hash-based collection changes its hash.
 */
data class TrackData(
    var type: String? = null,
    var deviceId: String? = null,
    var id: String? = null,
    var timezone: String? = null,
    var logTime: Long? = null,
    var sendCount: Int? = null,
    var seq: Int? = null,
    var serverProcessTime: Long? = null,
    var appVersion: String? = null,
    var appVersionCode: Int? = null,
    var userId: String? = null,
    var appContextId: String? = null,
    var view: String? = null,
    var appId: String? = null,
    var installId: String? = null,
    var event: TrackEvent? = null,
    var viewEnter: TrackViewEnter? = null,
    var viewLeave: Any? = null,
    var brazePopup: TrackBrazePopup? = null,
    var brazeClose: TrackBrazeClose? = null,
    var appActive: TrackAppActive? = null,
    var appLeave: TrackAppLeave? = null,
    var bizLog: TrackBizLog? = null,
    var globalException: TrackGlobalException? = null,
    var exception: TrackException? = null,
    var apiException: TrackApiException? = null,
    var timerMetric: TrackTimerMetric? = null,
)
