/*
 * Holds one nullable leave-type string that defaults to null, so the no-argument constructor
 * works.
 */
package com.taltedex.socket.client.biz.https

data class TrackAppLeave (
    var appLeaveType: String? = null
)
