/*
 * Describes one modal button: a label, a required action and a style, plus optional extras,
 * sublabel and color.
 */
package com.taltedex.pulse.sdk.internal

internal data class PulseModalButton(
    val label: String,
    val action: PulseAction,
    val style: String,
    val extras: Map<String, String> = emptyMap(),
    val sublabel: String? = null,
    val color: String? = null,
)
