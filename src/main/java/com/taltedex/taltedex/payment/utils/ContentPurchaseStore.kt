package com.taltedex.taltedex.payment.utils

/** The store that takes a content payment and reports its outcome once. */
interface ContentPurchaseStore {
    fun purchase(request: ContentSinglePurchaseRequest, onOutcome: (ContentStoreOutcome) -> Unit)
}
