/*
 * Turns a strict "#RRGGBB" string into an opaque ARGB int, or null for any other form.
 */
package com.taltedex.pulse.sdk.ui

/** Exact-contract parser for accepted #RRGGBB colors. */
internal object PulseColorHex {
    fun parse(value: String?): Int? {
        if (value == null || value.length != 7 || value[0] != '#') return null
        val hex = value.substring(1)
        hex.forEach { character ->
            val valid = character in '0'..'9' ||
                character in 'a'..'f' ||
                character in 'A'..'F'
            if (!valid) return null
        }
        // Forces the alpha byte to full, so "#1A2B3C" becomes 0xFF1A2B3C.
        return (0xFF000000L or hex.toLong(16)).toInt()
    }
}
