/*
 * Holds a process-wide CDN availability value in an AtomicReference, starting at UNKNOWN; setting
 * null resets it to UNKNOWN.
 */
package com.taltedex.taltedex.common.biz.api.dynamicui

import java.util.concurrent.atomic.AtomicReference

object DynamicUiCdnState {
    enum class Availability {
        UNKNOWN,
        AVAILABLE,
        UNAVAILABLE
    }

    private val state = AtomicReference(Availability.UNKNOWN)

    @JvmStatic
    fun get(): Availability = state.get()

    @JvmStatic
    fun set(availability: Availability?) {
        state.set(availability ?: Availability.UNKNOWN)
    }
}
