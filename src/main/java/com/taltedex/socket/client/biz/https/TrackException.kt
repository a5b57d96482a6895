/*
 * Mutable record of nullable code, message and content strings, each defaulting to null.
 */
package com.taltedex.socket.client.biz.https

data class TrackException(var code: String? = null, var message: String? = null, var content: String? = null)
