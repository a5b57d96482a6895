/*
 * Describes the result of reading a stored pending record: the decoded record with a flag saying
 * it still needs encryption, or one of three states that carry no data.
 */
package com.taltedex.taltedex.payment.utils

sealed class GoogleNoOrderPurchaseRecordState {
    data class Readable(
        val pending: GoogleNoOrderPurchasePending,
        internal val requiresEncryption: Boolean = false,
    ) : GoogleNoOrderPurchaseRecordState()

    object Missing : GoogleNoOrderPurchaseRecordState()
    object Invalid : GoogleNoOrderPurchaseRecordState()
    object CryptoUnreadable : GoogleNoOrderPurchaseRecordState()
}
