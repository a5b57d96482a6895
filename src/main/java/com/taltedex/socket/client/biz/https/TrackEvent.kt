/*
 * Mutable value holder pairing an event string with string attributes, both null by default.
 */
package com.taltedex.socket.client.biz.https

data class TrackEvent(var event: String? = null, var attributes: Map<String, String>? = null)
