/*
 * Mutable holder of fromView, deepLink and string params, all null by default.
 */
package com.taltedex.socket.client.biz.https

data class TrackViewEnter(
  var fromView: String? = null,
  var deepLink: String? = null,
  var params: Map<String, String>? = null
)
