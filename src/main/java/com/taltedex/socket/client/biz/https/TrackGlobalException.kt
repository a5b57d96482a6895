/*
 * Holds the same three nullable strings as TrackException but is a separate type, so data-class
 * equality never matches across the two.
 */
package com.taltedex.socket.client.biz.https

data class TrackGlobalException(
  var code: String? = null,
  var message: String? = null,
  var content: String? = null
)
