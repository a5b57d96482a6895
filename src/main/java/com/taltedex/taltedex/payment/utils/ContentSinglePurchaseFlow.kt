/*
 * Takes one content purchase from the argument check, through the store and server verification,
 * to a single reply. The order is written to the ledger before the store is launched. It is
 * removed only on a final outcome: cancel, store failure, paid or rejected. A pending store result
 * or an unconfirmed verification keeps the record for recovery. The verify gate is opened for the
 * order before the verifier is called and closed when the verifier's callback runs, and every
 * reply passes through ReplyOnce, so any reply after the first is dropped.
 */
package com.taltedex.taltedex.payment.utils

/**
 * Runs one content purchase: store purchase, server verification,
 * ledger cleanup and a single reply.
 */
class ContentSinglePurchaseFlow(
    private val store: ContentPurchaseStore,
    private val verifier: ContentPurchaseVerifier,
    private val ledger: ContentPurchaseLedger,
    private val verifyGate: ContentPurchaseVerifyGate,
    private val nowMillis: () -> Long,
    private val onItemAlreadyOwned: () -> Unit = {},
) {

    fun start(
        request: ContentSinglePurchaseRequest?,
        currentUserId: String?,
        reply: (Map<String, Any?>) -> Unit,
    ) {
        val once = ReplyOnce(reply)
        // Trimmed again here, so the flow rejects a blank id even when a caller passes an
        // untrimmed value.
        val owner = currentUserId?.trim()?.takeIf { it.isNotEmpty() }
        if (request == null || owner == null) {
            // A null request and a missing owner both give INVALID_ARGUMENT; when both are missing
            // the message names the user, because owner is checked first.
            once(
                ContentSinglePurchaseReply.build(
                    "FAILED",
                    errorCode = "INVALID_ARGUMENT",
                    message = if (owner == null) "No logged-in user"
                    else "Missing orderId or storeProductId",
                ),
            )
            return
        }

        // Recorded before launching so cold-start recovery can find the order.
        ledger.add(
            ContentPurchaseRecord(
                ownerUserId = owner,
                orderId = request.orderId,
                productId = request.storeProductId,
                createdAtMillis = nowMillis(),
            ),
        )

        store.purchase(request) { outcome ->
            when (outcome) {
                is ContentStoreOutcome.Purchased ->
                    verify(owner, request.orderId, outcome, once)
                // Replies PENDING but keeps the ledger record, so recovery can still find the
                // order later.
                ContentStoreOutcome.Pending ->
                    once(
                        ContentSinglePurchaseReply.build(
                            "PENDING",
                            errorCode = "PURCHASE_PENDING",
                        ),
                    )
                ContentStoreOutcome.Cancelled -> {
                    ledger.remove(owner, request.orderId)
                    once(ContentSinglePurchaseReply.build("CANCELLED"))
                }
                is ContentStoreOutcome.Failed -> {
                    // The record is removed before the reply is sent, so a store failure leaves
                    // nothing for recovery to pick up.
                    ledger.remove(owner, request.orderId)
                    once(
                        ContentSinglePurchaseReply.build(
                            "FAILED",
                            outcome.code,
                            outcome.message,
                        ),
                    )
                    // Recovery runs only after the FAILED reply has been sent, so it cannot change
                    // this call's answer.
                    if (outcome.code == "ITEM_ALREADY_OWNED") {
                        onItemAlreadyOwned()
                    }
                }
            }
        }
    }

    private fun verify(
        owner: String,
        orderId: String,
        purchased: ContentStoreOutcome.Purchased,
        once: ReplyOnce,
    ) {
        // Marks the order as in verification before the request goes out; end in the callback
        // releases it whatever the outcome.
        verifyGate.tryBegin(orderId)
        verifier.verify(
            orderId = orderId,
            productId = purchased.productId,
            purchaseToken = purchased.purchaseToken,
        ) { verifyOutcome ->
            verifyGate.end(orderId)
            when (verifyOutcome) {
                ContentVerifyOutcome.Paid -> {
                    // The record is dropped once the server answers conclusively;
                    // an unconfirmed result keeps it for recovery.
                    ledger.remove(owner, orderId)
                    once(
                        ContentSinglePurchaseReply.build("PAID"),
                    )
                }
                is ContentVerifyOutcome.Rejected -> {
                    // A rejection is also final, so the record is dropped and the server's reason
                    // becomes the message of a VERIFY_FAILED reply.
                    ledger.remove(owner, orderId)
                    once(
                        ContentSinglePurchaseReply.build(
                            "FAILED",
                            errorCode = "VERIFY_FAILED",
                            message = verifyOutcome.reason,
                        ),
                    )
                }
                is ContentVerifyOutcome.Unconfirmed ->
                    once(
                        ContentSinglePurchaseReply.build(
                            "PENDING",
                            errorCode = verifyOutcome.errorCode,
                            message = verifyOutcome.message,
                        ),
                    )
            }
        }
    }

    /** Reply object that guards the single-result contract. */
    private class ReplyOnce(private val reply: (Map<String, Any?>) -> Unit) :
        (Map<String, Any?>) -> Unit {
        /**
         * Only read and written inside the synchronized invoke, so concurrent callbacks see a
         * single change from false to true.
         */
        private var replied = false

        @Synchronized
        override fun invoke(value: Map<String, Any?>) {
            if (replied) return
            replied = true
            reply(value)
        }
    }
}
