package com.taltedex.pulse.sdk.internal

/**
 * The callbacks of one presentation, set by [ModalController] and called by the renderer and the
 * presenter: [canPresent] is asked right before showing, then one of shown / button tapped /
 * dismissed / dropped is reported.
 */
class ModalEventSink {
    var canPresent: () -> Boolean = { true }
    var canUseAnimation: () -> Boolean = { true }
    var onShown: () -> Unit = {}
    var onButtonTapped: (Int) -> Unit = {}
    var onDismissed: (String) -> Unit = {}
    var onDropped: () -> Unit = {}

    /** The message was not shown (host gone, template not presentable). */
    fun dropped() = onDropped()
}
