package com.taltedex.pulse.sdk

/**
 * A session token together with its expiry.
 */
data class PulseToken(
    /** The session token. */
    val token: String,
    /** Expiry of [token]. */
    val expiresIn: Long,
)
