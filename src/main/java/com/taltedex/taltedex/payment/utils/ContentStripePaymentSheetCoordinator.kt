package com.taltedex.taltedex.payment.utils

/**
 * State machine for the single in-flight content-side Stripe payment session.
 * Holds correlation (requestId), one-shot reply ownership, and launching/attached/detached state.
 *
 * Each entry point is one synchronized critical section, so concurrent calls
 * resolve to exactly one reply.
 */
class ContentStripePaymentSheetCoordinator(
    private val launchHost: (ContentStripePaymentSheetRequest, Long) -> Unit,
    private val nowMillis: () -> Long,
) {

    private enum class HostState { LAUNCHING, ATTACHED, DETACHED }

    private class Pending(
        val requestId: Long,
        val request: ContentStripePaymentSheetRequest,
        val launchedAtMillis: Long,
        private val reply: (Map<String, Any>) -> Unit,
    ) {
        var host: HostState = HostState.LAUNCHING
        var sheetPresented: Boolean = false
        private var replied = false

        /**
         * settle can be reached from deliver, detachHost, a back press or a superseding start.
         * Only the first of these reaches the Flutter reply.
         */
        fun replyOnce(outcome: ContentStripeSheetOutcome) {
            if (replied) return
            replied = true
            reply(outcome.toReply())
        }
    }

    /**
     * Ids start at 1 and only grow. A stale host holding an earlier id therefore never matches a
     * newer session.
     */
    private var nextRequestId = 1L
    private var pending: Pending? = null

    /**
     * Validates and correlates a start request, launches the host, and parks the coordinator in
     * [HostState.LAUNCHING]. A repeat start while one is pending is refused with `FAILED`
     * "Another Stripe payment sheet is already open", unless the previous one is abandoned
     * (detached, or still launching after [LAUNCH_TIMEOUT_MILLIS]); that one is settled first.
     * Never rebinds an in-flight requestId.
     */
    @Synchronized
    fun start(arguments: Any?, reply: (Map<String, Any>) -> Unit) {
        val request = when (val parse = ContentStripePaymentSheetRequest.parse(arguments)) {
            is ContentStripePaymentSheetParse.Invalid -> {
                reply(ContentStripePaymentSheetReply.build(ContentStripePaymentSheetReply.FAILED, parse.message))
                return
            }
            is ContentStripePaymentSheetParse.Valid -> parse.request
        }

        val current = pending
        if (current != null) {
            if (!isAbandoned(current)) {
                reply(
                    ContentStripePaymentSheetReply.build(
                        ContentStripePaymentSheetReply.FAILED,
                        MESSAGE_IN_PROGRESS,
                    ),
                )
                return
            }
            // The abandoned session gets its FAILED reply before the new one takes the slot, so
            // each caller hears back exactly once.
            settle(
                current,
                ContentStripeSheetOutcome.Failed(MESSAGE_ABANDONED),
            )
        }

        val next = Pending(
            requestId = nextRequestId,
            request = request,
            launchedAtMillis = nowMillis(),
            reply = reply,
        )
        nextRequestId += 1
        // The slot is filled before launching so that a launch failure can find and settle this
        // session.
        pending = next

        try {
            launchHost(request, next.requestId)
        } catch (error: Exception) {
            // A throwing launch settles the new session as FAILED. settle also clears the slot, so
            // the next start is not refused.
            settle(next, ContentStripeSheetOutcome.failedBy(error))
        }
    }

    /**
     * Attach moves [HostState.LAUNCHING] -> [HostState.ATTACHED] and returns the request to present,
     * or null when the id is no longer pending.
     */
    @Synchronized
    fun attachHost(requestId: Long): ContentStripePaymentSheetRequest? {
        val current = pending?.takeIf { it.requestId == requestId } ?: return null
        current.host = HostState.ATTACHED
        return current.request
    }

    /**
     * Host teardown: with [closed] = false the host becomes [HostState.DETACHED], while a close
     * settles the session as FAILED(closed).
     */
    @Synchronized
    fun detachHost(requestId: Long, closed: Boolean) {
        val current = pending?.takeIf { it.requestId == requestId } ?: return
        if (closed) {
            settle(
                current,
                ContentStripeSheetOutcome.Failed(MESSAGE_CLOSED_WITHOUT_RESULT),
            )
        } else {
            // DETACHED keeps the slot, so a late PaymentSheet result is still delivered. A new
            // start may also displace this session.
            current.host = HostState.DETACHED
        }
    }

    /**
     * Host back press. Backing out of the host before the sheet is presented cancels the session;
     * once the sheet is presented the press belongs to it. Returns whether the host should
     * finish itself.
     */
    @Synchronized
    fun hostBackPressed(requestId: Long): Boolean {
        // For an unknown or already settled id, no session owns this host, so it may finish.
        val current = pending?.takeIf { it.requestId == requestId } ?: return true
        if (current.sheetPresented) return false
        settle(current, ContentStripeSheetOutcome.Canceled)
        return true
    }

    /** Records that the sheet has been presented for this id. */
    @Synchronized
    fun markSheetPresented(requestId: Long) {
        pending?.takeIf { it.requestId == requestId }?.sheetPresented = true
    }

    /**
     * One-shot: a delayed PaymentSheet callback for an already-replied id is dropped. Accepted
     * even from the [HostState.DETACHED] host, because the id still owns the pending slot.
     * Returns whether the outcome was delivered.
     */
    @Synchronized
    fun deliver(requestId: Long, outcome: ContentStripeSheetOutcome): Boolean {
        val current = pending?.takeIf { it.requestId == requestId } ?: return false
        settle(current, outcome)
        return true
    }

    private fun isAbandoned(pending: Pending): Boolean = when (pending.host) {
        HostState.ATTACHED -> false
        HostState.DETACHED -> true
        // Launched at 1_000 and still LAUNCHING at 11_001: 10_001 > 10_000, so it counts as
        // abandoned. At exactly 11_000 it does not.
        HostState.LAUNCHING -> nowMillis() - pending.launchedAtMillis > LAUNCH_TIMEOUT_MILLIS
    }

    private fun settle(pending: Pending, outcome: ContentStripeSheetOutcome) {
        // The identity check keeps a Pending that was already replaced from clearing the newer
        // session out of the slot.
        if (this.pending === pending) this.pending = null
        pending.replyOnce(outcome)
    }

    companion object {
        const val LAUNCH_TIMEOUT_MILLIS = 10_000L
        const val MESSAGE_IN_PROGRESS = "Another Stripe payment sheet is already open"
        const val MESSAGE_ABANDONED = "Payment sheet was abandoned without a result"
        const val MESSAGE_CLOSED_WITHOUT_RESULT = "Payment sheet closed without a result"
    }
}
