/*
 * Hands out one Attempt at a time per key from begin, which picks the next work kind. The caller
 * reports the outcome through that Attempt's finishSuccess or finishFailure. A report takes effect
 * only if the in-flight entry still holds that attempt's generation and kind, so an older report
 * returns false after cancelInFlight or a newer attempt. Two completion sets decide what later
 * begin calls do. Every state change is synchronized on the coordinator instance.
 */
package com.taltedex.taltedex.payment.utils

/**
 * Keeps at most one submission attempt in flight per submission key.
 * A failed attempt only frees its own work kind for a retry; the pending
 * record is removed once both the benefit and the context merge have
 * completed for an acknowledged purchase with a readable record.
 */
class GoogleNoOrderSubmissionCoordinator(private val removePending: (String) -> Unit) {
    enum class SubmissionKind { BENEFIT, CONTEXT_MERGE }

    private data class InFlightAttempt(
        val generation: Long,
        val kind: SubmissionKind,
    )

    /**
     * Goes up by one on each begin that starts work, so each Attempt gets its own stamp; for
     * example, an Attempt stamped 3 cannot finish a later attempt stamped 4 on the same key.
     */
    private var generation = 0L
    private val inFlight = mutableMapOf<String, InFlightAttempt>()
    /**
     * Both completion sets are only ever added to, and cancelInFlight does not clear them.
     */
    private val benefitCompleted = mutableSetOf<String>()
    private val contextCompleted = mutableSetOf<String>()

    class Attempt(
        private val coordinator: GoogleNoOrderSubmissionCoordinator,
        private val submissionKey: String,
        private val purchaseToken: String,
        private val acknowledged: Boolean,
        private val recordState: GoogleNoOrderPurchaseRecordState,
        private val kind: SubmissionKind,
        private val generation: Long,
    ) {
        val notifiesUser: Boolean = kind == SubmissionKind.BENEFIT

        fun finishFailure(): Boolean =
            coordinator.finishFailure(submissionKey, kind, generation)

        fun finishSuccess(): Boolean = coordinator.finishSuccess(
            submissionKey = submissionKey,
            purchaseToken = purchaseToken,
            acknowledged = acknowledged,
            recordState = recordState,
            kind = kind,
            generation = generation,
        )
    }

    @Synchronized
    fun begin(
        submissionKey: String,
        purchaseToken: String,
        acknowledged: Boolean,
        recordState: GoogleNoOrderPurchaseRecordState,
    ): Attempt? {
        if (inFlight.containsKey(submissionKey)) return null
        // Invalid records never start work, but Missing and CryptoUnreadable records can still get
        // the benefit.
        if (recordState is GoogleNoOrderPurchaseRecordState.Invalid) return null

        // The first begin for a key gives BENEFIT. After that, CONTEXT_MERGE is picked only when
        // the context is still open and the record is now Readable, for example after a benefit
        // finished while the record was CryptoUnreadable.
        val kind = when {
            submissionKey !in benefitCompleted -> SubmissionKind.BENEFIT
            submissionKey in contextCompleted ||
                recordState !is GoogleNoOrderPurchaseRecordState.Readable -> {
                // This branch runs again on every later begin for a finished key, so removePending
                // can be called many times for the same token.
                if (acknowledged &&
                    submissionKey in contextCompleted &&
                    recordState is GoogleNoOrderPurchaseRecordState.Readable
                ) {
                    removePending(purchaseToken)
                }
                return null
            }
            else -> SubmissionKind.CONTEXT_MERGE
        }

        generation += 1
        inFlight[submissionKey] = InFlightAttempt(generation, kind)
        return Attempt(
            coordinator = this,
            submissionKey = submissionKey,
            purchaseToken = purchaseToken,
            acknowledged = acknowledged,
            recordState = recordState,
            kind = kind,
            generation = generation,
        )
    }

    @Synchronized
    fun cancelInFlight() {
        // Finish calls from the dropped attempts then return false and record nothing, so their
        // work kind stays open for a new begin.
        inFlight.clear()
    }

    @Synchronized
    private fun finishFailure(
        submissionKey: String,
        kind: SubmissionKind,
        generation: Long,
    ): Boolean {
        if (inFlight[submissionKey]?.generation != generation ||
            inFlight[submissionKey]?.kind != kind
        ) return false
        inFlight.remove(submissionKey)
        return true
    }

    @Synchronized
    private fun finishSuccess(
        submissionKey: String,
        purchaseToken: String,
        acknowledged: Boolean,
        recordState: GoogleNoOrderPurchaseRecordState,
        kind: SubmissionKind,
        generation: Long,
    ): Boolean {
        if (inFlight[submissionKey]?.generation != generation ||
            inFlight[submissionKey]?.kind != kind
        ) return false
        inFlight.remove(submissionKey)
        when (kind) {
            SubmissionKind.BENEFIT -> {
                // A Readable or Missing record marks the context merge as done along with the
                // benefit.
                benefitCompleted += submissionKey
                // An unreadable record leaves its context merge outstanding.
                if (recordState !is GoogleNoOrderPurchaseRecordState.CryptoUnreadable) {
                    contextCompleted += submissionKey
                }
            }
            SubmissionKind.CONTEXT_MERGE -> contextCompleted += submissionKey
        }
        // Uses the acknowledged flag and record state captured at begin, not current values.
        if (acknowledged &&
            submissionKey in contextCompleted &&
            recordState is GoogleNoOrderPurchaseRecordState.Readable
        ) {
            removePending(purchaseToken)
        }
        return true
    }
}
