/*
 * Describes an animation by its source URL and whether it loops.
 */
package com.taltedex.pulse.sdk.internal

internal data class PulseAnimationSpec(
    val url: String,
    val loop: Boolean,
)
