/*
 * Mutable pair of a code string and an Int metric, both null until set.
 */
package com.taltedex.socket.client.biz.https

data class TrackTimerMetric(var code: String? = null, var metric: Int? = null)
