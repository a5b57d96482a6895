/*
 * Keeps a page's blood pressure binding summary in step with the signed-in user. A page start
 * opens a session, subscribes to change notifications and fetches, and foreground and change
 * events fetch again while the session lasts. Each fetch and each invalidation bumps a generation
 * counter. A reply is applied on the main thread only if it matches the latest generation and the
 * user has not changed. Otherwise the session ends and the listener may be told to clear.
 */
package com.taltedex.common.flutter

import android.os.Handler
import android.os.Looper
import taltedex.eh.com.datalibrary.main.MemData

internal class BloodPressureBindingCoordinator(
    private val listener: BloodPressureBindingListener,
    private val requester: BloodPressureBindingRequester,
    private val mainThread: BloodPressureMainThreadDispatcher,
    private val currentUserId: () -> Long,
    private val subscribe: (() -> Unit) -> BloodPressureBindingInvalidationSubscription,
) {
    private var active = false
    private var generation = 0L
    private var sessionUserId = 0L
    private var subscription: BloodPressureBindingInvalidationSubscription? = null
    private var summary: BloodPressureBindingSummary? = null

    constructor(listener: BloodPressureBindingListener) : this(
        listener,
        BloodPressureBindingRequester { reason, callback ->
            BloodPressureBindingBridge().request(reason, callback)
        },
        BloodPressureMainThreadDispatcher { action ->
            val handler = Handler(Looper.getMainLooper())
            // Runs inline when already on the main thread, so a reply can be handled
            // synchronously, while other threads post to the main looper.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                action()
            } else {
                handler.post(action)
            }
        },
        { MemData.userId },
        BloodPressureBindingInvalidationSource::subscribe,
    )

    fun onPageStart(sessionUserId: Long) {
        // Cancels any earlier subscription and voids its pending replies before the new session
        // starts.
        invalidateSession(notifyClear = false)
        active = true
        this.sessionUserId = sessionUserId
        subscription = subscribe { refresh("binding_changed") }
        refresh("page_entry")
    }

    fun onPageStop() {
        invalidateSession(notifyClear = false)
    }

    fun onAppForeground() {
        refresh("app_foreground")
    }

    fun onAccountInvalid() {
        invalidateSession(notifyClear = true)
    }

    private fun refresh(reason: String) {
        if (!active) return
        // A missing session user (0) or a switched account ends the session and tells the listener
        // to clear.
        if (sessionUserId <= 0L || currentUserId() != sessionUserId) {
            invalidateSession(notifyClear = true)
            return
        }

        // Example: the third fetch captures 3, and if a page stop bumps the counter to 4 first,
        // that fetch's reply is ignored.
        val requestGeneration = ++generation
        requester.request(reason, object : BloodPressureBindingCallback {
            override fun onSuccess(result: BloodPressureBindingSummary?) {
                deliver(requestGeneration, result, null, applySummary = true)
            }

            override fun onError(error: BloodPressureBindingError, parseReason: BloodPressureBindingParseReason?) {
                deliver(requestGeneration, null, error, applySummary = true)
            }
        })
    }

    private fun deliver(
        requestGeneration: Long,
        result: BloodPressureBindingSummary?,
        error: BloodPressureBindingError?,
        applySummary: Boolean,
    ) {
        mainThread.dispatch {
            // Results of superseded requests or ended sessions are dropped.
            if (!active || requestGeneration != generation) return@dispatch
            if (currentUserId() != sessionUserId) {
                invalidateSession(notifyClear = true)
                return@dispatch
            }
            if (applySummary) {
                summary = result
            }
            listener.onBindingSummaryChanged(summary, error)
        }
    }

    private fun invalidateSession(notifyClear: Boolean) {
        active = false
        generation++
        val invalidGeneration = generation
        sessionUserId = 0L
        summary = null
        subscription?.cancel()
        subscription = null
        if (!notifyClear) return
        mainThread.dispatch {
            // The clear is skipped if a new session began or another invalidation happened before
            // this block ran.
            if (!active && generation == invalidGeneration) {
                listener.onBindingSummaryChanged(null, null)
            }
        }
    }
}
