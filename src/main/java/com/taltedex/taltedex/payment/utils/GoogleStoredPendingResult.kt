/*
 * Result of reading a stored pending purchase: readable with an encryption flag, undecryptable, or
 * invalid.
 */
package com.taltedex.taltedex.payment.utils

sealed class GoogleStoredPendingResult {
    data class Readable(
        val pending: GoogleNoOrderPurchasePending,
        val requiresEncryption: Boolean
    ) : GoogleStoredPendingResult()

    object CryptoUnreadable : GoogleStoredPendingResult()

    object Invalid : GoogleStoredPendingResult()
}
