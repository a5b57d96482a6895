/*
 * Handles the chart filter bubble's visibility for the method channel and for back presses, which
 * close the bubble only while it is visible.
 */
package com.taltedex.common.flutter.a4in1

import io.flutter.plugin.common.MethodChannel

/** Pure helpers for the chart filter bubble channel and back-press handling. */
object A4in1ChartFilterBubbleBridge {

    const val ARG_SHOWN = "shown"

    fun handleSetShown(
        arguments: Any?,
        result: MethodChannel.Result,
        storeShown: (Boolean) -> Unit,
    ) {
        // A missing argument, a non-map argument or a non-boolean value is stored as false.
        val shown = (arguments as? Map<*, *>)?.get(ARG_SHOWN) as? Boolean ?: false
        storeShown(shown)
        result.success(true)
    }

    @JvmStatic
    fun consumeBackPress(
        visible: Boolean,
        clearShown: Runnable,
        closeBubble: Runnable,
    ): Boolean {
        if (!visible) return false
        clearShown.run()
        closeBubble.run()
        return true
    }
}
