package com.taltedex.taltedex.payment.utils

/**
 * Google content 단건 결제의 store 결과(결제 단계 결과만).
 */
sealed class ContentStoreOutcome {
    data class Purchased(val productId: String, val purchaseToken: String) : ContentStoreOutcome()

    object Pending : ContentStoreOutcome()

    object Cancelled : ContentStoreOutcome()

    /**
     * From the mapper, errorCode is ITEM_ALREADY_OWNED or BILLING_ plus the code, and message may
     * be null.
     */
    data class Failed(val code: String, val message: String?) : ContentStoreOutcome()
}
