/*
 * Has the same three nullable fields as TrackBrazeClose, but as a separate data class, so a
 * TrackBrazePopup never equals a TrackBrazeClose.
 */
package com.taltedex.socket.client.biz.https

data class TrackBrazePopup(
    var url: String? = null,
    var campaignName: String? = null,
    var campaignId: String? = null
)
