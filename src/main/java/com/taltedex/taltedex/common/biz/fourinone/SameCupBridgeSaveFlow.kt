/*
 * Runs one coordinator preview request and reports its outcome to the listener at most once. start
 * launches the preview and keeps the returned Disposable. Both the preview callback and
 * onHostDestroyed go through finish, which sets finished and clears waiting before notifying. Once
 * finished, a later start call does nothing, so each instance runs a single flow.
 */
package com.taltedex.taltedex.common.biz.fourinone

import io.reactivex.disposables.Disposable

class SameCupBridgeSaveFlow(
    private val coordinator: SameCupBridgeCoordinator,
    private val listener: Listener,
) {
    interface Listener {
        fun onSaveFlowFinish(args: SameCupBridgeDialogArgs?, cancelled: Boolean)
    }

    private var pending: Disposable? = null
    private var waiting = false
    private var finished = false

    val isWaiting: Boolean
        get() = waiting

    fun start(analyte: String?, cycleNumber: Int, actionRoute: String?) {
        // A second call while a preview is pending, or after the flow has finished, is ignored.
        if (waiting || finished) return
        waiting = true
        pending = coordinator.preview(
            stripId = analyte,
            stripType = cycleNumber,
            stripTestDate = actionRoute,
            entry = "NEW",
            callback = object : SameCupBridgeCoordinator.Callback {
                override fun onResult(args: SameCupBridgeDialogArgs?) {
                    finish(args, cancelled = false)
                }
            },
        )
        // The callback may already have fired inside preview, before this line runs; in that case
        // the disposable is no longer needed and is dropped.
        if (finished) {
            pending = null
        }
    }

    fun onHostDestroyed() {
        if (!waiting) return
        // The preview is disposed before the cancel is reported, so the listener receives
        // cancelled = true with null args.
        pending?.dispose()
        pending = null
        finish(args = null, cancelled = true)
    }

    private fun finish(args: SameCupBridgeDialogArgs?, cancelled: Boolean) {
        // This guard makes the finish notification happen once, even if a cancel and a result both
        // reach this method.
        if (finished) return
        finished = true
        waiting = false
        listener.onSaveFlowFinish(args, cancelled)
    }
}
