/*
 * Holds a nullable url, campaign name and campaign id, each defaulting to null.
 */
package com.taltedex.socket.client.biz.https

data class TrackBrazeClose(
    var url: String? = null,
    var campaignName: String? = null,
    var campaignId: String? = null
)
