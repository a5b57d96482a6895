/*
 * Holds an action's type, with an optional target URI and open-in hint.
 */
package com.taltedex.pulse.sdk.internal

internal data class PulseAction(
    val type: String,
    val uri: String?,
    val openIn: String?,
)
